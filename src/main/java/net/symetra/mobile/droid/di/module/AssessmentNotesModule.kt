/*
 * Wires the assessment notes stack into Koin: the DAO comes from the app database, the repository
 * wraps it with an Android context, three use cases share that repository, and the view model
 * receives all three.
 */
package net.symetra.mobile.droid.di.module

import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.AssessmentNoteDao
import net.symetra.mobile.droid.domain.use_case.assessmentNotes.AddAssessmentNoteUseCase
import net.symetra.mobile.droid.domain.use_case.assessmentNotes.RefreshAssessmentNotesUseCase
import net.symetra.mobile.droid.domain.use_case.assessmentNotes.RetrieveAssessmentNotesUseCase
import net.symetra.mobile.droid.repository.AssessmentNoteRepository
import net.symetra.mobile.droid.repository.impl.AssessmentNoteRepositoryImpl
import net.symetra.mobile.droid.ui.view.viewmodel.AssessmentNotesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val assessmentNotesModule =
    module {
        // As singletons, each use case is built once and shared by every consumer.
        single {
            AddAssessmentNoteUseCase(get<AssessmentNoteRepository>())
        }

        single {
            RefreshAssessmentNotesUseCase(get<AssessmentNoteRepository>())
        }

        single {
            RetrieveAssessmentNotesUseCase(get<AssessmentNoteRepository>())
        }

        // Declared after its consumers, yet resolvable, since Koin resolves `get` when an instance
        // is first created.
        single<AssessmentNoteDao> {
            AppDatabase.getDb(androidApplication()).assessmentNoteDao
        }

        single<AssessmentNoteRepository> {
            AssessmentNoteRepositoryImpl(androidContext(), get<AssessmentNoteDao>())
        }

        // `factory` builds a new view model per request, though its use cases stay shared
        // singletons.
        factory {
            AssessmentNotesViewModel(get<RetrieveAssessmentNotesUseCase>(), get<AddAssessmentNoteUseCase>(), get<RefreshAssessmentNotesUseCase>())
        }

    }
