package net.symetra.mobile.droid.helper

import android.content.Context

/**
 * Returns the ids of the user's jobs whose summary note count exceeds the locally stored notes.
 */
suspend fun JobHelper.Companion.getJobIdsThatNeedToFetchNotesNow(context: Context, userId: Int): List<Long> {
    val jobIdsToReturn: MutableList<Long> = mutableListOf()
    with(UserHelper.with(context)) {
        // When no fetch is needed, the loop is skipped and an empty list is returned.
        if (checkNeedsFetchNotesNow(userId)) {
            val jobIds = getJobIdsForUserNow(context, userId)
            for (jobId in jobIds) {
                // Strictly greater: jobs whose local note count equals the summary count are
                // skipped.
                if (jobDb(context).getSummaryNoteCount(jobId) > NoteHelper.withWorker(context).getNotesCountForJobNow(jobId)) {
                    jobIdsToReturn.add(jobId)
                }
            }
        }
        return jobIdsToReturn
    }
}
