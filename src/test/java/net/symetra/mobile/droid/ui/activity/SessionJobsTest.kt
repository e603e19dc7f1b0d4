/*
 * Runs the session flows against the backend Host started: Azure sign-in and sign-out through
 * AzureLoginActivity's WebView client, logout from the drawer, the password-guarded environment
 * switch, version checks driven by the backend's mobile config, and token renewal from its alarm.
 * The Azure flows use three helpers in order: openAzure builds the activity a screen started for
 * result, browse walks the web pages over plain HTTP, and returnResult hands the finished
 * activity's result back to that screen. Assertions read preferences, the JWT helper, Room and the
 * activities' started intents.
 */
package net.symetra.mobile.droid.ui.activity

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.helper.AllInfoHelper
import net.symetra.mobile.droid.helper.JwtHelper
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.worker.background.receiver.RenewJWTReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.URL

/** Group A: Azure sign-in and sign-out, environment switch, logout, update check, token renewal. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class SessionJobsTest {
    private val host = Host()
    private val prefs = UserPreferences.with(host.app)

    @After
    fun tearDown() = host.close()

    /** Plays the page in AzureLoginActivity's WebView: follows [url] through the stand-in's redirects. */
    private fun browse(azure: AzureLoginActivity, url: String, form: String? = null) {
        // Each hop is fetched with redirects off; a Location header is resolved against the
        // current URL and offered to the activity's WebViewClient, and the walk goes on from
        // whatever URL the web view then loaded. A page with no redirect ends the walk with
        // onPageFinished. Only the first hop posts the form; the recursive calls fetch by GET.
        val web = azure.findViewById<WebView>(R.id.azure_login_web_view)
        val http = (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        if (form != null) http.apply { requestMethod = "POST"; doOutput = true; outputStream.use { it.write(form.toByteArray()) } }
        val next = http.getHeaderField("Location")?.let { URL(URL(url), it).toString() }
        if (next == null) return shadowOf(web).webViewClient.onPageFinished(web, url)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, next)
        browse(azure, shadowOf(web).lastLoadedUrl)
    }

    private fun openAzure(from: BaseActivity, requestCode: Int): AzureLoginActivity {
        // The started intent is peeked, not taken, so returnResult can still take it and match the
        // result to its request code.
        val started = shadowOf(from).peekNextStartedActivityForResult()
        assertEquals(requestCode, started.requestCode)
        return Robolectric.buildActivity(AzureLoginActivity::class.java, started.intent).setup().get()
    }

    private fun returnResult(from: BaseActivity, azure: AzureLoginActivity) {
        assertTrue(host.idleUntil { azure.isFinishing })
        // receiveResult needs the very intent that was started for result; it delivers the
        // finished activity's code and data to the starting screen's onActivityResult.
        shadowOf(from).receiveResult(shadowOf(from).nextStartedActivityForResult.intent, shadowOf(azure).resultCode, shadowOf(azure).resultIntent)
    }

    private fun azureLogIn(): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnazurelogin).performClick()
        val azure = openAzure(login, 18091)
        // The walk starts at the URL the Azure activity loaded first, and the form posts the
        // leader's credentials there.
        val page = shadowOf(azure.findViewById<WebView>(R.id.azure_login_web_view)).lastLoadedUrl
        browse(azure, page, "username=leader&password=leader-pass")
        returnResult(login, azure)
        assertTrue(host.idleUntil(20) { login.isFinishing })
        return login
    }

    @Test
    fun azureSignInInTheWebViewLogsTheUserIn() {
        val login = azureLogIn()
        assertEquals(1012, shadowOf(login).resultCode)
        assertEquals(1, prefs.getInteger("LoginMethod", 0))
        assertTrue(prefs.getBoolean("AlternativeLoginActive", false))
        // The JWT's user id must name a stored staff member whose username is leader, which ties
        // the token to the synced staff data.
        val id = JwtHelper.with(host.app).jwtUserId.toInt()
        assertEquals("leader", runBlocking(DispatchersHelper.DB) { AppDatabase.getDb(host.app).staffMemberDao.getStaffMember(id) }?.username)
    }

    @Test
    fun aWebErrorDuringAzureSignInEndsWithAMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnazurelogin).performClick()
        val azure = openAzure(login, 18091)
        val web = azure.findViewById<WebView>(R.id.azure_login_web_view)
        // An image of the page that fails to load leaves the sign-in open.
        shadowOf(web).webViewClient.onReceivedError(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://cdn.example/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, null)
        host.idleUntil(1) { false }
        assertFalse(azure.isFinishing)
        // A call with no request, unlike the image above, ends the sign-in with ERROR_REASON
        // 18101.
        shadowOf(web).webViewClient.onReceivedError(web, null, null)
        returnResult(login, azure)
        assertEquals(18101, shadowOf(azure).resultIntent.getIntExtra("ERROR_REASON", 0))
        // The login screen stays open and shows a dialog instead of finishing, and no token is
        // stored.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("error with Azure"))
        assertFalse(login.isFinishing)
        assertFalse(JwtHelper.with(host.app).hasToken)
    }

    @Test
    fun logoutFromTheDrawerSignsOutAndRestartsAtSplash() {
        host.logIn("leader")
        val frame = host.openFrame()
        host.tapDrawerItem(frame, 15)
        // The token is cleared before the user row is written, so both are awaited.
        assertTrue(host.idleUntil { frame.isFinishing && !JwtHelper.with(host.app).hasToken &&
            runBlocking(DispatchersHelper.DB) { AppDatabase.getDb(host.app).userDao.getCurrentLoggedInUser() } == null })
        assertEquals(SplashScreen::class.java.name, shadowOf(frame).nextStartedActivity.component!!.className)
    }

    @Test
    fun azureUsersAreSignedOutOfAzureBeforeTheLogoutEnds() {
        azureLogIn()
        val frame = host.openFrame()
        host.tapDrawerItem(frame, 15)
        // For a user signed in through Azure, logout first starts the Azure activity for result
        // with request code 18092, where sign-in used 18091.
        val azure = openAzure(frame, 18092)
        browse(azure, shadowOf(azure.findViewById<WebView>(R.id.azure_login_web_view)).lastLoadedUrl)
        returnResult(frame, azure)
        assertTrue(host.idleUntil { frame.isFinishing })
        // With a default of true, this passes only if false is actually stored.
        assertFalse(prefs.getBoolean("AlternativeLoginActive", true))
        assertEquals(SplashScreen::class.java.name, shadowOf(frame).nextStartedActivity.component!!.className)
    }

    @Test
    fun environmentSwitchNeedsThePasswordThenStoresTheChoiceClearsDataAndRestarts() {
        host.logIn("leader")
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A long click on the version label opens EnvironmentActivity, which is built from the
        // intent the login screen started.
        login.findViewById<View>(R.id.app_version).performLongClick()
        val env = Robolectric.buildActivity(EnvironmentActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        assertEquals(View.GONE, env.findViewById<View>(R.id.environment_switch_local).visibility)

        env.findViewById<EditText>(R.id.edt_password).setText("1234")
        env.findViewById<View>(R.id.environment_switch_dev).performClick()
        // A wrong password keeps the screen open and leaves the local environment Host set up
        // unchanged.
        assertFalse(env.isFinishing)
        assertEquals(Tools101.ENV_TYPE_LOCAL, Tools101.getEnvironment(host.app))

        env.findViewById<EditText>(R.id.edt_password).setText("9765")
        env.findViewById<View>(R.id.environment_switch_dev).performClick()
        assertEquals(SplashScreen::class.java.name, shadowOf(env).nextStartedActivity.component!!.className)
        assertEquals(Tools101.ENV_TYPE_DEV, Tools101.getEnvironment(host.app))
        // The default of x tells a URL stored as an empty string apart from a missing key.
        assertEquals("", prefs.getString("Local_Environ_url", "x"))
        // The refresh flag is written asynchronously, so it is awaited; the data check and the
        // missing user email show the local data was wiped.
        assertTrue(host.idleUntil { prefs.getBoolean("refresh_all_info_on_login", false) })
        assertTrue(AllInfoHelper.with(host.app).needsData())
        assertNull(runBlocking(DispatchersHelper.DB) { AppDatabase.getDb(host.app).userDao.getCurrentLoggedInEmail() })
    }

    /**
     * Reads the backend's private allInfo by reflection and returns that object itself, not a
     * copy, so a property added here is part of the backend's data before the app signs in.
     */
    private fun mobileConfig() = (host.backend.javaClass.getDeclaredField("allInfo").apply { isAccessible = true }.get(host.backend) as JsonObject)
        .getAsJsonObject("config_options").getAsJsonObject("mobile")

    @Test
    fun aRaisedMinimumVersionBlocksWithAnUpdateDialogToTheStore() {
        // A raised minimum version makes the landing screen show a dialog whose positive button
        // opens the store page for this package.
        mobileConfig().addProperty("min_version_code", 198)
        host.logIn("leader")
        val frame = host.openFrame()
        assertTrue(host.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.idleUntil { shadowOf(frame).peekNextStartedActivity() != null })
        assertEquals("https://play.google.com/store/apps/details?id=${host.app.packageName}", shadowOf(frame).nextStartedActivity.dataString)
    }

    @Test
    fun aNewerCurrentVersionOnlyNotifies() {
        // Raising only the current version posts notification 1992123 pointing at the store page,
        // and no dialog appears.
        mobileConfig().addProperty("current_version_code", 198)
        host.logIn("leader")
        host.openFrame()
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        assertTrue(host.idleUntil { notifications.getNotification(1992123) != null })
        assertEquals("https://play.google.com/store/apps/details?id=${host.app.packageName}",
            shadowOf(notifications.getNotification(1992123).contentIntent).savedIntent.dataString)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theRenewalAlarmFetchesAndStoresAFreshToken() {
        host.logIn("leader")
        val jwt = JwtHelper.with(host.app)
        val old = jwt.token
        // Exactly one alarm must target RenewJWTReceiver after login; single fails if there are
        // none or several.
        val alarm = shadowOf(host.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == RenewJWTReceiver::class.java.name }
        // Waits past a whole second, so the renewed token is issued in a later second than the old
        // one.
        Thread.sleep(1100)
        // Sending the saved PendingIntent delivers it as the alarm would; idleUntil then runs the
        // resulting work until a different, unexpired token is stored.
        alarm.operation!!.send()
        assertTrue(host.idleUntil { jwt.token != old && !jwt.isTokenExpired })
        assertNotEquals(old, jwt.token)
    }
}
