/*
 * Asks whether stock has been collected from the current job's store and acts on the answer. init
 * builds three buttons, a title and a store-name message, then hands them to the base class.
 * onButtonSelected matches the pressed button by its text. Yes updates and uploads the job before
 * it records the answer. No only records the answer, and the store button only navigates.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLHaveCollectedStock : FragmentButtonList() {

    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.HaveCollectedStock

    override fun init() {

        val items: Array<ButtonListItem> = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red),
            ButtonListItem(getaString(R.string.nav_me_store), App.ButtonColor.green)
        )
        // Throws if the user has no current job.
        val currentJob: Job = User.getInstance().getCurrentJob(baseActivity)!!
        val storePoiName = currentJob.storePoiName
        val title: String = getaString(R.string.have_collected_stock)
        // The name's character count picks the plural form, and the name also fills the format
        // argument.
        val message: String = getaQuantityString(
            net.symetra.mobile.droid.R.plurals.store_name_display,
            storePoiName.length,
            storePoiName
        )

        this.setData(title, message, items, true)
    }

    /**
     * A text that matches none of the three localized labels falls through and does nothing.
     */
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        when {
            itemSelected.text == getaString(R.string.yes) -> {
                // This saves the temp state and sets collected_delivery to "1". It then applies
                // the state and sends the job to the server.
                val helper: JobHelper = job.helper
                // flow state for stock collected
                helper.suspendSetTempStateAndSave(baseActivity, 137)
                helper.suspendUpdateJobInformation(
                    baseActivity,
                    "collected_delivery", "1"
                )
                helper.applyTempState(baseActivity)

                helper.updateJobToServer(baseActivity, "Updated state - Stock collected")

                when {
                    // isSPCollector users get the landing variant of the answer. Other users are
                    // first sent to the en-route page, and their answer is recorded without
                    // landing.
                    user.isSPCollector -> {
                        FragmentDataUtil.setAnswerLanding(
                            baseActivity,
                            job,
                            EnumTypes.AnswerType.SingleButton,
                            StringUtil.toList(itemSelected.text)
                        )
                    }
                    else -> {
                        // If director is null, the navigation is skipped but the answer is still
                        // recorded.
                        director?.goTo_EnRoute()

                        FragmentDataUtil.setAnswerOnly(
                            baseActivity,
                            job,
                            EnumTypes.AnswerType.SingleButton,
                            StringUtil.toList(itemSelected.text)
                        )
                    }
                }
            }
            itemSelected.text == getaString(R.string.no) ->
                FragmentDataUtil.setAnswerLanding(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )

            // Records no answer and changes no job state.
            itemSelected.text == getaString(R.string.nav_me_store) -> director?.navToBuildersStore(
                baseActivity,
                job
            )
        }
    }

    override fun viewCreated() {}
}
