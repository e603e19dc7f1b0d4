/*
 * Starts the app by setting up Sentry in production, marking the user logged out, starting
 * ServiceStartOnBoot and, when App.canMakeSmores() holds, requesting permissions. Login opens only
 * when two flags are both true: doneDelay, set after a single 1500 ms delay started from onResume,
 * and permissionsChecked. When permissions are not requested, permissionsChecked is set to true in
 * onCreate. Any onResume, or the end of the delay, can trigger gotoLogin. The doneLogin flag makes
 * sure LoginActivity starts at most once. On a successful login, a known NotificationFragment
 * value is forwarded to FragmentFrameActivity.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import io.sentry.android.core.SentryAndroid
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.databinding.ActivitySplashScreenBinding
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.worker.background.ServiceStartOnBoot

/**
 * Splash screen: shows a spinner, requests permissions where needed and then opens the login screen.
 */
class SplashScreen : BaseActivity() {

    private val binding by viewBinding(ActivitySplashScreenBinding::inflate)

    /**
     * Basic instance booleans.
     */
    private val doDelay = AtomicBoolean(false)
    private val doneDelay = AtomicBoolean(false)
    /**
     * Guards gotoLogin so that LoginActivity starts only once, even if onResume fires again or the
     * delay coroutine finishes after a resume has already opened it.
     */
    private val doneLogin = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {

        // Initialize Sentry Client
        if (App.PROD_MODE) SentryAndroid.init(applicationContext) { options -> options.environment = Tools101.getEnvironmentString(this) }

        super.onCreate(savedInstanceState)

        // Set global references
        mContext = this
        mActivity = this

        User.getInstance().setIsLoggedIn(false)

        val intent = Intent(this, ServiceStartOnBoot::class.java)
        startService(intent)

        if (App.canMakeSmores()) {
            permissionsChecked.set(false)
            checkAndRequestAllPermissions()
        } else {
            permissionsChecked.set(true)
        }
    }

    override fun onResume() {

        // A later resume, such as after a permission dialog closes, goes straight to login once
        // the delay has already passed.
        if (doneDelay.get() && permissionsChecked.get())
            gotoLogin()
        else CoroutineScope(DispatchersHelper.main).launch {

            // Display loading spinner ...
            binding.splashProgSpinner.visibility = View.VISIBLE

            // Only the first resume starts the delay. A resume during the delay skips it, finds
            // doneDelay false and does nothing, leaving the first coroutine to finish the check.
            if (doDelay.compareAndSet(false, true)) {
                delay(1500)
                doneDelay.set(true)
            }

            if (doneDelay.get() && permissionsChecked.get())
                gotoLogin()
        }

        super.onResume()
    }

    private fun gotoLogin() {

        if (doneLogin.compareAndSet(false, true)) {
            binding.splashProgSpinner.visibility = View.GONE
            val intent = Intent(this, LoginActivity::class.java)
            startActivityForResult(intent, 1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 1001) {

            if (resultCode == App.RC_LOGIN_SUCCESS) {
                // A missing extra becomes an empty string, which matches no case, so
                // FragmentFrameActivity opens without the extra.
                val x = (data?.getSerializableExtra("NotificationFragment") ?: "").toString()

                val intent = Intent(mActivity, FragmentFrameActivity::class.java)
                when (x) {
                    "NewJobs" -> intent.putExtra("NotificationFragment", "NewJobs")
                    "NewPing" -> intent.putExtra("NotificationFragment", "NewPing")
                    "MessageGroup" -> intent.putExtra("NotificationFragment", "MessageGroup")
                }

                startActivity(intent)
            }
            // Runs for every result code of this request, so backing out of login also closes the
            // splash.
            finish()

        } else
        // Other cases
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun canShowBottomSheet() = false
}
