/*
 * Smoke-tests a fixed list of generated binding classes by reflection. Each name becomes its
 * Binding class and is inflated against a fresh FrameLayout in the themed context. Then every
 * public instance field of the binding is read and must be non-null. No variables are set, so the
 * check covers layouts inflating and their ids resolving to views.
 */
package net.symetra.mobile.droid.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import net.symetra.mobile.droid.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

/** Inflates each binding of the first half of the layouts and checks that every view field (all @NonNull) is bound. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsOneInflationTest {

    /**
     * Names are class names without the Binding suffix. A misspelt or removed entry fails in
     * Class.forName with ClassNotFoundException, not with an assertion message.
     */
    private val bindings = listOf(
        "ActivityAzureLogin", "ActivityBillOfQuantity", "ActivityCamera", "ActivityCellTowers",
        "ActivityFragmentFrame", "ActivityFragmentMaster", "ActivityJobs", "ActivityLogin", "ActivityNewJobExcess",
        "ActivityPhotoDetail", "ActivitySettings", "ActivitySplashScreen", "BillOfQuantityFragment",
        "BillOfQuantityFragmentRevised", "BillOfQuantityItem", "BillOfQuantitySearchFragment",
        "BillOfQuantitySearchFragmentOld", "BillOfQuantitySearchItem", "BoqCategoryListItem",
        "BoqCategorySelectListUi", "BoqSpinnerListItem", "ButtonListItem", "ButtonListPage", "CategoriesPopupLayout",
        "ChatAssessmentNotes", "ChatView", "ContactDetailsDialog", "CustomBulletPointLayout",
        "CustomFloatingHintTextInputLayout", "CustomSnackbar", "DashboardViewItem", "DeletePopUpLayout",
        "EditPhotoLabelDialog", "ElectronicRepairSelection", "ElectronicRepairSubSelection", "EnvironmentSwitch",
        "ImageDetail", "ImageItem", "PageHeader", "ProgressOverlay", "ToolbarDefault",
    )

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        // The theme wrapper lets attribute references in the layouts resolve while inflating.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for (name in bindings) {
            val type = Class.forName("net.symetra.mobile.droid.databinding.${name}Binding")
            val parent = FrameLayout(context)
            // The three-argument inflate is tried first, with attachToParent false, so the parent
            // only supplies layout params. A class without one falls back to inflate(inflater,
            // parent).
            val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                ?.invoke(null, inflater, parent, false)
                ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            // The name is the failure message, so a null binding points at its class.
            assertNotNull(name, binding)
            // Only public instance fields are read, the binding's view references. A null one
            // names binding and field in the message, e.g. "ActivityLogin.someView".
            type.declaredFields.filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }
                .forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
        }
    }
}
