/*
 * Registers the message screen's use cases and view model with Koin: the use cases are shared
 * singletons built from repositories and other use cases, while each MessageListViewModel request
 * builds a fresh instance wired to them.
 */
package net.symetra.mobile.droid.di.module

import android.content.Context
import net.symetra.mobile.droid.domain.use_case.job.GetJobUseCase
import net.symetra.mobile.droid.domain.use_case.job.JobStateDescriptionUseCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.RefreshJobCardUseCase
import net.symetra.mobile.droid.domain.use_case.messages.FetchAllMessagesUseCase
import net.symetra.mobile.droid.domain.use_case.messages.RetrieveMessageListItemsUseCase
import net.symetra.mobile.droid.repository.JobRepository
import net.symetra.mobile.droid.repository.NoteRepository
import net.symetra.mobile.droid.ui.view.viewmodel.MessageListViewModel
import org.koin.dsl.module

val messageModule = module {
	single { FetchAllMessagesUseCase(get<NoteRepository>(), get<JobRepository>()) }
	// A Context definition must be present in the container, because Koin's get throws at
	// resolution time when no definition matches the type.
	single { JobStateDescriptionUseCase(context = get<Context>()) }
	single {
		RetrieveMessageListItemsUseCase(
			get<JobStateDescriptionUseCase>(),
			get<NoteRepository>(),
			get<RefreshJobCardUseCase>(),
			get<FetchAllMessagesUseCase>()
		)
	}
	// This is a factory rather than a single, so every injection gets a new view model while the
	// use cases stay shared.
	factory {
		MessageListViewModel(
			get<RetrieveMessageListItemsUseCase>(),
			get<GetJobUseCase>()
		)
	}
}
