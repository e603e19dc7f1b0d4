/*
 * Screen for buying replacement or installation stock in the job flow. init registers the page
 * with FragmentDataUtil and then either calls Redirect or builds a FragmentData for it.
 * onViewCreated passes a title that depends on the claim type to the base setup, then wires up
 * summary navigation.
 */
package net.symetra.mobile.droid.ui.fragment.general.multichoice

import android.os.Bundle
import android.view.View

import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes

class ShowPurchaseReplacementFragment : PurchaseReplacementBaseFragment() {
    val myPage = EnumTypes.FlowPage.ShowPurchaseReplacementFragment



    fun init() {
        page = "show_purchased_device"
        FragmentDataUtil.setCurrentScreen(myPage)
        if (FragmentDataUtil.doNewInstance()) {
            Redirect(this)
        } else {
            FragmentData(myPage, true, page)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Without a current job the base setup is skipped entirely, and only summary navigation is
        // set up.
        User.getInstance().currentJob?.apply {
            // Claim type 37 is an installation claim
            var title = if(this.helper.claimType == 37) "Purchase installation stock" else "Purchase replacement stock"
            onViewCreatedBase(view, viewLifecycleOwner, title)
        }

        setUpSummaryNavigation(binding.root)
    }
}
