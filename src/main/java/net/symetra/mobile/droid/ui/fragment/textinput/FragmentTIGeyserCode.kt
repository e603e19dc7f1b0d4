/*
 * Prompts for the code of either the new or the original geyser. setType chooses which one and
 * also sets the matching flow page. Entries shorter than four characters are rejected. A valid
 * code is written into that geyser's info, and the flow moves to the size page for the same
 * geyser. Prefill reads the stored code back from geyser_replacement or geyser_original, according
 * to myPage.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.text.InputType
import android.view.View

import com.lorvavo.bradley.dataobject.DataObject

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput

class FragmentTIGeyserCode : FragmentTextInput() {

    /**
     * This stays unassigned until setType or loadInputFromJobInformation sets it, and reading it
     * before then throws.
     */
    lateinit override var myPage: EnumTypes.FlowPage

    /**
     * The default is New, so init builds the new-geyser title when setType was never called.
     */
    var geyserType = EnumTypes.GeyserType.New

    fun setType(type: EnumTypes.GeyserType) {
        geyserType = type
        // Any type other than New maps to the old-code page.
        myPage = if (geyserType === EnumTypes.GeyserType.New) EnumTypes.FlowPage.GeyserNewCode else EnumTypes.FlowPage.GeyserOldCode
    }

    override fun init() {
        val isNew = geyserType === EnumTypes.GeyserType.New
        val title = getaString(R.string.geyser_info_code, if (isNew) "new" else "old")
        initTextInput(title, null, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS + InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
        setData(title, null, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS + InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
    }

    override suspend fun onEnteredText(textEntered: String) {
        // The length check also covers the empty case; for example, "AB1" is rejected and "AB12"
        // is accepted.
        if(textEntered.isNullOrEmpty() || textEntered.length < 4) {
            alert("Please enter a valid Code")
            Transporter.isClicked = false
            return
        }
        val isNew = geyserType === EnumTypes.GeyserType.New
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_updateGeyserInfo_AddTags(geyserType, "code", textEntered)
        job.helper.updateGeyserInfo(baseActivity, geyserType, "code", textEntered)
        if(isNew) {
            director?.goTo_GeyserSizeNew()
        } else {
            director?.goTo_GeyserSizeOld()
        }

        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
        // When setType was never called, the page comes from Transporter.CurrentScreen.
        if (!this::myPage.isInitialized) myPage = Transporter.CurrentScreen
        var result = ""
        // For any other page, the result stays empty.
        if (myPage === EnumTypes.FlowPage.GeyserNewCode) {
            if (job.jobInformationHasGeyserData(true, "code")) {
                // The value is read only when the job reports a code for this geyser; any missing
                // level in the lookup gives an empty string.
                result = (jobHelper.jobInformation["geyser_replacement"]?.getValueAsObject(DataObject())?.get("code")?.getValueAsString("") ?: "")
            }
        } else if (myPage === EnumTypes.FlowPage.GeyserOldCode) {
            if (job.jobInformationHasGeyserData(false, "code")) {
                result = (jobHelper.jobInformation["geyser_original"]?.getValueAsObject(DataObject())?.get("code")?.getValueAsString("") ?: "")
            }
        }
        return result
    }

    override fun viewCreated(view: View) {

    }
}
