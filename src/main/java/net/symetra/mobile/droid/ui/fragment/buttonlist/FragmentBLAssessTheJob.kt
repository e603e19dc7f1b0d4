/*
 * Shows the assessment step of a job as a button list and runs the action for the pressed button.
 * init picks the buttons from the current job's skillID, shows them, and starts
 * checkWorkInProgress in the background. onButtonSelected runs that check again, then matches the
 * pressed label to a helper that marks this page's flow entry through setTrack and opens the next
 * screen. It then stores the label as a SingleButton answer unless that branch turned saving off.
 * checkWorkInProgress holds checkWorkMutex while it moves the job's state forward and reports the
 * change to the server.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App.ButtonColor
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.GeoUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.network.volley.other.request.GETGoogleMapsDirectionsRequest
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

class FragmentBLAssessTheJob : FragmentButtonList() {
    /**
     * Identifies this page in FragmentDataUtil's flow list; setTrack finds its entry by comparing
     * mFragment to this value.
     */
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.AssessTheJob

    // Lets only one state check read and change the job state at a time.
    private val checkWorkMutex = Mutex()

    public override fun init() {
        // The !! throws if there is no current job, so this screen needs one before init runs.
        val localJob = user.getCurrentJob(baseActivity)!!

        val localItems: Array<ButtonListItem>
        // Skill 14 is the only list with a navigation button, and 44 the only one with reschedule.
        // Other skills, 42 included, get the three-button default list.
        if (localJob.skillID == 14) {// The skill ID decides which buttons are shown
            localItems = arrayOf(
                ButtonListItem(getaString(R.string.nav_there), ButtonColor.blue),
                ButtonListItem(getaString(R.string.photo), ButtonColor.blue),
                ButtonListItem(getaString(R.string.on_site_notes), ButtonColor.blue),
                ButtonListItem(
                    getaString(R.string.view_add_additional_skills),
                    ButtonColor.blue
                ),
                ButtonListItem(getaString(R.string.done_assessing), ButtonColor.green)
            )
        } else if (localJob.skillID == 44) {
            localItems = arrayOf(
                ButtonListItem(getaString(R.string.photo), ButtonColor.blue),
                ButtonListItem(getaString(R.string.on_site_notes), ButtonColor.blue),
                ButtonListItem(
                    getaString(R.string.view_add_additional_skills),
                    ButtonColor.blue
                ),
                ButtonListItem(
                    getaString(R.string.reschedule_appointment),
                    ButtonColor.orange
                ),
                ButtonListItem(getaString(R.string.done_assessing), ButtonColor.green)
            )
        } else if (localJob.skillID == 45) {
            localItems = arrayOf(
                ButtonListItem(getaString(R.string.photo), ButtonColor.blue),
                ButtonListItem(getaString(R.string.scope_of_repair), ButtonColor.blue),
                ButtonListItem(
                    getaString(R.string.view_add_additional_skills),
                    ButtonColor.blue
                ),
                ButtonListItem(getaString(R.string.done_assessing), ButtonColor.green)
            )
        } else {
            localItems = arrayOf(
                ButtonListItem(getaString(R.string.photo), ButtonColor.blue),
                ButtonListItem(getaString(R.string.add_notes), ButtonColor.blue),
                ButtonListItem(getaString(R.string.done_assessing), ButtonColor.green)
            )
        }

        // Update the text and button list
        setData(
            getaString(R.string.assess_job),
            "",
            localItems,
            true
        )

        // Runs the state check off the main thread with a no-op callback, so init returns without
        // waiting for it.
        CoroutineScope(DispatchersHelper.IO).launch {
            checkWorkInProgress(localJob) {}
        }
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        // The progress bar stays up for the whole handler, including the awaited state check
        // below.
        showProgressBar()

        val localJob = job

        // This call is awaited, so local state changes it makes (setState or suspendSetStateId)
        // finish before the selected action runs. Both callers in this class pass an empty
        // callback.
        checkWorkInProgress(localJob) {}

        // When true, the pressed label is saved as the answer. Photo, reschedule and done
        // assessing leave it true (doneAssessing returns true on every path). The navigation,
        // notes, scope, skills and SatPal branches clear it.
        var allowTruncate = true

        // Which button was selected?
        val selectedItem = itemSelected.text

        // Buttons are told apart only by their localized label, so these strings must match the
        // ones used in init. A label that matches none of these branches does nothing here but is
        // still saved, because allowTruncate stays true.
        if (selectedItem == getaString(R.string.nav_there)) {
            allowTruncate = false
            navToJob()
        } else if (selectedItem == getaString(R.string.photo)) {
            openPhotos()
        } else if (selectedItem == getaString(R.string.add_notes)) {
            allowTruncate = false
            openNotes()
        } else if (selectedItem == getaString(R.string.on_site_notes)) {
            allowTruncate = false
            openNotes()
        } else if (selectedItem == getaString(R.string.scope_of_repair)) {
            allowTruncate = false
            openScopeOfRepair()
        } else if (selectedItem == getaString(R.string.view_add_additional_skills)) {
            allowTruncate = false
            openJobManager()
        } else if (selectedItem == getaString(R.string.satpal_readings)) {
            allowTruncate = false
            openQASatpalSmartCard()
        } else if (selectedItem == getaString(R.string.reschedule_appointment)) {
            rescheduleAppointment()
        } else if (selectedItem == getaString(R.string.done_assessing)) {
            allowTruncate = doneAssessing()
        }

        // Save the answer
        if (allowTruncate) {
            // For example, pressing Photo stores the Photo label, wrapped by StringUtil.toList, as
            // a SingleButton answer on the job.
            FragmentDataUtil.setAnswer(
                baseActivity, job,
                EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text)
            )
        }

        hideProgressBar()
    }

    // Navigate to the job
    private suspend fun navToJob() {
        // Every helper except doneAssessing marks this page untracked before leaving it.
        setTrack(false)

        // Requests directions for the job before handing off to Google Maps.
        GETGoogleMapsDirectionsRequest.doTheCall(
            baseActivity,
            job
        )

        // Navigate with Google Maps
        baseActivity.startActivityForResult(
            GeoUtil.getGoogleMapsNavIntent(
                job.slocation
            ), Director.GMAPSTOJOBCODE
        )
    }

    private suspend fun openPhotos() {
        setTrack(false)
        // Get the photo
        director?.goTo_PhotoCapture(
            getaString(R.string.photo_instruction_assessment),
            getaString(R.string.photo_purpose_assess)
        )
    }

    private suspend fun openNotes() {
        setTrack(false)
        // Get the notes
        director?.goTo_AssessmentNotes()
    }

    private suspend fun openQASatpalSmartCard() {
        setTrack(false)
        // QA Panel
        director?.goTo_QASatpalSmartCard()
    }

    /**
     * Both the notes buttons lead to openNotes, so they behave the same from this screen.
     */
    private suspend fun openScopeOfRepair() {
        setTrack(false)
        // Show scope of repair screen
        director?.goTo_SelectItemsToRepair()
        // Transporter.mRedirectFlowData is read only after goTo_SelectItemsToRepair. Whatever that
        // shared value holds at that moment is both added to the job's flow and navigated to.
        FragmentDataUtil.addFlowFragment(
            job, Transporter.mRedirectFlowData
        )
        director?.goTo(Transporter.mRedirectFlowData.mFragment)
    }

    private suspend fun openJobManager() {
        setTrack(false)
        // Job Manager - Add/Remove Skills/Jobs
        director?.goTo_AddJobs()
    }

    private suspend fun rescheduleAppointment() {
        setTrack(false)
        director?.goTo_SetAppointmentDate()
    }

    private suspend fun doneAssessing(): Boolean {
        // Done assessing is the one action that keeps this page tracked in the flow list.
        setTrack(true)
        val localJobHelper = job.helper

        val skillId = job.skillID
        // Skill 14 sets state 98 and reports it, 42 sets a temporary state 26 and saves it, 44
        // applies suspendSetReturnToStateOrDefault with 89, and 45 only reports to the server. Any
        // other skill only updates tracking.
        if (skillId == 14) {
            // Set the state of the job to Done assessing
            localJobHelper.suspendSetStateId(baseActivity, 98)

            // Update to server
            localJobHelper.updateJobToServer(
                baseActivity,
                "Loss Adjuster is Done assessing"
            )

            // Go to the next task page instead
            director?.goTo_CircumstanceOfLoss()
        } else if (skillId == 42) {
            // Go to the next task page instead
            director?.goTo_IsThisValidClaim()
            // Unlike the other branches, skill 42 navigates first and changes the state
            // afterwards.
            localJobHelper.suspendSetTempStateAndSave(
                baseActivity,
                26,
                true
            )
        } else if (skillId == 44) {
            localJobHelper.suspendSetReturnToStateOrDefault(baseActivity, 89)

            // Go to the next task page instead
            director?.goTo_CircumstanceOfLoss()
        } else if (skillId == 45) {
            // Update to server
            localJobHelper.updateJobToServer(
                baseActivity,
                "Electronic Assessor is Done assessing"
            )

            // Go to the next task page instead
            director?.goTo_CircumstanceOfLoss()
        }
        return true
    }

    override fun viewCreated() {}

    // ****** ****** ONLY RELATE TO CHECKWORK **** ***************************************
    private suspend fun checkWorkInProgress(job: Job, callback: suspend () -> Unit) {
        // Works on the IO dispatcher and holds the mutex, so the check started by init and the one
        // in onButtonSelected cannot interleave. On a successful server update, the callback runs
        // in a new main-thread coroutine. On an error, a network dialog is shown and the callback
        // is never called.
        withContext(
            DispatchersHelper.IO
        ) {
            checkWorkMutex.withLock {
            // Skill 44 compares job.stateId, while the other skills compare jobHelper.stateId.
            if (job.skillID == 44) {
                // Start the assessment
                if (job.stateId != 24) {
                    // The state is set before the update is sent, so the state stays 24 even if
                    // the server call fails.
                    job.setState(24)
                    val jobHelper = job.helper

                    // Let server know what we did
                    jobHelper.updateJobToServer(baseActivity,
                        "Internal Assessor - Starting Assessment.",
                        onSuccess = {
                            CoroutineScope(DispatchersHelper.main).launch {
                                callback()
                            }
                        },
                        onError = {
                            CoroutineScope(DispatchersHelper.main).launch {
                                Notify.with(baseActivity).dialog()
                                    .title(R.string.network_error)
                                    .message(R.string.cannot_contact_server)
                                    .positive({ _, _ -> })
                                    .show()
                            }
                        })
                } else {
                    // Already at 24, so no server call is made and the callback runs directly on
                    // the main thread.
                    withContext(
                        DispatchersHelper.main
                    ) {
                        callback()
                    }
                }
            } else {
                val jobHelper = job.helper
                val stateId = jobHelper.stateId
                // Only states 32, 37 and 106 cause a change; any other state just runs the
                // callback.
                if (stateId != 32 && stateId != 37 && stateId != 106) {
                    // Run the callback on the UI thread
                    withContext(
                        DispatchersHelper.main
                    ) {
                        callback()
                    }
                } else if (stateId == 32) {
                    // Indicate to system we have now started work on this job at an inspection level
                    if (User.getInstance().isAssessor) {
                        jobHelper.suspendSetStateId(
                            baseActivity,
                            106
                        )
                    } else {
                        jobHelper.suspendSetStateId(
                            baseActivity,
                            37
                        )
                    }

                    // Let server know what we did
                    jobHelper.updateJobToServer(baseActivity,
                        "Assessor - setting on-site",
                        onSuccess = {
                            CoroutineScope(DispatchersHelper.main).launch {
                                callback()
                            }
                        },
                        onError = {
                            CoroutineScope(DispatchersHelper.main).launch {
                                Notify.with(baseActivity).dialog()
                                    .title(R.string.network_error)
                                    .message(R.string.cannot_contact_server)
                                    .positive({ _, _ -> })
                                    .show()
                            }
                        })
                } else {
                    // Reached for states 37 and 106 only, since 32 was handled above.
                    if (job.skillID == 14) {
                        jobHelper.suspendSetStateId(
                            baseActivity,
                            98
                        )
                    } else {
                        jobHelper.suspendSetStateId(
                            baseActivity,
                            24
                        )
                    }

                    // Let server know what we did
                    jobHelper.updateJobToServer(baseActivity,
                        "Assessor - setting work in progress",
                        onSuccess = {
                            CoroutineScope(DispatchersHelper.main).launch {
                                callback()
                            }
                        },
                        onError = {
                            CoroutineScope(DispatchersHelper.main).launch {
                                Notify.with(baseActivity).dialog()
                                    .title(R.string.network_error)
                                    .message(R.string.cannot_contact_server)
                                    .positive({ _, _ -> })
                                    .show()
                            }
                        })
                }
            }
            }
        }
    }

    private suspend fun setTrack(track: Boolean): Boolean {
        // Runs on the default dispatcher and returns whatever removeUnTracked returns, after the
        // flag change.
        return withContext(DispatchersHelper.default) {
            // Only the first entry for myPage is changed. If no entry matches, no flag is set, but
            // removeUnTracked still runs.
            for (data in FragmentDataUtil.getFlowFragments()) {
                if (data.mFragment == myPage) {
                    data.mTrack = track
                    break
                }
            }
            FragmentDataUtil.removeUnTracked()
        }
    }
}
