/*
 * Asks whether stock is in good condition, using a green yes button and a red no button, and sends
 * either answer to photo capture. init builds the fixed prompt and buttons. onButtonSelected
 * chooses the photo purpose string from the answer, navigates through the director and records the
 * button text as a single-button answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLConditionOfStock : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.ConditionOfStock

    override fun init() {
        val listArray = arrayOf(
                ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )

        val prompt = getaString(R.string.is_stock_in_good_condition)

        setData(prompt, "", listArray, true)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Any label other than the localized yes takes this branch, so it covers no and any
        // unexpected text.
        if (itemSelected.text != getaString(R.string.yes)) {
            // Stock is not in good condition - offer photo to capture image of stock
            director?.goTo_PhotoCapture(
                    getaString(R.string.condition_of_stock_photo_title),
                    getaString(R.string.photo_purpose_stock_validation_damaged)
            )

            // Set answer to our question
            FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            // Returning here stops the shared setAnswer call after the if/else from recording the
            // same answer a second time.
            return
        } else {
            // Stock is in good condition - offer photo to capture image of stock
            job.helper.suspendSetTempStateAndSave(baseActivity, 137, true)

            // Only the yes path reaches this point. It has already set temp state 137 to true and
            // saved it, and here it opens photo capture with the plain stock-validation purpose
            // rather than the damaged one.
            director?.goTo_PhotoCapture(
                    getaString(R.string.condition_of_stock_photo_title),
                    getaString(R.string.photo_purpose_stock_validation)
            )
        }

        // Set answer to our question - using AnswerType.SingleButton
        FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
    }

    override fun viewCreated() {
    }
}
