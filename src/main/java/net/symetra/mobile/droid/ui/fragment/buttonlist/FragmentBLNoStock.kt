/*
 * Asks why the replacement stock was not bought, offering no stock or a different reason. A
 * different reason redirects to FragmentTIStockNotPurchasedReason and records the answer only. No
 * stock stores the reason, saves temp state 256 and applies it. In applyTempState's callback, it
 * then sends the job to the server while a progress bar shows. Only a true result from the update
 * removes untracked data and records the answer with setAnswerLanding. A false result or an error
 * shows a retry message instead.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIStockNotPurchasedReason
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

/**
 * The replacement items were not purchased: "no stock" sends the job to state 256 with that
 * reason; another reason is typed on the next page, which does the same.
 */
class FragmentBLNoStock : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.NoStock

    override fun init() {
        val data = arrayOf(
            ButtonListItem(getaString(R.string.no_stock_available), App.ButtonColor.red),
            ButtonListItem(getaString(R.string.a_different_reason), App.ButtonColor.white)
        )
        setData(getaString(R.string.stock_not_purchased_reason), "", data, true)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Any label other than no_stock_available takes this branch.
        if (itemSelected.text != getaString(R.string.no_stock_available)) {
            Redirect(FragmentTIStockNotPurchasedReason())
            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
            return
        }
        // These are read once so that the callbacks below use the same activity and helper.
        val activity = baseActivity
        val helper = job.helper
        showProgressBar()
        // The reason is written twice under the same key: once to FragmentDataUtil's tags and once
        // to the job information through the helper.
        FragmentDataUtil.updateJobInformation_AddTags("stock_not_purchased_reason", itemSelected.text, true)
        helper.suspendUpdateJobInformation(activity, "stock_not_purchased_reason", itemSelected.text, true)
        helper.suspendSetTempStateAndSave(activity, 256)
        // The server update is started from applyTempState's callback, so it follows the state
        // change.
        helper.applyTempState(activity) {
            helper.updateJobToServer(activity, "MC Insurance  - No stock available for replacement decoder",
                onSuccess = {
                    hideProgressBar()
                    if (it) {
                        FragmentDataUtil.removeUnTracked()
                        FragmentDataUtil.setAnswerLanding(activity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
                    } else showUpdateError()
                },
                onError = {
                    hideProgressBar()
                    showUpdateError()
                }
            )
        }
    }

    private fun showUpdateError() =
        Notify.with(baseActivity).dialog().title(R.string.error).message(R.string.unable_to_update_job_retry).show()
}
