/*
 * A text-input screen captures the serial number of either the new or the original geyser on a
 * job. setType picks the geyser type and the matching flow page. A submitted serial is checked for
 * length, written into the job information, and then the flow moves on to that geyser's code
 * screen. loadInputFromJobInformation prefills the field from the serial already stored for the
 * current page.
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

class FragmentTIGeyserSerial : FragmentTextInput() {

    override lateinit var myPage: EnumTypes.FlowPage
    var geyserType: EnumTypes.GeyserType = EnumTypes.GeyserType.New

    fun setType(type: EnumTypes.GeyserType) {
        geyserType = type
        // Only GeyserType.New maps to GeyserNewSerial; every other type maps to GeyserOldSerial.
        myPage = if(geyserType == EnumTypes.GeyserType.New){
            EnumTypes.FlowPage.GeyserNewSerial
        }else{
            EnumTypes.FlowPage.GeyserOldSerial
        }
    }

    override fun init() {
        val msg = getaString(R.string.geyser_info_serial,geyserType.name.lowercase())
        // The flags ask for capital letters and turn off keyboard suggestions, which suits serial
        // entry.
        initTextInput(msg, null, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        setData(msg, null, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
    }

    override suspend fun onEnteredText(textEntered: String) {
        // A serial shorter than four characters, such as "AB1", is rejected and nothing is stored;
        // Transporter.isClicked is set to false before returning.
        if(textEntered == null || textEntered.isEmpty() || textEntered.length < 4){
            alert("Please enter a valid Serial")
            Transporter.isClicked = false
            return
        }

        val isGeyserNew: Boolean = this.geyserType == EnumTypes.GeyserType.New

        FragmentDataUtil.getJobInformation_AddTags(baseActivity)

        // The serial is stored under the "serial" key through both FragmentDataUtil and the job
        // helper, keyed by the geyser type.
        FragmentDataUtil.updateJobInformation_updateGeyserInfo_AddTags(this.geyserType, "serial", textEntered)
        job.helper.updateGeyserInfo(baseActivity, this.geyserType, "serial", textEntered)


        if(isGeyserNew){
            director?.goTo_GeyserCodeNew()
        }else{
            director?.goTo_GeyserCodeOld()
        }

        // The answer is recorded as a single-text list after navigation to the code screen has
        // been requested.
        FragmentDataUtil.setAnswerOnly(baseActivity, this.job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
        // myPage is lateinit and is set only by setType, so reading it unset would throw;
        // Transporter.CurrentScreen is used instead.
        if(!this::myPage.isInitialized){
            myPage = Transporter.CurrentScreen
        }

        var output = ""

        // The new geyser's serial is read from "geyser_replacement", and the original's from
        // "geyser_original".
        if(myPage == EnumTypes.FlowPage.GeyserNewSerial) {
            if (jobHelper.job.jobInformationHasGeyserData(true, "serial")) {

                var sectionInfo: DataObject? = null
                val element = jobHelper.jobInformation["geyser_replacement"]
                element?.also {
                    sectionInfo = it.getValueAsObject(DataObject())
                }

                sectionInfo?.let {
                    it["serial"]?.let { serial ->
                        output = serial.getValueAsString("")
                    }
                }
            }
        }else if(myPage == EnumTypes.FlowPage.GeyserOldSerial) {
            if (job.jobInformationHasGeyserData(false, "serial")) {

                var sectionInfo: DataObject? = null
                val element = jobHelper.jobInformation["geyser_original"]
                element?.also {
                    sectionInfo = it.getValueAsObject(DataObject())
                }

                sectionInfo?.let {
                    it["serial"]?.let { serial ->
                        output = serial.getValueAsString("")
                    }
                }
            }
        }

        // An empty string is returned when the page is neither serial page or no serial is stored.
        return output
    }

    override fun viewCreated(view:View){

    }
}
