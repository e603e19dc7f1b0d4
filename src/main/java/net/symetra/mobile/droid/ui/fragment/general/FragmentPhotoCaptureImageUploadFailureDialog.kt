/*
 * Handles the upload-failure dialog action by passing the answer straight to done.
 */
package net.symetra.mobile.droid.ui.fragment.general

internal suspend fun FragmentPhotoCapture.showImageUploadFailureDialogAction(answer : List<String>) {
    done(answer)
}
