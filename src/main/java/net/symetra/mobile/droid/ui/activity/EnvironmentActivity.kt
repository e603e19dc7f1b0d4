/*
 * Lets a user move the app between PROD, UAT, DEV and a local server after entering the password
 * in the text field. onCreate wires all four buttons to onClick and hides the button for the
 * environment already in use, while onResume shows the app version with the environment letter. A
 * valid tap stores the new environment and sets or clears the local URL. It then leaves through
 * gotoSplashAndFinish, which queues environment-changed work and restarts at the splash screen.
 * The working flag stops a second tap from being handled while one is still in progress.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.EnvironmentSwitchBinding
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.dialog.LocalEnvironmentSetupDialog
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.worker.background.jobintentservice.AllInfoService
import java.util.Locale

/**
 * Activity for manually changing the app environment.
 * Access is restricted by password.
 */
class EnvironmentActivity : BaseActivity(), View.OnClickListener
{
    private val binding: EnvironmentSwitchBinding by viewBinding(EnvironmentSwitchBinding::inflate)

    // Set at the start of each handled click and cleared after a wrong password, after a direct
    // switch, or by the local dialog's second callback.
    private var working = false

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Relaxes the thread policy so StrictMode does not flag any operation on this activity's
        // thread.
        if (Build.VERSION.SDK_INT > 9) {
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
        }

        binding.environmentSwitchProd.setOnClickListener(this)
        binding.environmentSwitchUat.setOnClickListener(this)
        binding.environmentSwitchDev.setOnClickListener(this)
        binding.environmentSwitchLocal.setOnClickListener(this)

        val currentEnvironmentCode = Tools101.getEnvironment(this)

        // the local environment option is always hidden
        val disable = true

        // Hides the button of the current environment so only a real change is offered; for
        // example, on UAT the PROD and DEV buttons stay visible.
        when (currentEnvironmentCode) {
            Tools101.ENV_TYPE_PROD -> binding.environmentSwitchProd.visibility = View.GONE
            Tools101.ENV_TYPE_UAT -> binding.environmentSwitchUat.visibility = View.GONE
            Tools101.ENV_TYPE_DEV -> binding.environmentSwitchDev.visibility = View.GONE
            Tools101.ENV_TYPE_LOCAL -> binding.environmentSwitchLocal.visibility = View.GONE
        }

        // Runs after the when block, so the local button stays hidden even when another
        // environment is current.
        if (disable) binding.environmentSwitchLocal.visibility = View.GONE
    }

    override fun canShowBottomSheet(): Boolean = false

    override fun onResume()
    {
        super.onResume()
        try {
            val pInfo: PackageInfo = mActivity.packageManager.getPackageInfo(baseContext.packageName, 0)
            // The letter is upper-cased with the default locale and passed with versionName into
            // the app_version format string.
            val letter = Tools101.getEnvironmentLetter(this)

            binding.environmentSwitchAppVersion.text =
                getString(R.string.app_version, pInfo.versionName, letter.uppercase(Locale.getDefault()))
        } catch (e: Exception) {
            // A failure here is only logged, and the version label keeps its previous text.
            App.Log.e(this, "onResume", e)
        }
    }

    override fun onClick(view: View)
    {
        if (working) return
        working = true

        // The check runs before the button id is read, so a wrong or empty password rejects every
        // button alike and resets working so the user can try again.
        if (binding.edtPassword.text == null || binding.edtPassword.text.toString() != "9765") {
            Notify.with(this).toast().text("Invalid Password.").show()
            working = false
            return
        }

        when (view.id) {
            R.id.environment_switch_prod  -> {
                Tools101.setEnvironment(this, Tools101.ENV_TYPE_PROD)
                // Switching to a remote environment removes any stored local URL.
                Tools101.clearLocalURL(this)
                Notify.with(this).toast().text("Environment changed to PROD").prolong().show()
                gotoSplashAndFinish()
                working = false
            }
            R.id.environment_switch_uat   -> {
                Tools101.setEnvironment(this, Tools101.ENV_TYPE_UAT)
                Tools101.clearLocalURL(this)
                Notify.with(this).toast().text("Environment changed to UAT").prolong().show()
                gotoSplashAndFinish()
                working = false
            }
            R.id.environment_switch_dev   -> {
                Tools101.setEnvironment(this, Tools101.ENV_TYPE_DEV)
                Tools101.clearLocalURL(this)
                Notify.with(this).toast().text("Environment changed to DEV").prolong().show()
                gotoSplashAndFinish()
                working = false
            }
            // Working is not reset on this path; only the dialog's second callback clears it.
            R.id.environment_switch_local -> showGetUrlDialog()
        }
    }

    private fun showGetUrlDialog()
    {
        LocalEnvironmentSetupDialog(this, { urlResponse ->
                                                                 App.Log.v(this, "returned from local env dialog, url is: \"$urlResponse\"")
                                                                 Tools101.setLocalURL(this, urlResponse)
                                                                 Tools101.setEnvironment(this, Tools101.ENV_TYPE_LOCAL)

                                                                 Notify.with(this).toast().text("Environment changed to Local").prolong().show()
                                                                 gotoSplashAndFinish()
                                                             }, { working = false }).show()
    }

    private fun gotoSplashAndFinish()
    {
        // Work is queued before the splash screen starts and this activity finishes.
        AllInfoService.enqueueEnvironmentChangedWork(this)
        startActivity(Intent(this, SplashScreen::class.java))
        finish()
    }

    // Back also goes through gotoSplashAndFinish, so leaving this screen queues the
    // environment-changed work even when no environment was chosen.
    override fun onBackPressed() = gotoSplashAndFinish()
}
