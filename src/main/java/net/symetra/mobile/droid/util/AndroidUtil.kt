/*
 * Holds two Java-static helpers: a Google Play services availability check that may show a
 * resolution dialog, and a test for whether the current thread is the main thread.
 */
package net.symetra.mobile.droid.util

import android.app.Activity
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class AndroidUtil {
    companion object {
        @JvmStatic
        fun checkPlayServices(context: Activity): Boolean {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
            if (status != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(status)) {
                    val errorDialog =
                        googleApiAvailability.getErrorDialog(context, status, -1)
                    errorDialog?.show()
                }
                // Any status other than SUCCESS yields false, whether or not a dialog was shown,
                // and a null dialog is skipped.
                return false
            }
            return true
        }

        @JvmStatic
        fun onMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
