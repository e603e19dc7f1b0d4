/*
 * Declares note counts by user, job, claim ids or overall, each returned from a suspend call as an
 * Int, plus one per-job server fetch returning NetworkState<Unit>, which carries no data.
 */
package net.symetra.mobile.droid.repository

import net.symetra.mobile.droid.network.util.NetworkState

interface NoteRepository {
    suspend fun getTotalUnreadCountForUser(userId: Int) : Int

    suspend fun getTotalNumberOfNotes(): Int

    suspend fun getNumberOfNotesForByJobId(jobId: Long): Int

    suspend fun fetchNotesForJobFromServer(jobId: Long): NetworkState<Unit>

    suspend fun getTotalNotesCountForClaimIds(claimId: List<Long>): Int

    suspend fun getSummaryNoteCount(jobId: Long): Int

    suspend fun getSummaryNoteCountByJobId(jobId: Long): Int
}
