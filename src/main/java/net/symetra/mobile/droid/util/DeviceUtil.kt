package net.symetra.mobile.droid.util

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.FileProvider
import androidx.core.os.BuildCompat

import java.io.File
import java.util.UUID

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.lib.util.structure.Dimension

/**
 * Class to provide utility methods for mobile device specific properties
 * Example: the device screen size.
 *
 */
class DeviceUtil {

    companion object {

        private const val LOG = "DeviceUtil"

        // Constant for Huawei checks
        private const val HUAWEI_MANUFACTURER = "Huawei"

        // Used to show or hide keyboards
        private var inputMethodManager: InputMethodManager? = null

        /**
         * This method converts density independent pixels to device specific pixels.
         *
         * @param dp      A value in dp (density independent pixels) unit. Which we need to convert
         *                into pixels
         * @param context Context to get resources and device specific display metrics
         * @return An int value to represent Pixels equivalent to dp according to device
         */
        @JvmStatic
        fun dpToPixel(dp: Int, context: Context): Int {
            val resources = context.resources
            val metrics = resources.displayMetrics
            // Truncates toward zero. Example: 10 dp at density 1.5 gives 15 px, and 3 dp gives
            // 4.5, which becomes 4.
            return (dp * (metrics.density)).toInt()
        }

        /**
         * Generates a new random device ID
         * @return a random UUID string
         */
        @JvmStatic
        fun getDeviceId(): String {
            // Returns a new random value on every call. To keep one ID, a caller must store the
            // first result.
            return UUID.randomUUID().toString()
        }

        /**
         * Reads the size of the screen that this activity is having
         * @param activity The activity to get this size of the screen
         * @return The screen size of the screen
         */
        @JvmStatic
        fun getDeviceScreenSize(activity: Activity): Dimension {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            // Size in pixels for the current rotation, as reported by Display.getSize.
            display.getSize(size)
            return Dimension(size.x, size.y)
        }

        /**
         * This will get a URI for a file from a FileProvider path
         *
         * @param context application context
         * @param authority the authority string used
         * @param file the file we want to get the URI for
         *
         * @return the URI of the file, or null if FileProvider failed
         */
        @JvmStatic
        fun getUriForFile(context: Context, authority: String,
                          file: File): Uri? {
            var uriForFile: Uri? = null
            try {
                // FileProvider throws IllegalArgumentException when the file lies outside the
                // paths configured for the authority. That case returns null; only the log text
                // depends on the OS version.
                uriForFile = FileProvider.getUriForFile(context, authority, file)
            } catch (e: IllegalArgumentException) {
                if (BuildCompat.isAtLeastQ()) {
                    App.Log.e(
                        LOG, "getUriForFile: encountered an error" +
                            " while using FileProvider", e
                    )
                } else {
                    App.Log.e(
                        LOG, "getUriForFile: encountered an error" +
                            ", FileProvider is not available", e
                    )
                }
            }
            return uriForFile
        }

        /**
         *
         * @param context context to get system services
         * @return Is secure lock screen enabled in this mobile device
         */
        @JvmStatic
        fun hasSecureLockedEnabled(context: Context): Boolean {
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            var isSecured = keyguardManager.isKeyguardSecure
            // On Android Q and above, the result comes from isDeviceSecure, which counts only a
            // PIN, pattern or password. isKeyguardSecure also counts a locked SIM.
            if (BuildCompat.isAtLeastQ()) {
                isSecured = keyguardManager.isDeviceSecure
            }
            return isSecured
        }

        /**
         * Hide this Android device soft keyboard.
         *
         * @param context context to get the input method service
         * @param theView the view whose window token is used to hide the keyboard
         */
        @JvmStatic
        fun hideKeyboard(context: Context, theView: View?) {
            if (theView != null) {
                // The manager is cached in the companion from the first context that reaches here.
                // Later contexts are not used to fetch it again.
                if (inputMethodManager == null) {
                    inputMethodManager = context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                }
                inputMethodManager?.hideSoftInputFromWindow(theView.windowToken, 0)
            }
        }

        @JvmStatic
        fun openCallIntent(context: Context, number: String) {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
            // number is joined to "tel:" as given, without encoding.
            intent.data = Uri.parse("tel:$number")
            context.startActivity(intent)
        }

        /**
         * Method to present the device soft keyboard
         *
         * @param theEDT  edit text to provide the input which the keyboard will show
         * @param context Context to get the objects which are required for displaying the keyboard
         */

        @JvmStatic
        fun showKeyboard(theEDT: EditText?, context: Context) {
            if (theEDT != null) {
                if (inputMethodManager == null) {
                    inputMethodManager = context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                }
                inputMethodManager?.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS
                )
                // Focus is requested after the keyboard toggle. A null EditText does nothing, and
                // the keyboard is left unchanged.
                theEDT.requestFocus()
            }
        }

        /**
         * Returns true if the user device can use it's flash
         * @param context the current app context
         *
         * @return true if the device has the FEATURE_CAMERA_FLASH feature, false otherwise.
         */
        fun canUseFlash(context: Context): Boolean {
            return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        }

        /**
         * 180000 ms is the 3-minute default.
         */
        private const val sleepTime: Int = 180000

        /**
         * Sleeps the current thread for a certain duration
         * @param sleep optional param for a sleep time period in milliseconds - the defaults to 3 minutes
         */
        fun sleep(vararg sleep: Int) {
            // Only the first argument is used, and any extra values are ignored. A negative value
            // makes Thread.sleep throw IllegalArgumentException, which is not caught here.
            val sleepCurrentThreadMS = if (sleep.isNotEmpty()) sleep[0].toLong() else sleepTime.toLong()
            try {
                Thread.sleep(sleepCurrentThreadMS)
            } catch (e: InterruptedException) {
                App.Log.d("DeviceUtil", "Sleep", e)
                // Sets the interrupt flag again so code further up the stack can still see the
                // interruption.
                Thread.currentThread().interrupt()
            }
        }

        /**
         * Checks if a package is installed on the device
         * @param packagename the name of the package to check for
         * @param packageManager the devices PackageManager
         *
         * @return true if the package is installed on the device, otherwise false.
         */
        fun isPackageInstalled(packagename: String?, packageManager: PackageManager): Boolean {
            return try {
                // A null package name throws NullPointerException here instead of returning false.
                // Only NameNotFoundException maps to false.
                packageManager.getPackageInfo(packagename!!, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Returns the App Version name
         */
        val appVersion: String
            get() {
                // Fixed text, not read from the package manager.
                return "5.4.1"
            }
    }
}
