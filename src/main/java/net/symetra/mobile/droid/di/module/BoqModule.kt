/*
 * Registers with Koin how to build the bill of quantity repository, its use cases and the two view
 * models that drive the bill of quantity screens. Each get() call fills a constructor argument by
 * type from the same container, so the view models receive the shared singletons declared here.
 */
package net.symetra.mobile.droid.di.module

import net.symetra.mobile.droid.domain.use_case.boq.AddBoqItemToBillOfQuantityUseCase
import net.symetra.mobile.droid.domain.use_case.boq.AddGeyserBoqItemToBillOfQuantityUseCase
import net.symetra.mobile.droid.domain.use_case.boq.CreateCustomBoqItemUseCase
import net.symetra.mobile.droid.domain.use_case.boq.RemoveBoqItemFromBillOfQuantityUseCase
import net.symetra.mobile.droid.domain.use_case.boq.SubmitBillOfQuantityUseCase
import net.symetra.mobile.droid.domain.use_case.boq.UpdateCustomBoqItemUseCase
import net.symetra.mobile.droid.domain.use_case.job.UpdateJobUseCase
import net.symetra.mobile.droid.repository.BillOfQuantityRepository
import net.symetra.mobile.droid.repository.impl.BillOfQuantityRepositoryImpl
import net.symetra.mobile.droid.ui.view.viewmodel.BillOfQuantityViewModel
import net.symetra.mobile.droid.ui.view.viewmodel.CompleteBoqViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val billOfQuantityModule = module {
	// androidContext() only works if Koin was started with an Android context; appDatabase and
	// userPreferences must come from another loaded module.
	single<BillOfQuantityRepository> {
		BillOfQuantityRepositoryImpl(
			context = androidContext(),
			appDatabase = get(),
			userPreferences = get()
		)
	}
	// Its two custom-item dependencies are declared further down, which works because Koin builds
	// definitions lazily on first request.
	single<AddBoqItemToBillOfQuantityUseCase> {
		AddBoqItemToBillOfQuantityUseCase(
			repository = get(),
			createCustomBoqItemUseCase = get(),
			updateCustomBoqItemUseCase = get()
		)
	}
	single<AddGeyserBoqItemToBillOfQuantityUseCase> {
		AddGeyserBoqItemToBillOfQuantityUseCase(
			repository = get(),
		)
	}
	single<CreateCustomBoqItemUseCase> {
		CreateCustomBoqItemUseCase(billOfQuantityRepository = get())
	}
	single<RemoveBoqItemFromBillOfQuantityUseCase> {
		RemoveBoqItemFromBillOfQuantityUseCase(
			repository = get()
		)
	}
	single<SubmitBillOfQuantityUseCase> {
		SubmitBillOfQuantityUseCase(repository = get())
	}
	single<UpdateCustomBoqItemUseCase> {
		UpdateCustomBoqItemUseCase(repository = get())
	}
	// viewModel ties each instance to its ViewModel owner, unlike the app-wide singletons above.
	viewModel {
		BillOfQuantityViewModel(
			billOfQuantityRepository = get(),
			submitBillOfQuantityUseCase = get(),
			addGeyserBoqItemToBillOfQuantityUseCase = get(),
			addBoqItemToBillOfQuantityUseCase = get(),
			removeBoqItemFromBillOfQuantityUseCase = get()
		)
	}
	viewModel {
		CompleteBoqViewModel(
			updateJobUseCase = get<UpdateJobUseCase>()
		)
	}
}
