/*
 * Lets Robolectric create the application, whose startup starts Koin. Then it resolves every bean
 * definition in the instance registry, plus a listed set of view model classes by type. stopKoin
 * after each test clears the global context so a later start does not collide.
 */
package net.symetra.mobile.droid.di.module

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    @After
    fun stop() = stopKoin()

    /** The app starts Koin; every definition builds, and every view model a screen injects has one. */
    @Test
    fun everyDefinitionAndInjectedViewModelResolves() {
        // Asking for the application makes Robolectric create it. GlobalContext.get() needs Koin
        // started by that point.
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // distinct() resolves each definition once, since several registry keys can share one
        // definition. Any definition that fails to build throws here.
        koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .forEach { koin.get<Any>(it.primaryType, it.qualifier) }
        (listOf(
            "AssessmentNotes", "BaseFragment", "BillOfQuantity", "CameraActivityMulti", "CameraActivitySingle", "CompleteBoq",
            "EnRoute", "FragmentFrameActivity", "JobCard", "JobReplacementDevice", "Landing", "MessageList", "OnSiteCheck",
            "PhotoCapture", "ReviewFragment", "WriteReport"
        ).map { "net.symetra.mobile.droid.ui.view.viewmodel.${it}ViewModel" } + "net.symetra.mobile.droid.ui.view_model.NewJobExcessViewModel")
            .forEach { koin.get<Any>(Class.forName(it).kotlin) }
    }
}
