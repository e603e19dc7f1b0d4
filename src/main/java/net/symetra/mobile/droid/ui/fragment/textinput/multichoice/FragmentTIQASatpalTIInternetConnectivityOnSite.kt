package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.network.volley.v1.request.PostMcInstallationDataRequest
import net.symetra.mobile.droid.ui.fragment.Director

/** The last answer of the QA installation report: submits the report, then asks if assessing is done. */
class FragmentTIQASatpalTIInternetConnectivityOnSite : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalTIInternetConnectivityOnSite, R.string.internet_connectivity_reason, null, "internet_connectivity_reason"
) {
    override suspend fun goToNext(director: Director) {
        PostMcInstallationDataRequest.sendData(this, baseActivity, job)
        director.goTo_QASatpalDoneAssessing()
    }
}
