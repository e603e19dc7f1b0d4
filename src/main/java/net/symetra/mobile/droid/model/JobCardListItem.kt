/*
 * Holds one card of a job list: the job, its list, its appointment display and its rows. From
 * these it derives the card's background drawable.
 */
package net.symetra.mobile.droid.model

import androidx.annotation.DrawableRes
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.AppointmentDateDisplay
import net.symetra.mobile.droid.model.enums.JobListType

data class JobCardListItem(
    val job: Job,
    val jobListType: JobListType,
    val appointmentDisplay: AppointmentDateDisplay,
    val jobCardUIItems: List<JobCardUIItem>
) {
    /**
     * Declared outside the constructor, so it takes no part in equals, hashCode or copy. A copy
     * starts collapsed.
     */
    var isExpended = false
    val appointmentDateDisplay get() = appointmentDisplay

    /** Requests and jobs the user cannot change are white; others are coloured by their appointment. */
    @get:DrawableRes
    val backGroundColor: Int
        get() = when {
            // The first branch that matches wins. For example, a passed job in state 25 is green,
            // not red.
            jobListType == JobListType.JOB_REQUESTS || !User.getInstance().canChange(job) -> R.drawable.rounded_corners_white
            job.state_ID in intArrayOf(22, 25, 26, 34) -> R.drawable.rounded_corners_green
            job.isPassed -> R.drawable.rounded_corners_red
            job.isToday -> R.drawable.rounded_corners_blue
            job.isTomorrow -> R.drawable.rounded_corners_orange
            else -> R.drawable.rounded_corners_green
        }
}
