package net.symetra.mobile.droid.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.volley.VolleyError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.JobTlAssignActivityBinding
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.StaffMemberHelper
import net.symetra.mobile.droid.helper.UserHelper
import net.symetra.mobile.droid.network.volley.v1.request.POSTAssignTeamLeaderRequest
import net.symetra.mobile.droid.network.volley.v1.response.POSTAssignTeamLeaderResponse
import net.symetra.mobile.droid.ui.activity.base.BaseNotificationJobActivity
import net.symetra.mobile.droid.ui.adapter.ButtonListAdapterOld
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

class AllocateTeamLeaderActivity : BaseNotificationJobActivity() {

    private val buttonListItems = mutableListOf<ButtonListItem>()
    private val binding: JobTlAssignActivityBinding by viewBinding(JobTlAssignActivityBinding::inflate)

    companion object {
        const val RefreshUIWhat = "Job Allocated"
        const val REQUEST_CODE = 4104
    }

    override fun getTypeIdentifier(): Int {
        return 2
    }

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {

        // Remove from allocation queue
        App.jobAllocationQueue.remove(jobID)

        // We need to build job helper on a background thread
        setUpHandler.doBackgroundWork {

            // Load details of the job
            loadJob()

            // Work out the SP ID of the current logged in user
            var spId: Long = 0

            // Setup with the helper methods
            val userHelper = UserHelper.with(applicationContext)
            // Falls back to the User singleton's string spId when the logged-in user row holds none
            // (-1, as its query does not read it). If that can't be parsed, spId stays 0 and the
            // staff lookup still runs with that value.
            userHelper.getCurrentLoggedInUser()?.spId?.takeIf { it != -1L }?.let {
                spId = it
            } ?: run {
                try {
                    spId = java.lang.Long.valueOf(User.getInstance().spId)
                } catch (ex: Exception) {

                    // Unable to obtain the current logged in user's SPID
                    spId = 0
                    Notify.with(this).dialog()
                        .title("Application error")
                        .message("We were unable to process the current logged in user. Please try again.")
                        .show()
                    App.Log.e(this, "Unable to get SP ID:", ex)
                }
            }

            // Get the list of staff members with role = team leader (role 10)
            val staffMemberHelper: StaffMemberHelper = StaffMemberHelper.with(this)
            val staffMembers = staffMemberHelper.getStaffMembersWithRole(
                spId,
                10
            )

            // How many staff members are there with that role?
            if (staffMembers.isNotEmpty()) {

                // Iterate through the staff members requested
                staffMembers.forEach {
                    // An empty result adds one white placeholder row instead, so the list is never
                    // empty.
                    buttonListItems.add(ButtonListItem(it, App.ButtonColor.blue))
                }
            } else {

                // Add item indicating no staff members with team leader role
                buttonListItems.add(
                    ButtonListItem(
                        this.getString(R.string.no_team_leaders_available),
                        App.ButtonColor.white
                    )
                )
            }
        }

        // All UI setup done
        setUpHandler.onUiSetupDone()
    }

    override fun onSetUpReady() {

        // Bind to UI controls
        binding.list.adapter = ButtonListAdapterOld(this, buttonListItems, View.OnClickListener {
            // The cast throws if a row's tag is not a ButtonListItem.
            onTeamLeaderSelected(it.tag as ButtonListItem)
        })
    }

    /**
     * The placeholder row is recognised only by its text matching the string resource, so taps on
     * it send no request; any real item whose text equals that string would also be ignored.
     */
    private fun onTeamLeaderSelected(itemSelected: ButtonListItem) {

        // Make certain item selected is a staff member
        if (itemSelected.text != this.getString(R.string.no_team_leaders_available)) {

            // Show progress indicator
            binding.progressText.text = getString(
                R.string.allocating_team_leader_x,
                itemSelected.staffmember.fullName
            )
            // The progress group is hidden again only in onError; on success the activity finishes
            // instead.
            binding.progressGroup.visibility = View.VISIBLE

            // Assign to server as current assigned team leader
            POSTAssignTeamLeaderRequest.executeCall(
                this,
                jobID.toInt(),
                itemSelected.staffmember.id,
                (::onResponse),
                (::onError)
            )
        }
    }

    private fun onResponse(response: POSTAssignTeamLeaderResponse) {

        CoroutineScope(DispatchersHelper.default).launch {

            // Update state locally (state 22)
            if (jobHelper != null) {
                // Runs on the default dispatcher before switching to main, so the local state is
                // written before the activity finishes. If jobHelper is null the state is left
                // unchanged, but the toast, cancel and finish still happen.
                jobHelper!!.job.helper.suspendSetStateId(
                    this@AllocateTeamLeaderActivity,
                    22
                )
            }

            // Resume in the main dispatcher
            withContext(DispatchersHelper.main) {

                val notify = Notify.with(this@AllocateTeamLeaderActivity)
                notify
                    .toast()
                    .text(response.payload.reason)
                    .show()

                // Cancel the notification
                val nManager = notify.notification()
                // The notification id is the job ID offset by 1083, so job 5 is cancelled as id
                // 6083; only a notification posted under that same id is removed.
                nManager.cancel(jobID.toInt() + Notify.ID_JOB_NOTIFICATION)

                // Finish the activity
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun onError(error: VolleyError?) {

        // Display the error
        var text = error?.localizedMessage
        // isEmpty is true for both null and "", so text is non-null from here on.
        if (TextUtils.isEmpty(text)) {

            // Use a generic error response
            text = this.getString(R.string.error_sending_to_server)
        }

        // Notify
        Notify.with(this).toast().text(text!!).show()

        // Hide progress bar
        binding.progressGroup.visibility = View.GONE
    }
}
