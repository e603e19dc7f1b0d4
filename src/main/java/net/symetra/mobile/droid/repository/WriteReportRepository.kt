/*
 * Saves report text as a new note, then writes it into the job's information and passes the
 * reloaded job to a callback. with(context) builds a new instance per call, each holding the app
 * database. The note is saved before saveToJobInfo runs, and onSaved is called inside the Room
 * transaction, so an exception from it rolls back the job update.
 */
package net.symetra.mobile.droid.repository

import android.content.Context

import androidx.room.withTransaction

import kotlinx.coroutines.withContext

import com.lorvavo.bradley.dataobject.node.DataElement

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

class WriteReportRepository private constructor(context: Context) {

    companion object {

        @JvmStatic
        fun with(context: Context): WriteReportRepository {
            return WriteReportRepository(context)
        }
    }

    private val database = AppDatabase.getDb(context.applicationContext)

    suspend fun saveNoteAndJobInfo(job: Job, textEntered: String, onSaved: suspend (Job) -> Unit) {

        val note = Note.makeNewNote(job, "", textEntered, "", false, true)
        // The note helper gets the shared base activity as its context, not the context passed to
        // this repository.
        NoteHelper.with(BaseFragment.baseActivity as Context).apply {
            suspendSaveNote(note).also {
                saveToJobInfo(job, textEntered, onSaved)
            }
        }
    }

    // Writes the report text into the job information and reloads the job inside one transaction.
    private suspend fun saveToJobInfo(job: Job, message: String, onSaved: suspend (Job) -> Unit) {
        withContext(DispatchersHelper.DB) {
            database.withTransaction {
                job.helper.jobInformation.update(
                    DataElement("job_report", message, true))
                database.jobDao.updateJobInformation(job)
                // The !! throws if the job row is missing, which makes withTransaction roll back
                // the update and skips onSaved.
                database.jobDao.findJobById(job.id)!!.let {
                    User.getInstance().currentJob = it
                    onSaved(it)
                }
            }
        }
    }
}
