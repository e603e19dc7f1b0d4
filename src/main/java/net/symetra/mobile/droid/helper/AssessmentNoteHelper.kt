package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.classes.AssessmentNote
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.datacontracts.receive.User

/** Stored assessment notes, for sending them and taking back the server's copy. */
class AssessmentNoteHelper private constructor(context: Context) {

    private val db = AppDatabase.getDb(context)

    /** Ids of the notes not yet sent on the signed-in user's jobs. */
    suspend fun getAssessmentNoteIDsToSend(): List<Long> =
        db.assessmentNoteDao.getUnsentNoteIDsWithJobId(db.jobDao.getJobIdsForUser(User.getInstance().id)).orEmpty().filterNotNull()

    fun getAssessmentNoteById(id: Long): AssessmentNote? = db.assessmentNoteDao.getById(id)

    suspend fun updateNote(note: AssessmentNote) = db.assessmentNoteDao.update(note)

    suspend fun replace(oldId: Long, note: AssessmentNote) = db.assessmentNoteDao.replace(oldId, note)

    companion object {
        fun withWorker(context: Context) = AssessmentNoteHelper(context)
    }
}
