/*
 * Asks whether an existing dish is present and branches the installation flow on the answer. Every
 * selection first writes the label under "existing_dish" to the tags and the installation report.
 * Yes then goes to the dish size page. No posts installation data, then either runs
 * navigateToPhotos or, for claim type 26, goes to the voucher check.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import android.app.Activity
import android.content.Context

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.network.volley.v1.request.PostMcInstallationDataRequest
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLExistingDish : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.ExistingDish

    override fun viewCreated() {
    }

    override fun init() {
        val items = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.orange)
        )

        setData(
            getaString(R.string.existing_dish), "", items, true
        )
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {

        // The tag helper is called before the tag update and the report update, and both of those
        // receive "existing_dish" with the raw button text, so the stored value is the label as
        // shown, e.g. the localized Yes string.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity as Context)
        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags(
            "existing_dish",
            itemSelected.text
        )
        job.helper.updateInstallationReportInfo(
            baseActivity as Context,
            "existing_dish",
            itemSelected.text
        )

        // Branches compare against the getaString labels built in init; other text falls through
        // with only the tag and report updates done.
        when (itemSelected.text) {
            getaString(R.string.yes) -> {
                director?.goTo_ExistingDishSize()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity as Context,
                    job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text)
                )
                return
            }

            getaString(R.string.no) -> {
                // Installation data is posted for every No answer, before the claim type is
                // checked; claim_type_id is converted with toInt, so it must hold a numeric value.
                PostMcInstallationDataRequest.sendData(
                    this, baseActivity as Context,
                    job)
                // Claim type 26 goes to the voucher check instead of the photo flow
                if (job.claim_type_id.toInt() != 26) {
                    // For claim types other than 26, navigateToPhotos saves the answer itself, so
                    // nothing is stored on this path.
                    navigateToPhotos(itemSelected.text)
                } else{

                    director?.goTo_JobWithinVoucher()
                    FragmentDataUtil.setAnswerOnly(
                        baseActivity as Context,
                        job,
                        EnumTypes.AnswerType.SingleButton,
                        StringUtil.toList(itemSelected.text)
                    )
                    return
                }
                    return
                }
            }
        }
    /**
     * Each step is awaited in order. Temporary state 24 is saved, "photo_type" is set to "before",
     * the capture flow is opened with an empty label (the confirm-quote page passes its own label
     * instead), and the answer is then saved through setAnswer.
     */
    suspend fun navigateToPhotos(itemSelected: String) {
        job.helper.suspendSetTempStateAndSave(baseActivity as Context, 24, true)
        job.helper.suspendUpdateJobInformation(
            baseActivity as Context,
            "photo_type",
            "before",
            false
        )

        KDirector.goTo_PhotoCaptureTLMultichoiceBeforePhotos(
            baseActivity as Context, job.helper,
            ""
        )

        FragmentDataUtil.setAnswer(
            baseActivity as Activity,
            job,
            EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected)
        )
    }
}
