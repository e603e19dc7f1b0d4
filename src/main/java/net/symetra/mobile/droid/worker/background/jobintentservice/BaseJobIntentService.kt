/*
 * Base class for the app's JobIntentService workers. Its companion holds the job IDs passed to
 * JobIntentService.enqueueWork, and each ID is a distinct number.
 */
package net.symetra.mobile.droid.worker.background.jobintentservice

import androidx.core.app.JobIntentService

abstract class BaseJobIntentService : JobIntentService() {
    companion object {
        const val AllInfoServiceID = 1013
        const val BOQServiceID = 1014
        const val ImageUploadServiceID = 1017
        const val JobCleanerServiceID = 1016
        const val NetworkCallbackServiceID = 1011
        const val SendNotesServiceID = 1015
        const val SummaryServiceID = 1012
    }
}
