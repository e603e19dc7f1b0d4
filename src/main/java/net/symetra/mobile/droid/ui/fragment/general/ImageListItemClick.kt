/*
 * Adapts FragmentPhotoCapture.onImageListItemClick to a (JobImage, View) -> Unit function,
 * forwarding both arguments unchanged.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.view.View
import net.symetra.mobile.droid.datacontracts.receive.JobImage

private class ImageListItemClick(private val capture: FragmentPhotoCapture) : Function2<JobImage, View, Unit> {
    override fun invoke(p1: JobImage, p2: View) {
        capture.onImageListItemClick(p1, p2)
    }
}
