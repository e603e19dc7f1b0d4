/*
 * Registers the photo capture screen's observers, the first two scoped to the job's id.
 */
package net.symetra.mobile.droid.ui.fragment.general

fun FragmentPhotoCapture.observeJobs() {
  observeImages(this.job.id)
  observeFailedImagesCounts(this.job.id)
  observeDeleteAction()
  observeSubmitActionState()
  observeUpdatedImagesCount()
}
