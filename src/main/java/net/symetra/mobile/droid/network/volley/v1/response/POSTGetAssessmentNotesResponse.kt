/*
 * Stores a response's assessment notes against a job: with() builds a processor, and save or
 * saveNow puts the payload into the job's notes manager and saves it on the IO dispatcher.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.AssessmentNoteResponse
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

class POSTGetAssessmentNotesResponse : PayloadListResponse<AssessmentNoteResponse>() {

    fun with(context: Context): ResponseProcessor {
        return ResponseProcessor(context, this)
    }

    class ResponseProcessor(
        private val context: Context,
        val response: POSTGetAssessmentNotesResponse
    ) {
        @JvmOverloads
        fun save(job: Job, callback: (() -> Unit)? = null) {
            // The callback runs only after saveNow returns, back on the main dispatcher.
            CoroutineScope(DispatchersHelper.main).launch {
                saveNow(job)
                callback?.invoke()
            }
        }

        suspend fun saveNow(job: Job) = withContext(DispatchersHelper.IO)
        {
            job.helper.assessmentNotesManager.setFromResponse(response.payload)
            // Saves with the shared BaseFragment.baseActivity, not the processor's own context.
            job.helper.assessmentNotesManager.saveAssessmentNotes(BaseFragment.baseActivity)
        }
    }
}
