/*
 * Presents a two-option question about the existing dish size and acts on the chosen option. The
 * choice is first written under the key existing_dish_size through both FragmentDataUtil and the
 * job helper, and then PostMcInstallationDataRequest is sent with the job. Jobs whose
 * claim_type_id is 26 are routed by the director and the answer is recorded. Every other job goes
 * through navigateToPhotos, which saves state, sets the photo type to before, opens photo capture
 * and then records the answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import android.app.Activity
import android.content.Context

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.network.volley.v1.request.PostMcInstallationDataRequest
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLExistingDishSize : FragmentButtonList() {
    override var myPage: FlowPage = FlowPage.ExistingDishSize

    public override fun init() {
        // Both buttons are white, and each label text is also the stored value, so
        // onButtonSelected compares against these same strings.
        val buttons = arrayOf(
            ButtonListItem(getaString(R.string.dish_size_a), App.ButtonColor.white),
            ButtonListItem(getaString(R.string.dish_size_b), App.ButtonColor.white)
        )
        setData(getaString(R.string.existing_dish_size), "", buttons)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Save the size of the dish size.

        FragmentDataUtil.getJobInformation_AddTags(baseActivity as Context)

        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags("existing_dish_size", itemSelected.text)
        job.helper.updateInstallationReportInfo(baseActivity as Context, "existing_dish_size", itemSelected.text)
        // This is sent after both local updates have been made, using the same job object.
        PostMcInstallationDataRequest.sendData(this, baseActivity as Context, job)
        // Claim type 26 continues within the voucher flow.
        if (job.claim_type_id == 26L) {
            director?.goTo_JobWithinVoucher()
            // Both branches store the same answer. A label matching neither string records no
            // answer, though navigation has already been requested.
            when (itemSelected.text) {
                getaString(R.string.dish_size_a) -> {
                    FragmentDataUtil.setAnswer(
                        baseActivity as Activity, job, AnswerType.SingleButton,
                        StringUtil.toList(itemSelected.text)
                    )
                }
                getaString(R.string.dish_size_b) -> {
                    FragmentDataUtil.setAnswer(
                        baseActivity as Activity, job, AnswerType.SingleButton,
                        StringUtil.toList(itemSelected.text)
                    )
                }
            }
            return
        } else {
            // Any other claim type continues to the photos.
            navigateToPhotos(itemSelected.text)
        }

    }

    suspend fun navigateToPhotos(itemSelected : String) {
        // Temp state 24 is saved and photo_type is set to before ahead of opening photo capture,
        // and the answer is recorded last.
        job.helper.suspendSetTempStateAndSave(baseActivity as Context, 24, true)
        job.helper.suspendUpdateJobInformation(baseActivity as Context, "photo_type", "before", false)
        KDirector.goTo_PhotoCaptureTLMultichoiceBeforePhotos(baseActivity as Context, job.helper, "")
        FragmentDataUtil.setAnswer(
            baseActivity as Activity, job, AnswerType.SingleButton,
            StringUtil.toList(itemSelected)
        )
    }


    override fun viewCreated() {

    }

}
