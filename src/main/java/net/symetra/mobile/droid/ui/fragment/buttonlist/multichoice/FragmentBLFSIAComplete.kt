/*
 * Asks whether the FSIA step completed, offering one success button and two failure buttons, and
 * then moves the job on to after-installation photo capture. Every selection sets photo_type to
 * after. The button index decides whether a failure reason is also saved, and the job's skillID
 * decides which text is handed to the photo capture page. The chosen label is stored as a
 * SingleText answer once navigation has been requested.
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
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLFSIAComplete : FragmentButtonList() {

    override var myPage: FlowPage = FlowPage.FSIAComplete

    public override fun init() {
        // Order matters here: onButtonSelected treats index 0 as success and indexes 1 and 2 as
        // failures.
        val buttons = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.activation_failed), App.ButtonColor.red),
            ButtonListItem(getaString(R.string.unable_to_clear_error_codes), App.ButtonColor.red)
        )
        setData(getaString(R.string.fsia_complete), "", buttons)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // We need another photo after the installation

                job.helper.suspendUpdateJobInformation(baseActivity as Context, "photo_type", "after", false)
                // Both cases save temp state 26. An index outside 0 to 2 saves neither the state
                // nor a reason.
                if (index == 0) {
                    job.helper.suspendSetTempStateAndSave(baseActivity as Context, 26)
                } else if(index == 1 || index == 2) {
                    // Failure answers also record the reason.
                    job.helper.suspendSetTempStateAndSave(baseActivity as Context, 26)
                    job.helper.suspendUpdateJobInformation(baseActivity as Context, "unable_to_activate_reason", itemSelected.text)
                }
                // Skill IDs 95, 97, 99 and 100 pass the yes string to photo capture, so skillID 97
                // passes yes. Any other skillID, such as 96, passes an empty string.
                if (job.skillID != 95 && job.skillID != 97 && job.skillID != 99 && job.skillID != 100) {
                    KDirector.goTo_PhotoCaptureTLMultichoiceAfterPhotos(baseActivity as Context, "")
                } else {
                    KDirector.goTo_PhotoCaptureTLMultichoiceAfterPhotos(baseActivity as Context, getaString(R.string.yes))
                }
                FragmentDataUtil.setAnswer(
                    baseActivity as Activity,
                    job,
                    AnswerType.SingleText,
                    StringUtil.toList(itemSelected.text)
                )
    }

    override fun viewCreated() {

    }

}
