/*
 * Collects a typed reason for requesting additional jobs and attaches it to every new-job entry in
 * otherJobsList. It then posts those entries to the server. Once the server replies, it stores the
 * joined skills and the reason on the current job and moves the flow on. onEnteredText fills
 * requestReason, allSkills and cnt, then calls sendJobs. The response listeners call finishUp,
 * which reads those fields, so they must be set before sendJobs runs. myClicked stops a second
 * submission from starting while one is already in progress.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.view.View

import com.lorvavo.bradley.dataobject.DataObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.network.volley.v1.body.POSTNewJobBody
import net.symetra.mobile.droid.network.volley.v1.body.models.JobCardRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTNewJobRequest
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem

class FragmentTINewJobsAskReason : FragmentTextInput() {

    /**
     * Number of new-job items tagged in onEnteredText. It picks the plural form of the photo and
     * note strings in the branch for a previous partial value of 2.
     */
    private var cnt = 0
    /**
     * Assigned only when the input passes the length check, before sendJobs, so the !! reads in
     * finishUp hold on that path.
     */
    private var requestReason: String? = null
    /**
     * Set on the first accepted call and cleared only when the input is rejected. A later
     * submission is ignored after a valid one has started.
     */
    var myClicked = false

    override fun viewCreated(view: View) {}
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.NewJobsAskReason
    /**
     * Skill names joined with ", ", for example "A, B". Saved as skills_needed and put into the
     * photo-capture texts.
     */
    private var allSkills = ""
    override fun init() {
        // The prompt is set up only when the list exists. Its plural wording follows the list
        // size, so one item reads differently from several.
        val otherJobs = otherJobsList
        if (otherJobs != null)
        {
            // 16385 = text input with capitalised sentences
            initTextInput(getaQuantityString(R.plurals.new_jobs_reason, otherJobs.size), null, 16385)
            setData(getaQuantityString(R.plurals.new_jobs_reason, otherJobs.size), null, 16385)
        }
    }

    override suspend fun onEnteredText(textEntered: String) {
        if (myClicked) return
        myClicked = true
        // Needs at least 9 characters: an 8-character reason is rejected, a 9-character one is
        // accepted.
        if (textEntered.length > 8) {
            requestReason = textEntered
            val skills = java.lang.StringBuilder("")
            val aList = otherJobsList
            if (aList != null) {
                for (i in aList.indices) {
                    // Only entries flagged isNewJob are cast to NewJobRequestListItem. Other
                    // entries are left untouched and are not counted.
                    if (aList[i].isNewJob) {
                        val it = aList[i] as NewJobRequestListItem
                        it.creation_reason = textEntered
                        it.requestor_id = user.id.toString()
                        // Adds the separator before every skill except the first.
                        if (skills.isNotEmpty()) skills.append(", ")
                        skills.append(it.skill)
                        cnt++
                    }
                }
            }

            allSkills = skills.toString()
            showProgressBar("Adding skills...")
            sendJobs(job)
        } else {
            alert("Please enter a more detailed description.")
            // Clears both the local and the shared click flags so the user can edit the text and
            // submit again.
            myClicked = false
            Transporter.isClicked = false
        }
    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String
    {
        // Prefills the field with the saved reason, or an empty string when the key is missing.
        return jobHelper.jobInformation["total_reason"]?.getValueAsString("") ?: ""
    }


    private fun sendJobs(job: Job) {
        val list = ArrayList<NewJobRequestListItem>()
        val aList = otherJobsList
        if (aList != null) {
            val size = aList.size
            for (i in 0 until size) {
                if (aList[i].isNewJob) {
                    list.add(aList[i] as NewJobRequestListItem)
                }
            }
        }
        // With no new-job entries no request is sent, and finishUp is not reached from here.
        if (list.size > 0) {
            // Falls back to an empty DataObject when the claim has no loan information.
            val loan = job.helper.claim["loan_information"]?.getValueAsObject(DataObject()) ?: DataObject()

            POSTNewJobRequest(baseActivity)
                .setBody(
                    POSTNewJobBody(
                        job.claim_id,
                        loanInformation = loan,
                        requestedJobs =  JobCardRequest.makeRequestList(
                            list
                        )
                    )
                )
                .setResponseListener { r ->
                    if (r.success) {
                        // Success and failure both continue the flow through finishUp. A failure
                        // is only logged.
                        finishUp(job)
                        App.Log.v(this@FragmentTINewJobsAskReason, "POSTNewJob response success")
                    } else {
                        finishUp(job)
                        App.Log.e(
                            this@FragmentTINewJobsAskReason,
                            "POSTNewJob response fail, reason: " + r.reason
                        )
                    }
                }
                .setErrorResponseListener { e ->
                    if ("Auth Token is expired" != e.message && "No Auth token!" != e.message) {
                        // Errors carrying either of the two auth-token messages skip both logging
                        // and finishUp. All other errors finish the flow.
                        App.Log.e(this@FragmentTINewJobsAskReason, "POSTNewJob response fail: ", e)
                        finishUp(job)
                    }
                }
                .send()
        }
    }

    private fun finishUp(job: Job) {
        // Launched on the main dispatcher so that hiding the progress bar, navigating and writing
        // answers happen there.
        CoroutineScope(DispatchersHelper.main).launch {
            hideProgressBar()
            otherJobsList = ArrayList()
            val jobHelper = job.helper
            // For this state or these two skills, the reason and skills are saved and the flow
            // goes to assessing the job. isPartial is left as it is.
            if (jobHelper.stateId == 98 || job.skillID == 44 || job.skillID == 45) {
                otherJobsList = ArrayList()
                jobHelper.suspendUpdateJobInformation(baseActivity, "skills_needed", allSkills, true)
                jobHelper.suspendUpdateJobInformation(baseActivity, "total_reason", requestReason!!, true)
                jobHelper.updateJobToServer(
                    baseActivity,
                    "Updated job_information - Added new job request reason and skills"
                )
                director?.goTo_AssessTheJob()
                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(requestReason))
            } else if (job.isPartial == -1) {
                val goToFinalize = director?.goTo_FinalizeJob()!!
                if (goToFinalize)
                    FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(requestReason))
                else
                    FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(requestReason))
            } else {
                // The earlier value is kept so it can choose the next screen after the job is
                // marked -1 and its information is pushed.
                val previous = job.isPartial
                job.isPartial = -1
                jobHelper.suspendUpdateJobInformation(baseActivity, "skills_needed", allSkills, true)
                jobHelper.suspendUpdateJobInformation(baseActivity, "total_reason", requestReason!!, true)
                jobHelper.updateJobToServer(
                    baseActivity,
                    "Updated job_information - Added new job request reason and skills"
                )
                if (previous == -1) {
                    val goToFinalize = director?.goTo_FinalizeJob()!!
                    if (goToFinalize)
                        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(requestReason))
                    else
                        FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(requestReason))
                } else when (previous) {
                    // Value 2 opens photo capture, with texts built from allSkills and pluralised
                    // by cnt. Any previous value other than 2 or 1 saves the data but neither
                    // navigates nor records an answer.
                    2 -> {
                        director?.goTo_PhotoCapture(
                            getaQuantityString(R.plurals.photo_instruction_bad_skill, cnt, allSkills),
                            getaString(R.string.photo_purpose_need_, allSkills),
                            getaString(R.string.note_instruction_bad_skill),
                            getaQuantityString(R.plurals.note_prefix_bad_skill, cnt, allSkills)
                        )
                        FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(requestReason))
                    }

                    1 -> {
                        // rightPersonDirect's result chooses between recording the answer only and
                        // setAnswer.
                        val rightPerson =  KDirector.rightPersonDirect(baseActivity, jobHelper)

                        if (rightPerson)
                            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(requestReason))
                        else
                            FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(requestReason))
                    }
                }
            }
        }
    }
}
