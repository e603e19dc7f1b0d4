/*
 * Wraps FragmentPhotoCapture.onImageListItemLongClick as a (JobImage, View) -> Boolean function,
 * returning the capture's Boolean result unchanged to the caller.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.view.View
import net.symetra.mobile.droid.datacontracts.receive.JobImage

private class ImageListItemLongClick(private val capture: FragmentPhotoCapture) : Function2<JobImage, View, Boolean> {
    override fun invoke(p1: JobImage, p2: View): Boolean {
        return capture.onImageListItemLongClick(p1, p2)
    }
}
