/*
 * Shows a green button list of geyser makes for either a new or an old geyser and handles the
 * chosen make. On selection, it writes the make and its looked-up id into the fragment-data job
 * information and into the job helper, then sends the job to the server. It then saves a new temp
 * state and moves on. For a geyser that is not new, that is photo capture with a warranty or
 * before-work prompt. For a new geyser, it is the drip tray question or after-work photo capture.
 * setType must run before the page is used, because it is the only place here that assigns myPage.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.GeyserHelper
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.GeyserType
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLGeyserMakeScreen : FragmentButtonList() {
    /**
     * This is lateinit, so reading it before setType has run throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var myPage: FlowPage
    var geyserType = GeyserType.New

    /**
     * Any type other than New maps to the old-geyser page, and the same test later picks the "old"
     * wording.
     */
    fun setType(type: GeyserType) {
        geyserType = type
        myPage = if (type == GeyserType.New) FlowPage.GeyserNewMake else FlowPage.GeyserOldMake
    }

    override fun init() {
        // The button labels are GeyserHelper's make names, and the selected label is later turned
        // back into a make id by name.
        val items: Array<ButtonListItem> = makeButtonList(GeyserHelper.Companion.with(baseActivity).makes, App.ButtonColor.green)
        val isNew: Boolean = (geyserType == GeyserType.New)

        // Only the words "new" or "old" are put into the format strings, so any non-New type reads
        // as "old".
        val questionText = getaString(R.string.geyser_info_make_select, if (isNew) "new" else "old")
        val data: FragmentData = FragmentData()
        data.mGeyserType = (geyserType)
        data.mTitleOther = (getaString(R.string.geyser_info_make, if (isNew) "new" else "old"))

        setData(questionText, "", items, true, data)
    }

    override fun viewCreated() {
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // The type saved into FragmentData by init is read back and takes precedence over the
        // field. A null stored type leaves the field as it is.
        val myFragmentData = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)

        if (myFragmentData.mGeyserType != null) {
            geyserType = myFragmentData.mGeyserType
        }

        // The make and make_id are written both to the shared fragment data and to the job helper
        // before updateJobToServer, so the update sent afterwards can include them.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_updateGeyserInfo_AddTags(geyserType, "make", itemSelected.text)
        val makeId = GeyserHelper.Companion.with(baseActivity).getGeyserMakeId(itemSelected.text)
        FragmentDataUtil.updateJobInformation_updateGeyserInfo_AddTags(geyserType, "make_id", makeId.toString())
        val jobHelper: JobHelper = job.helper
        jobHelper.updateGeyserInfo(baseActivity, geyserType, "make", itemSelected.text)
        // This repeats the lookup from the line above with the same text, for the helper's copy.
        val id = GeyserHelper.Companion.with(baseActivity).getGeyserMakeId(itemSelected.text)
        jobHelper.updateGeyserInfo(baseActivity, geyserType, "make_id", id.toString())
        val msg = "Updated job_information - sending " + geyserType.name + " geyser data"
        jobHelper.updateJobToServer(baseActivity, msg)

        if (geyserType != GeyserType.New) {
            // With temp state already 67, the same state is saved again before the warranty photo
            // screen. Here setAnswer is posted to the UI thread, unlike in the other branches.
            if (jobHelper.tempState == 67) {
                // We're already in no work/warranty work....
                jobHelper.suspendSetTempStateAndSave(baseActivity, 67, true)
                director?.goTo_PhotoCapture(
                    getaString(R.string.photo_instruction_no_work_warranty_geyser),
                    getaString(R.string.photo_purpose_no_work_warranty_image),
                    getaString(R.string.note_instruction_no_work_warranty),
                    getaString(R.string.note_prefix_warranty),
                )
                baseActivity.runOnUiThread(
                    Runnable {
                        FragmentDataUtil.setAnswer(
                            baseActivity, job, AnswerType.SingleButton,
                            StringUtil.toList(itemSelected.text)
                        )
                    },
                )
            } else {
                // For example, skill 29 or 20 gives 85, and skill 5 gives 24.
                val tempState =
                    if ((job.skillID == 29 || job.skillID == 20)) 85 else 24
                jobHelper.suspendSetTempStateAndSave(baseActivity, tempState, true)
                director?.goTo_PhotoCapture(
                    getaString(R.string.photo_instruction_before_default),
                    getaString(R.string.photo_purpose_before_default),
                )
                FragmentDataUtil.setAnswer(
                    baseActivity, job, AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
        } else {
            // For a new geyser, checked_for_boq is reset to "0" in both stores before the next
            // state is chosen.
            FragmentDataUtil.updateJobInformation_updateGeyserInfo_AddTags(
                geyserType,
                "checked_for_boq",
                "0"
            )
            job.helper.updateGeyserInfo(baseActivity, geyserType, "checked_for_boq", "0")

            val repairType = "repair_type"
            val component = "component"
            val isComponent = jobHelper.jobInformationHasDataValue(repairType, component)
            // When jobInformationHasDataValue("repair_type", "component") is true, the state is
            // 34, otherwise 26.
            val nextState = if (isComponent) 34 else 26

            val useConsignment = jobHelper.jobInformationHasDataValue("used_consignment", "1")

            // The state is saved before either navigation, so both screens start with it stored.
            jobHelper.suspendSetTempStateAndSave(baseActivity, nextState, true)
            if (useConsignment) {
                director?.goTo_GeyserAskDripTray()
                // The drip tray path records the answer with setAnswerOnly, while the photo path
                // uses setAnswer.
                FragmentDataUtil.setAnswerOnly(
                    baseActivity, job, AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            } else {
                director?.goTo_PhotoCapture(
                    getaString(R.string.photo_instruction_after_work),
                    getaString(R.string.photo_purpose_after_default),
                    getaString(R.string.note_instruction_default),
                    getaString(R.string.note_prefix_default),
                    getaString(R.string.note_suffix_default),
                )
                FragmentDataUtil.setAnswer(
                    baseActivity, job, AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
        }
    }
}
