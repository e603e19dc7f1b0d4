package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLGeyserAskDripTray : FragmentButtonList() {
    /**
     * Get/Set the page location for this fragment
     */
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.AskDripTray

    override fun viewCreated() {
    }

    /**
     * Handles populating the list view items
     */
    override fun init() {
        val arrayListButtonListItems = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )
        // No subtitle is shown, only the question.
        setData(
            getaString(R.string.did_use_driptray),
            "",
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
        // Tags are loaded before one is updated. The button's display text is stored as the
        // used_driptray value.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_AddTags("used_driptray", itemSelected.text, false)
        // Writes the same key and value into the job information as the tag update above.
        job.helper.suspendUpdateJobInformation(baseActivity, "used_driptray", itemSelected.text, false)

        // Both answers lead to the same next page. Only the stored value differs.
        director?.goTo_GeyserAskNRV()
        FragmentDataUtil.setAnswerOnly(baseActivity, job,
        EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
    }
}
