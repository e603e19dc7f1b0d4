/*
 * Shows a paused-job prompt with three buttons and acts on the one tapped, matching its displayed
 * text against the string resources used to build the list. Yes restores the job's pre-pause
 * state, taken from the job's own field or else from its stored job information, sends it to the
 * server and then records the answer with setAnswerLanding. The navigation button opens maps
 * navigation to the job location, and any other button only records the answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import com.lorvavo.bradley.dataobject.DataObject

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.GeoUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLWorkPaused : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.WorkPaused

    override fun init(): Unit = setData(
        getaString(R.string.ready_to_resume),
        "",
        arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.nav_there), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red),
        ),
        true
    )

    override fun viewCreated() {}

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Matching is on visible text, so a branch only fires while the button labels come from
        // these same string resources.
        when(itemSelected.text) {
            getaString(R.string.yes) -> {
                val helper = job.helper
                when {
                    // State recorded on the job itself
                    job.stateAtPause != 0 -> {
                        // A non-zero stateAtPause on the job takes priority, and the state is set
                        // before the server update so the update follows the resumed state.
                        helper.suspendSetStateId(baseActivity, job.stateAtPause)
                        helper.updateJobToServer(baseActivity, "Updated state - Continuing work after pause")

                        FragmentDataUtil.setAnswerLanding(
                            baseActivity,
                            job,
                            EnumTypes.AnswerType.SingleButton,
                            StringUtil.toList(itemSelected.text)
                        )
                    }
                    // Standard Path
                    else -> {
                        var previousState = 0
                        var jobInfo: DataObject = helper.jobInformation

                        // The snake_case key is read and left in place; otherwise the camelCase
                        // key is read, removed and the job information saved back, so a later
                        // resume no longer finds it. A missing entry yields 0.
                        if (jobInfo.contains("state_at_pause")) {
                            previousState = jobInfo["state_at_pause"]?.getValueAsInteger(0) ?: 0
                        } else {
                            previousState = jobInfo["stateAtPause"]?.getValueAsInteger(0) ?: 0
                            jobInfo.remove("stateAtPause")
                            helper.setJobInformationAndSave(baseActivity, jobInfo, true)
                        }

                        // When nothing usable was stored, for example both keys absent giving 0,
                        // the job resumes at state 36.
                        if (previousState == 0) {
                            previousState = 36
                        }

                        helper.suspendSetStateId(baseActivity, previousState)
                        helper.updateJobToServer(baseActivity, "Updated state - Continuing work after pause")

                        FragmentDataUtil.setAnswerLanding(
                            baseActivity,
                            job,
                            EnumTypes.AnswerType.SingleButton,
                            StringUtil.toList(itemSelected.text)
                        )
                    }
                }
            }
            getaString(R.string.nav_there) -> {
                // This is started for a result with Director.GMAPSTOJOBCODE so the returning
                // result can be told apart, and no answer is recorded on this path.
                baseActivity.startActivityForResult(GeoUtil.getGoogleMapsNavIntent(job.slocation), Director.GMAPSTOJOBCODE)
            }
            else -> {
                FragmentDataUtil.setAnswerLanding(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
        }
    }

}
