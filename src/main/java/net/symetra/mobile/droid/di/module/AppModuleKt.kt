/*
 * Builds the Koin dependency graph: coreModule registers shared singletons, such as the database,
 * repositories, preferences and use cases, along with view model factories. getApplicationModules
 * hands it over together with the other modules. Each get() resolves a constructor argument by its
 * type. Entries that call androidApplication() or androidContext() need the Android context to be
 * given when Koin starts.
 */
@file:JvmName("AppModuleKt")

package net.symetra.mobile.droid.di.module

import android.content.Context

import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.datacontracts.datasource.XmlSource
import net.symetra.mobile.droid.di.ResourceProvider
import net.symetra.mobile.droid.di.ResourceProviderImpl
import net.symetra.mobile.droid.domain.use_case.image.FrameLuminanceUseCase
import net.symetra.mobile.droid.domain.use_case.messages.MessageCountUseCase
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.repository.FlowRepository
import net.symetra.mobile.droid.repository.ImageRepository
import net.symetra.mobile.droid.repository.PhotoCaptureRepository
import net.symetra.mobile.droid.repository.impl.FlowRepositoryImp
import net.symetra.mobile.droid.ui.view.viewmodel.BaseFragmentViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.CameraActivityMultiViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.CameraActivitySingleViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.PhotoCaptureViewModel
import net.symetra.mobile.droid.util.UserPreferences

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Returns all five modules together, so that a get() in one module can resolve a type declared in
 * another.
 */
fun getApplicationModules(): List<Module> {
    return listOf(
        coreModule, fragmentFrameModule, billOfQuantityModule, messageModule,
        assessmentNotesModule
    )
}

val coreModule = module {
    single { FrameLuminanceUseCase() }
    single { AppDatabase.getDb(androidApplication()) }
    // Bound to the interface, so consumers must ask for ResourceProvider rather than
    // ResourceProviderImpl.
    single<ResourceProvider> {
        ResourceProviderImpl(androidContext().resources)
    }
    single { PhotoCaptureRepository(get()) }
    single { XmlSource(androidApplication()) }
    single<FlowRepository> { FlowRepositoryImp(get()) }
    // Each viewModel entry gives every owner its own instance, unlike single, which shares one
    // instance.
    viewModel { PhotoCaptureViewModel(get(), get()) }
    viewModel { CameraActivitySingleViewModel(get()) }
    viewModel { CameraActivityMultiViewModel(get()) }
    // Every injected UserPreferences reads the same private preferences file, the one named by
    // UserPreferences.PREFS.
    single { UserPreferences(androidContext().getSharedPreferences(UserPreferences.PREFS, Context.MODE_PRIVATE)) }
    single { CustomSettingsHelper.with(androidContext()) }
    single { MessageCountUseCase(get()) }
    viewModel { BaseFragmentViewModel(get()) }
    single { ImageRepository(androidContext()) }
}
