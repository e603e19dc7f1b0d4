package net.symetra.mobile.droid.domain.use_case.job

import com.lorvavo.bradley.dataobject.DataObject

import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.dto.UpdateJobRequestData
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateJobBody
import net.symetra.mobile.droid.network.volley.v1.body.models.NewAppointment
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob
import net.symetra.mobile.droid.repository.JobRepository

/**
 * Loads the job named in UpdateJobRequestData, can move its temp state into its real state, then
 * builds a POSTUpdateJobBody and sends it through JobRepository; invoke fills the request's job
 * field, which the private helpers read, so they depend on invoke running first.
 */
class UpdateRemoteJobUseCase(private val jobRepository: JobRepository) {

    suspend operator fun invoke(updateJobRequestData: UpdateJobRequestData)
            : NetworkState<ResponseJob> {
        val job = jobRepository.findJobById(updateJobRequestData.jobId)
        // The body builder reads updateJobRequestData.job instead of looking the job up again, so
        // this assignment must come before updateRemoteJob.
        updateJobRequestData.job = job

        if (updateJobRequestData.applyTempState) {
            // If the job's tempState is 0, applyTempState returns false and the call ends with an
            // error state without any network request.
            if (!applyTempState(job)) {
                return NetworkState.Error(
                    "Sorry,something went wrong, please try again later",
                    Exception("Sorry,something went wrong, please try again later")
                )
            }
        }

        return updateRemoteJob(updateJobRequestData)
    }

    private suspend fun updateRemoteJob(updateJobRequestData: UpdateJobRequestData)
            : NetworkState<ResponseJob> {
        val body = buildUpdateJobRequestBody(updateJobRequestData)
        return jobRepository.updateRemoteJobState(body)
    }

    private suspend fun buildUpdateJobRequestBody(
        updateJobRequestData: UpdateJobRequestData
    ): POSTUpdateJobBody {
        val job = updateJobRequestData.job
        val body = POSTUpdateJobBody(
            job.id, updateJobRequestData.reason, job.serverState
        ).apply {
            withNewState(updateJobRequestData.nextState)
            // The job is fetched again by id only to read its helper's jobInformation; id,
            // serverState and the appointment come from the job stored on the request.
            val jobHelper = jobRepository.findJobById(job.id)
            withJobInformation(jobHelper.helper.jobInformation)
            // Office use is added only when the repository returns an entry for this job id with a
            // non-null officeUse; otherwise the body goes out without it.
            setOfficeUseObject(this, job.id)
            if (updateJobRequestData.createReport) {
                setCreateSpReportFlag()
            }
            if (updateJobRequestData.withAppointment) {
                // A job with no newAppointment adds no appointment, even when withAppointment is
                // set.
                job.getJobAppointmentInfo()?.let { withAppointment(it) }
            }
        }
        return body
    }

    private suspend fun setOfficeUseObject(
        body: POSTUpdateJobBody,
        jobId: Long
    ) {
        jobRepository.getOfficeUseForJobId(jobId)?.officeUse?.let { officeUse ->
            body.withOfficeUse(DataObject(officeUse.value))
        }
    }

    suspend fun applyTempState(job: Job): Boolean {
        var tempStateApplied = false
        if (job.tempState != 0) {
            // The state is copied before tempState is reset; for example, a tempState of 4 becomes
            // the state before setTempState(0, true) runs, and doing it the other way would lose
            // the 4.
            job.setState(job.tempState)
            job.setTempState(0, true)
            withContext(DispatchersHelper.DB) {
                // The values are read after setState and setTempState, so the repository and the
                // merge into User receive the updated job fields.
                jobRepository.applyTempState(
                    job.id,
                    job.state_ID,
                    job.tempState,
                    job.stateChanged,
                    job.updateOffLineCacheToService
                )
                User.getInstance().mergeJobIntoLocalListAndCurrentJobK(
                    job,
                    true
                )
            }
            tempStateApplied = true
        }
        return tempStateApplied
    }

}

fun Job.getJobAppointmentInfo(): NewAppointment? {
    return newAppointment?.let { nextAppointmentDate ->
        var appointmentReason = ""
        // appointmentReason stays an empty string when jobInformation has no paused_reason entry
        // or that entry is null.
        if (helper.jobInformationContains("paused_reason")) {
            helper.jobInformation["paused_reason"]?.let { pausedReasonEl ->
                appointmentReason = pausedReasonEl.getValueAsString("")
            }
        }
        NewAppointment(
            nextAppointmentDate,
            appointmentReason,
            atBeforeAfterTypeID.toInt()
        )
    }
}
