/*
 * Screen that confirms the replacement stock in the purchase-replacement flow. init records it as
 * the current flow page and then either redirects or builds its FragmentData. onViewCreated gives
 * setup to the base class with the title and then wires the summary navigation.
 */
package net.symetra.mobile.droid.ui.fragment.general.multichoice

import android.os.Bundle
import android.view.View

import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes

class ConfirmPurchaseReplacementFragment : PurchaseReplacementBaseFragment() {

    val myPage = EnumTypes.FlowPage.PurchaseReplacementFragment


    fun init() {
        // page is set first so that the FragmentData built below carries this screen's key,
        // confirm_purchased_device.
        page = "confirm_purchased_device"
        FragmentDataUtil.setCurrentScreen(myPage)

        if (FragmentDataUtil.doNewInstance())
            Redirect(this)
        else
            FragmentData(myPage, true, page)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewCreatedBase(view, viewLifecycleOwner, "Confirm replacement stock")

        setUpSummaryNavigation(binding.root)
    }

}
