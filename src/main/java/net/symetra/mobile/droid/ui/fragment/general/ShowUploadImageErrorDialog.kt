/*
 * Shows a yes/cancel upload-error dialog whose plural message takes the selected image count as
 * both quantity and format argument, so three images pick the plural form and print 3.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.DialogInterface
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.util.Notify

internal fun showUploadImageErrorDialog(instance: FragmentPhotoCapture) {
    Notify.with(instance.requireContext()).dialog().yesCancel().title(R.string.upload_image_error)
        .message(
            R.plurals.check_upload_images,
            instance.viewModel.selectedImageList.size,
            instance.viewModel.selectedImageList.size
        )
        .positive(
            { di: DialogInterface, which: Int ->
                di.dismiss()
                // Continue dismisses the dialog and retries the upload.
                instance.uploadImage()
            }, R.string.mod_continue
        )
        .negative(
            { di: DialogInterface, which: Int ->
                di.dismiss()
                // Cancel dismisses the dialog and clears the capture's allDone flag.
                instance.allDone = false
            }, R.string.cancel
        )
        .show()
}
