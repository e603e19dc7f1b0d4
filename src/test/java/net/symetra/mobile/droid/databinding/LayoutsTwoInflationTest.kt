/*
 * Runs the same reflective inflation check over the second list of binding classes. Each name gets
 * the Binding suffix, is loaded from the databinding package and is inflated against a new
 * FrameLayout in the themed context. Its public instance fields are then read back. A failure
 * message names the binding and the field, so a view id missing from a layout shows up here rather
 * than when a screen opens.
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

/** Inflates each binding of the second half of the layouts and checks that every view field is bound. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsTwoInflationTest {

    /**
     * Entries must match generated class names exactly, including their own spelling, because
     * Class.forName resolves them. An unknown name throws and ends the loop at that entry.
     */
    private val bindings = listOf(
        "FragmentBarcodeScanner", "FragmentBillOfQuantityItemDetail", "FragmentCaptureDecoderNumber", "FragmentDashboardViewBase",
        "FragmentDecoderNotVoucheredConfirmation", "FragmentDecoderVouchered", "FragmentDigitalId", "FragmentDivaCheck",
        "FragmentFragmentreasonForNoPurchase", "FragmentLanding", "FragmentModuleButtonList", "FragmentModuleMissing",
        "FragmentModuleTextInput", "FragmentPurchaseReplacement", "FragmentRepudiationInfoReason", "FragmentScanOrCaptureDecoderNumber",
        "GeyserComponentSelection", "HomeAsistWaringFragment", "IdNameBaseItemView", "IvMessages",
        "JobCardActivity", "JobCardBasic", "JobCardItem", "JobCardListFragment",
        "JobCardListItemLayout", "JobListItem", "JobPingActivity", "JobPingSheet",
        "JobTlAssignActivity", "JobToTlAllocationSheet", "LandingListItem", "LayoutDivaCheckWebview",
        "ListFooter", "ListitemAddNew", "LocalEnvSettupDialog", "MenuItem",
        "MessageListItem", "MessageTrail", "MultiSelectModuleFragment", "NavRoute",
        "NewJobReqItem", "OtherJobExcessListItem", "PictureLayout", "QuantitySelectView",
        "RepairItemGroupItem", "RepairItemItem", "ReplacementDeviceItem", "Review",
        "ReviewItem", "ReviewListItem", "RightHandSideChatView", "SearchListFooter",
        "SelectNextSkills", "SelectableItem", "SimpleDropdownItem", "SurveyDialog",
        "TextEditPage", "TextViewPage", "ViewSetTime",
    )

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        // The themed wrapper lets attribute references inside the layouts resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for (name in bindings) {
            val type = Class.forName("net.symetra.mobile.droid.databinding.${name}Binding")
            // A new parent for each binding keeps earlier inflations out of it and gives layout
            // params for the root.
            val parent = FrameLayout(context)
            // Bindings are inflated with attachToParent false where a three-argument inflate
            // exists. Otherwise the two-argument inflate(inflater, parent) is looked up and
            // called.
            val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                ?.invoke(null, inflater, parent, false)
                ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            // Reading an instance field needs the binding object. Each public instance field must
            // be non-null, and the message carries the binding and field name.
            type.declaredFields.filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }
                .forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
        }
    }
}
