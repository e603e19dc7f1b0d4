package net.symetra.mobile.droid.classes

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.network.volley.v1.response.models.AssessmentNoteResponse
import net.symetra.mobile.droid.util.Notify

/** The assessment notes of one job: takes the server's list and stores it in place of the sent notes. */
class AssessmentNotesManager(private val jobId: Long) {
    private var notes: List<AssessmentNote> = emptyList()

    fun setFromResponse(payload: List<AssessmentNoteResponse>) {
        notes = payload.map { AssessmentNote(it, true, false) }
    }

    /** Notes not sent yet stay; the sent ones are replaced by the server's copy. */
    suspend fun saveAssessmentNotesNow(context: Context) = withContext(DispatchersHelper.DB) {
        val dao = AppDatabase.getDb(context).assessmentNoteDao
        dao.delete(dao.getSentNotesForJob(jobId))
        notes.forEach { dao.insert(it) }
    }

    suspend fun saveAssessmentNotes(context: Context) = saveAssessmentNotesNow(context)

    /** Reads the stored notes, then broadcasts [done] locally. */
    fun loadAssessmentNotes(context: Context, done: Intent) {
        CoroutineScope(DispatchersHelper.DB).launch {
            notes = AppDatabase.getDb(context).assessmentNoteDao.getByJobId(jobId).orEmpty().filterNotNull()
            Notify.with(context).localBroadcast().send(done)
        }
    }
}
