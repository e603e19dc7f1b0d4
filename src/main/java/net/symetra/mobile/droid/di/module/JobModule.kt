/*
 * Declares a Koin module that builds the app's job-related dependency graph: repositories first,
 * then use cases built on them, then view models built on those use cases and repositories. Each
 * get() is filled when the object is created, by whichever registered definition matches that
 * constructor parameter's type, so the order of lines inside the block does not matter. Nothing is
 * built until first requested. Several definitions call androidContext(), so Koin must be started
 * with an Android context.
 */
package net.symetra.mobile.droid.di.module

import net.symetra.mobile.droid.domain.use_case.RequestJobUseCase
import net.symetra.mobile.droid.domain.use_case.job.GetJobCountUseCase
import net.symetra.mobile.droid.domain.use_case.job.GetJobUseCase
import net.symetra.mobile.droid.domain.use_case.job.GetLocalJobByStateUseCase
import net.symetra.mobile.droid.domain.use_case.job.TempStateUseCases
import net.symetra.mobile.droid.domain.use_case.job.UpdateJobInformationUseCase
import net.symetra.mobile.droid.domain.use_case.job.UpdateJobUseCase
import net.symetra.mobile.droid.domain.use_case.job.UpdateRemoteJobUseCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.GetJobCardIdsUseCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.GetJobCardListUserCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.JobCardUseCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.RefreshJobCardListUseCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.RefreshJobCardUseCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.RetrieveJobContactDetailsUseCase
import net.symetra.mobile.droid.domain.use_case.landing_use_case.LandingUseCase
import net.symetra.mobile.droid.domain.use_case.landing_use_case.RetrieveAppVersionUseCase
import net.symetra.mobile.droid.repository.JobCardRepository
import net.symetra.mobile.droid.repository.JobReplacementDeviceRepository
import net.symetra.mobile.droid.repository.JobRepository
import net.symetra.mobile.droid.repository.NoteRepository
import net.symetra.mobile.droid.repository.impl.JobCardRepositoryImpl
import net.symetra.mobile.droid.repository.impl.JobRepositoryImpl
import net.symetra.mobile.droid.repository.impl.NoteRepositoryImpl
import net.symetra.mobile.droid.ui.view.viewmodel.EnRouteViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.FragmentFrameActivityViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.JobCardViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.JobReplacementDeviceViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.LandingViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.OnSiteCheckViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.ReviewFragmentViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.WriteReportViewModel
import net.symetra.mobile.droid.ui.view_model.NewJobExcessViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val fragmentFrameModule = module {
    // Registered under its concrete class, so consumers must ask for
    // JobReplacementDeviceRepository itself and not an interface.
    single { JobReplacementDeviceRepository(get()) }
    // The explicit type binds the implementation to the JobCardRepository interface; without it, a
    // get() asking for the interface would find no matching definition.
    single <JobCardRepository>{ JobCardRepositoryImpl(get()) }
    single<JobRepository>{ JobRepositoryImpl(get(),androidContext()) }

    single{ UpdateRemoteJobUseCase(get()) }
    single{TempStateUseCases(get())}
    single{GetLocalJobByStateUseCase(get())}

    // A single holds one instance for the whole Koin container, so every consumer of this use case
    // shares it and the same three injected dependencies.
    single{UpdateJobUseCase(get(),get(),get())}
    single{GetJobCardListUserCase(get())}
    single{GetJobCountUseCase(get())}
    single{RequestJobUseCase(get())}
    single{JobCardUseCase(get(),get(),get(),get(),get())}
    single{RefreshJobCardUseCase(get())}
    single{LandingUseCase(get(),get())}
    single{GetJobCardIdsUseCase(get())}

    single{GetJobUseCase(get())}
    single { RetrieveJobContactDetailsUseCase(get()) }
    single{RefreshJobCardListUseCase(get(),get())}

    // androidContext() fails at resolution time if Koin was started without a context.
    single { RetrieveAppVersionUseCase(androidContext()) }
    single { UpdateJobInformationUseCase(androidContext(),get())}

    single <NoteRepository>{ NoteRepositoryImpl(
        androidContext(),get())
    }


    // viewModel definitions create an instance per ViewModelStoreOwner, kept across configuration
    // changes, unlike the shared single definitions above.
    viewModel { LandingViewModel(get(),get()) }
    viewModel { JobCardViewModel(get(),get(),get()) }
    viewModel { JobReplacementDeviceViewModel(get()) }
    viewModel { EnRouteViewModel(get()) }
    viewModel { WriteReportViewModel(get()) }
    viewModel { FragmentFrameActivityViewModel(get(),get(),get()) }
    // Takes the Application object rather than any injected dependency, so the context given to
    // Koin at start must be the Application.
    viewModel{NewJobExcessViewModel(androidApplication())}
    viewModel{ReviewFragmentViewModel(get(),get())}
    viewModel{OnSiteCheckViewModel(get())}
}
