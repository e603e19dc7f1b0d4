/*
 * Shows a three-button question about leaving to collect stock, with the current job's store POI
 * name as the subtitle. init builds the buttons and passes them with the texts to setData.
 * onButtonSelected then matches the tapped button's text against the same string resources to pick
 * a branch. Branches that head to the store set job state 136, raise UPDATE_FLAG and push the job
 * to the server before moving on. The other branches only record the answer, some also asking the
 * director to change screen.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.worker.background.service.BackgroundLocationService

class FragmentBLEnRouteItemCollection : FragmentButtonList() {
    /**
     * Get/Set the page location for this fragment
     */
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.EnRouteItemCollection

    override fun viewCreated() {
    }

    /**
     * Handles populating the list view items
     */
    override fun init() {
        val arrayListButtonListItems = arrayOf(
            ButtonListItem(getaString(R.string.yes_nav_me), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.im_here), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.not_leaving), App.ButtonColor.red)
        )

        // The double-bang throws if the user has no current job, so one must be chosen before init
        // runs.
        val storePOIName = User.getInstance().getCurrentJob(baseActivity)!!.storePoiName
        setData(
            getaString(R.string.leaving_item_collection_question),
            getaQuantityString(R.plurals.store_name_display, storePOIName.length, storePOIName),
            arrayListButtonListItems,
            true
        )
    }

    /**
     * Method called when item is selected
     * @param itemSelected Item that was chosen
     * @param list All buttons displayed
     * @param index Index of item chosen
     */
    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        val helper = job.helper

        // Branches are tested top to bottom and the first match wins; a selection matching none of
        // them does nothing.
        when {
            itemSelected.equals(getaString(R.string.yes_nav_me)) -> {
                // Each call is awaited in turn, so the state change and the flag are already on
                // the job when updateJobToServer is called.
                helper.suspendSetStateId(baseActivity, 136)
                job.UPDATE_FLAG = "1"
                helper.updateJobToServer(baseActivity, "Updated state - On route to collect stock - Using navigation")

                // With no director the state change and server update still stand, but no
                // navigation starts.
                director?.navToBuildersStore(baseActivity, job)
            }
            // Matches the on_my_way text either through equals or by exact text with the
            // "(Dev_Only)" suffix appended.
            itemSelected.equals(getaString(R.string.on_my_way)) ||
            itemSelected.text == getaString(R.string.on_my_way) + "(Dev_Only)" -> {
                helper.suspendSetStateId(baseActivity, 136)
                job.UPDATE_FLAG = "1" // No navigation selected, so update job status

                helper.updateJobToServer(baseActivity, "Updated state - On route to collect stock - No navigation")
                // Refreshes background location tracking using the static BaseActivity.mContext
                // rather than baseActivity.
                BackgroundLocationService.startServiceRefresh(BaseActivity.mContext)
                FragmentDataUtil.setAnswerLanding(baseActivity, job,
                EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            }
            itemSelected.equals(getaString(R.string.not_leaving)) -> {
                FragmentDataUtil.setAnswerLanding(baseActivity, job,
                EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            }
            itemSelected.text == getaString(R.string.im_here) -> {
                director?.goTo_StockInfoDisplay()

                FragmentDataUtil.setAnswer(baseActivity, job,
                    EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            }
        }
    }
}
