/*
 * Shows a Notify toast on the shared base activity from a string resource, passing count twice to
 * its text step.
 */
package net.symetra.mobile.droid.ui.fragment.general

import androidx.annotation.StringRes

import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.util.Notify

internal fun FragmentPhotoCapture.showNotifyToast(@StringRes res: Int, count: Int) {
    with(BaseFragment.baseActivity) {
        Notify
            .with(this)
            .toast()
            .text(res, count, count)
            .show()
    }
}
