/*
 * Reloads the job from the database, then uses the pressed view's tag to upload, move to the next
 * step, or show the upload-failure dialog.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.view.View

import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.ui.activity.base.BaseActivity

internal suspend fun FragmentPhotoCapture.submitAction(v: View, answer: List<String>) {
    // The reload finishes before the tag check, so each follow-up action sees the freshly loaded
    // job.
    withContext(DispatchersHelper.DB) {
        job = job.helper.loadJobFromDB(BaseActivity.mContext)
    }

    // The tag of the pressed view selects the follow-up action
    when (v.tag) {
        0 -> upload()
        1 -> moveNext(answer)
        2 -> showImageUploadFailureDialog(answer)
        else -> allDone = false
    }
}
