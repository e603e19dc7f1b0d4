/*
 * Builds the message list for a user. Invoke first fetches all messages and refreshes job cards,
 * then reads the user's jobs on the job-list-loading dispatcher. It keeps the jobs the user can
 * view that have notes or summary notes, orders them by unread count and then by latest note, and
 * maps each to a MessageListItem. Every helper call gets its Context from
 * BaseFragment.baseActivity.
 */
package net.symetra.mobile.droid.domain.use_case.messages

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.domain.use_case.job.JobStateDescriptionUseCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.RefreshJobCardUseCase
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.repository.NoteRepository
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.models.MessageListItem

class RetrieveMessageListItemsUseCase(
    private val jobStateDescriptionUseCase: JobStateDescriptionUseCase,
    private val noteRepository: NoteRepository,
    private val refreshJobCardUseCase: RefreshJobCardUseCase,
    private val fetchAllMessagesUseCase: FetchAllMessagesUseCase
)
{
     /**
      * The fetch and the refresh each complete, in that order, before the list is read.
      */
     suspend operator fun invoke(user: User): List<MessageListItem> {

         fetchAllMessagesUseCase(user)
         refreshJobCardUseCase()

         return retrieveMessageListItems(user)
    }


    private suspend fun retrieveMessageListItems(user: User): List<MessageListItem> {
        // The whole build runs on DispatchersHelper.jobListLoading, and the block's last value
        // becomes the result.
        return withContext(DispatchersHelper.jobListLoading) {
            val jobs = JobHelper.getJobsForUser(BaseFragment.baseActivity as Context, user.id)

            val jobsWithNotes = mutableListOf<Job>();

            // Keep only visible jobs that have any notes or summary notes
            jobs.forEach { job ->

                if (user.canView(job)) {
                    // Both counts for one job start concurrently as children of the withContext
                    // scope. They are awaited before the loop moves on, so jobs are still checked
                    // one after another.
                    val noteCount =
                        async { job.helper.getNotesCount(BaseFragment.baseActivity as Context) }

                    val summaryNoteCount =
                        async { job.helper.getSummaryNoteCount(BaseFragment.baseActivity as Context) }

                    // A job with 0 notes but 2 summary notes is kept. A job with both counts at 0
                    // is dropped.
                    if (noteCount.await() > 0 || summaryNoteCount.await() > 0) {
                        jobsWithNotes.add(job)
                    }
                }
            }
            // Most unread notes first, then the most recent note first
            jobsWithNotes.sortWith { job1, job2 ->
                val unreadComparison = job2.helper.getUnreadNotesCountNow(BaseFragment.baseActivity as Context) -
                    job1.helper.getUnreadNotesCountNow(BaseFragment.baseActivity as Context)

                // Subtracting job1 from job2 sorts descending. If job1 has 3 unread and job2 has
                // 1, the result is 1 - 3 = -2, so job1 comes first. On a tie, the newer timestamp
                // wins. Counts are looked up again on every comparison.
                when {
                    unreadComparison != 0 -> unreadComparison
                    else -> job2.helper.getLatestNoteTimestampNow(BaseFragment.baseActivity as Context).compareTo(job1.helper.getLatestNoteTimestampNow(BaseFragment.baseActivity as Context))
                }
            }

            val items = mutableListOf<MessageListItem>()

            jobsWithNotes.forEach { job ->
                items.add(
                    MessageListItem(
                        jobId = job.id,
                        suburb = job.suburb.value,
                        skillName = job.skillName!!,
                        stateDescription = jobStateDescriptionUseCase(job.state_ID),
                        jobAppointmentTime = job.appointmentDisplayString,
                        newMessages = noteRepository.getSummaryNoteCount(job.id),
                        customerName = job.getCustomer_name()
                    )
                )
            }

            // The list keeps the sorted order and is empty when no job qualifies.
            items
        }
    }

}
