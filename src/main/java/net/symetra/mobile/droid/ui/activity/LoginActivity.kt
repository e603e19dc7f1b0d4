/*
 * Runs the sign-in screen. It either restores a previous session from saved database records or
 * sends typed credentials and turns the server reply into the shared User singleton plus saved
 * user, staff member and service provider rows. A reply handed back from AzureLoginActivity takes
 * the same path. Control runs from login() or onActivityResult into onLoginResponse, sometimes
 * through a separate staff member fetch in onGetStaffMember. It then passes the authorisation and
 * role checks, an optional team leader staff fetch for service provider schedulers, and finally
 * checkAllInfoAndFinishUp and sendLoginActivityResult, which sets the result code and finishes.
 * The executing flag blocks overlapping submissions; showAlertMessage clears it on failure and
 * sendLoginActivityResult clears it on success. The User singleton must be filled by setUserData
 * or setOfflineUserData before the role checks read isRoleEnabled and isSPScheduler.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import com.google.gson.Gson

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.database.tables.StaffMember
import net.symetra.mobile.droid.database.tables.UserEntity
import net.symetra.mobile.droid.database.tables.UserServiceProvider
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.AllInfoHelper
import net.symetra.mobile.droid.helper.BoqTemplatesHelper
import net.symetra.mobile.droid.helper.JwtHelper
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.helper.StaffMemberHelper
import net.symetra.mobile.droid.helper.UserHelper
import net.symetra.mobile.droid.helper.UserServiceProviderHelper
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.model.BoqTemplate
import net.symetra.mobile.droid.network.volley.v1.request.GETStaffForSpRequest
import net.symetra.mobile.droid.network.volley.v1.request.GETStaffMember
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetInstallerImage
import net.symetra.mobile.droid.network.volley.v1.request.POSTUpdateFirebaseTokenRequest
import net.symetra.mobile.droid.network.volley.v1.response.GETStaffForSpResponse
import net.symetra.mobile.droid.network.volley.v1.response.GetStaffImageResponse
import net.symetra.mobile.droid.network.volley.v1.response.GetStaffMemberResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseServiceProvider
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseStaffMember
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseUser
import net.symetra.mobile.droid.network.volley.v2.body.POSTLoginBody
import net.symetra.mobile.droid.network.volley.v2.request.POSTLoginRequest
import net.symetra.mobile.droid.network.volley.v2.response.GETBoqTemplatesResponse
import net.symetra.mobile.droid.network.volley.v2.response.POSTLoginResponse
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.util.DeviceUtil
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.worker.background.jobintentservice.AllInfoService
import net.symetra.mobile.droid.worker.background.jobintentservice.GetSummaryService
import net.symetra.mobile.droid.helper.cleanNotesNow
import net.symetra.mobile.droid.helper.fetchAllNotes

/**
 * Login screen that handles its own button clicks and forwards touches to the shared fragment
 * gesture detector.
 */
class LoginActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener {

    private var isAzureLogin = false

    private lateinit var progressBar: ProgressBar
    private lateinit var usernameEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var background: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var loginButton: Button
    private lateinit var azureLoginButton: LinearLayout
    /**
     * Holds the "NotificationFragment" extra taken from the launch intent;
     * setDestinationAfterLogin reads it to pick which extra goes back with the success result.
     */
    var notificationFragment = ""
    /**
     * Guard against a second login while a request is in flight: login() returns at once while it
     * is true.
     */
    var executing = false
    private lateinit var forgotPass: AppCompatTextView
    private lateinit var appVersionTextView: AppCompatTextView
    private val cacheChecked = AtomicBoolean(false)
    private lateinit var azureWebView: WebView
    /**
     * Alias for the activity, used inside coroutine blocks where a bare this would mean the
     * CoroutineScope instead of the activity.
     */
    internal val loginContext = this


    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that mActivity is already set for anything the base
        // class does during its own onCreate.
        mActivity = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // views
        progressBar = findViewById(R.id.progress_bar)
        background = findViewById(R.id.background)
        usernameEditText = findViewById(R.id.tv_username)
        passwordEditText = findViewById(R.id.edt_password)
        azureLoginButton = findViewById(R.id.btnazurelogin)
        // The alternative sign-in button is always shown, whatever visibility the layout gives it.
        azureLoginButton.visibility = View.VISIBLE

        loginButton = findViewById(R.id.btnlogin)
        forgotPass = findViewById(R.id.forgot_password)
        appVersionTextView = findViewById(R.id.app_version)

        // listeners
        forgotPass.setOnClickListener(this)
        background.setOnClickListener(this)
        loginButton.setOnClickListener(this)
        azureLoginButton.setOnClickListener(this)
        // Runs after all views are bound, because initialView may fill the username field and move
        // focus as soon as the saved user lookup returns.
        initialView()
        enableTextInput(true)
        // Clears the shared shutdown flag so that the rest of the app treats it as running again
        // once the login screen opens.
        Transporter.mApplicationShutdown = false

    }

    private fun initialView() {
        val intent = intent

        // The extra is turned into text through a string template, so a present but null extra
        // becomes the text "null", which setDestinationAfterLogin then ignores.
        if (intent.hasExtra("NotificationFragment")) {
            notificationFragment = "${intent.getSerializableExtra("NotificationFragment")}"
        }

        ShowProgressBar(false)

        setAutoFillForUsernameAndPassword()

        // Pressing Done on the keyboard, or a hardware Enter key-down, submits the form; returning
        // true consumes the event so the editor does nothing further.
        passwordEditText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                event != null &&
                event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                login()
                return@OnEditorActionListener true
            }
            false
        })

        // A long press on the version label leaves login and opens the environment picker instead.
        appVersionTextView.setOnLongClickListener {
            switchEnvironment()
            true
        }

        // Restores a session without the network when a previous user is stored and its staff
        // member row can be found; a null staffId becomes -1 for the lookup.
        UserHelper.with(applicationContext).getPreviousLoggedInUser { userEntity ->
            if (userEntity != null)
                StaffMemberHelper.with(applicationContext).getStaffMember(userEntity.staffId ?: -1) { staffMember ->
                    val jwtHelper = JwtHelper.with(this)
                    // Falls back to a manual login when any one condition holds: no cached staff
                    // member, no username, no secure lock screen on the device, or an expired
                    // token. In that case focus goes to the username field and nothing else
                    // happens.
                    if (staffMember == null ||
                        staffMember.username == null ||
                        !DeviceUtil.hasSecureLockedEnabled(this) ||
                        jwtHelper.isTokenExpired
                    ) {
                        usernameEditText.requestFocus()
                        DeviceUtil.hideKeyboard(mActivity, background)
                        return@getStaffMember
                    }
                    // Only reached with a valid token, so renewal is scheduled before the user is
                    // marked logged in.
                    jwtHelper.checkAndScheduleRenewal()
                    usernameEditText.setText(staffMember.username)
                    passwordEditText.requestFocus()
                    DeviceUtil.hideKeyboard(mActivity, background)
                    // Restore the stored service provider when the staff member has one
                    if (staffMember.serviceProviderId != -1L) {
                        UserServiceProviderHelper.with(applicationContext).getServiceProvider(staffMember.serviceProviderId) { dbSp ->
                            setOfflineUserData(staffMember, dbSp)
                            UserHelper.with(this).logUserIn(userEntity) {
                                // Marks the session logged in only after UserHelper has recorded
                                // the stored user, then follows the same finish path as an online
                                // login.
                                user.setIsLoggedIn(true)
                                checkAllInfoAndFinishUp()
                            }
                        }
                    } else {
                        // NO UserServiceProvider
                        setOfflineUserData(staffMember, null)
                        UserHelper.with(this).logUserIn(userEntity) {
                            user.setIsLoggedIn(true)
                            checkAllInfoAndFinishUp()
                        }
                    }
                }
        }
    }

    private fun setAutoFillForUsernameAndPassword() {
        // Autofill hints exist only from API 26 (O); older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            usernameEditText.setAutofillHints(View.AUTOFILL_HINT_USERNAME)
            passwordEditText.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }
    }

    fun login() {
        if (executing) return
        // The trim lambda strips every character at or below a space, so control characters go as
        // well as spaces; for example "  bob\t" becomes "bob".
        val username = this.usernameEditText.text.toString().trim { it <= ' ' }
        val password = this.passwordEditText.text.toString().trim { it <= ' ' }
        when {
            // Both fields must be non-empty after trimming; otherwise an alert is shown and
            // nothing is sent.
            username.isNotEmpty() && password.isNotEmpty() -> {
                executing = true
                enableTextInput(false)
                ShowProgressBar(true)
                DeviceUtil.hideKeyboard(mActivity, background)
                // Records the password method and clears the alternative-login flag before the
                // request goes out, so preferences match this attempt even if it fails.
                setLoginMethod(Constants.LoginMethod.DEFAULT)
                setAlternativeLoginActive(false)

                val postLoginRequest = POSTLoginRequest(loginContext)
                postLoginRequest.setBody(POSTLoginBody(username, password))
                // The response is forced to non-null here and handed to the same handler that
                // onActivityResult uses for the alternative sign-in.
                postLoginRequest.setResponseListener { loginResponse: POSTLoginResponse? ->
                    onLoginResponse(
                        loginResponse!!
                    )
                }
                postLoginRequest.setErrorResponseListener { error -> onLoginError(error) }
                postLoginRequest.send()
            }
            else -> {
                showAlertMessage(
                    "LoginActivity",
                    "Please supply a Username and Password"
                )
                enableTextInput(true)
            }
        }

    }

    /**
     * A null error means the server answered but reported failure. It gets the generic message, as
     * does any error that is not a NoConnectionError.
     */
    private fun onLoginError(error: Throwable?) {
        when (error) {
            is NoConnectionError -> {
                showAlertMessage(
                    "Internet Connection",
                    "Please check your internet connection before proceeding"
                )
            }
            else -> {
                showAlertMessage("login Information", "login failed, please try again.")
            }
        }
        // showAlertMessage has already cleared executing and re-enabled input, so the user can
        // retry straight away.
        App.Log.d(loginContext, "login Error", error)
        ShowProgressBar(false)
    }

    fun ShowProgressBar(state: Boolean) {
        if (state) {
            progressBar.isIndeterminate = true
            // Tints the spinner with white in MULTIPLY mode each time it is shown.
            progressBar.indeterminateDrawable.setColorFilter(
                Color.WHITE, PorterDuff.Mode.MULTIPLY
            )
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Fills the User singleton from cached database rows for the offline path; spId and the
     * provider are set only when a provider row was found, so otherwise they keep whatever the
     * singleton already held.
     */
    internal fun setOfflineUserData(dbStaffMember: StaffMember, dbUserServiceProvider: UserServiceProvider?) {
        val user = User.getInstance()
        user.id = dbStaffMember.id
        user.setIsLoggedIn(true)
        user.authorised = "1"
        user.setRoleIds(this@LoginActivity, dbStaffMember.roles)
        user.setStaffMid(dbStaffMember.midValue)
        user.setStaffType(dbStaffMember.staffType.toString())
        user.fullName = dbStaffMember.fullNameValue
        user.contactNumber = dbStaffMember.contactNumberValue
        user.emailAddress = dbStaffMember.emailAddressValue
        user.setBranches(dbStaffMember.branches)
        user.username = dbStaffMember.username
        user.staffId = dbStaffMember.id
        if (dbUserServiceProvider != null) {
            user.spId = dbUserServiceProvider.id.toString()
            user.setUserServiceProvider(dbUserServiceProvider)
        }
        user.staffMember = dbStaffMember
    }

    /**
     * Runs on the UI thread once all data is in place. It pushes the push-notification token, then
     * queues the summary work; when that work calls back, notes for the current user id are
     * cleaned and then fetched again on an IO coroutine.
     */
    private fun sendLoginActivityResult() {
        POSTUpdateFirebaseTokenRequest(this).send()
        GetSummaryService.enqueueLoginWork(applicationContext) {
            val userId = User.getInstance().id
            NoteHelper.cleanNotesNow(this@LoginActivity, userId)
            CoroutineScope(Dispatchers.IO).launch {
                NoteHelper.fetchAllNotes(loginContext, userId)
            }
        }
        User.getInstance().setRolesData(applicationContext)
        // Time picker preferences default to analogue on and 24-hour off when the user has never
        // set them.
        User.getInstance().isTimePickerUseAnalogue = UserPreferences.with(this).getBoolean("PrefTimePickerStyle", true)
        User.getInstance().isTimePickerUse24H = UserPreferences.with(this).getBoolean("PrefTimePick24", false)
        // Returns the activity's own launch intent as the result, so any extras the caller sent
        // come back with the destination extra added.
        val returnIntent = intent
        setDestinationAfterLogin(returnIntent)

        setResult(App.RC_LOGIN_SUCCESS, returnIntent)
        // Cleared just before finishing so the guard is not left set.
        executing = false
        finish()
    }

    private fun showErrorMessage(error: VolleyError) {
        App.Log.e("BOQ_Activity", "BOQ Templates fetch failed ${error.message}")
    }


    /**
     * Turns each template into its database model and saves the whole list with one helper call;
     * an empty response saves an empty list.
     */
    private fun saveBoqTemplates(response: GETBoqTemplatesResponse) {

        val boqTemplates = mutableListOf<Any>()

        response.boqTemplates.forEach { boqTemplate: BoqTemplate ->
            boqTemplates.add(
                boqTemplate.toDatabaseModel()
            )
        }
        BoqTemplatesHelper(this@LoginActivity).saveBoqTemplates(boqTemplates)
    }

    // Fetches the AllInfo data first when it is needed, then returns the login result
    internal fun checkAllInfoAndFinishUp() {
        // When AllInfo data is needed, the result is held back until the queued work calls back.
        // That callback returns to the UI thread because sendLoginActivityResult sets the activity
        // result and finishes.
        if (AllInfoHelper.with(this).needsData()) {
            App.Log.v(this, "Enqueueing AllInfo work")
            AllInfoService.enqueuePeriodicRefreshWork(this) {
                App.Log.v(this, "hit AllInfo Callback")
                runOnUiThread { sendLoginActivityResult() }
            }
        } else {
            sendLoginActivityResult()
        }
    }

    private fun setSentryUser() {
        // Only production builds register the user with UserHelper.setSentryUser.
        if (!App.PROD_MODE) return

        UserHelper.with(this).setSentryUser()
    }

    /**
     * Entry point for both password and alternative sign-in replies; a reply whose success is
     * false goes to the generic login error.
     */
    private fun onLoginResponse(loginResponse: POSTLoginResponse) {
        if (loginResponse.success) {
            val user = loginResponse.user
            val staffMember = user.staffMember
            // When the login reply carries no staff member, setToken is told that a separate staff
            // request follows, and the staff record is fetched by user id, or by -1 when the user
            // object is missing.
            val needsStaffRequest = staffMember == null
            JwtHelper.with(this).setToken(user.token, needsStaffRequest)

            if (needsStaffRequest) {
                GETStaffMember.fetchStaffMember(
                    this,
                    user.getUser()?.id ?: -1L,
                    { staffMemberResponse: GetStaffMemberResponse ->
                        onGetStaffMember(
                            user,
                            staffMemberResponse
                        )
                    }
                ) { error: VolleyError? -> onLoginError(error) }

            } else {
                // StaffMember was received with the login response already
                val payload = staffMember!!
                val sp = payload.serviceProvider
                // The inline path takes roles straight from the staff member payload, unlike
                // onGetStaffMember, which prefers roles read from the token.
                setUserData(user, payload, sp, payload.roles)
                saveUser(user, payload)
                saveStaffMember(payload)
                saveServiceProvider(sp)
                setSentryUser()
                // Checks run in order: not authorised, then role not enabled, then service
                // provider scheduler, else finish. For example, an authorised scheduler goes to
                // fetchTeamLeaderStaffForServiceProvider, whose response leads back to
                // checkAllInfoAndFinishUp.
                runOnUiThread(Runnable {
                    when {
                        !payload.authorised -> {
                            val message = getString(R.string.login_not_authorized_message)
                            showAlertMessage("Login Information", message)
                            ShowProgressBar(false)
                        }
                        !User.getInstance().isRoleEnabled -> {
                            val role_not_enabled = getString(R.string.login_role_not_enabled_message)
                            showAlertMessage("Login Information", role_not_enabled)
                            ShowProgressBar(false)
                        }
                        User.getInstance().isSPScheduler -> {
                            fetchTeamLeaderStaffForServiceProvider()
                        }
                        else -> {
                            checkAllInfoAndFinishUp()
                        }
                    }
                })
            }
        } else {
            onLoginError(null)
        }
    }

    private fun onGetStaffMember(
        responseUser: ResponseUser,
        staffMemberResponse: GetStaffMemberResponse
    ) {
        // A reply that is not successful, or a successful one with no payload, both end in the
        // generic login error.
        if (staffMemberResponse.success) {
            val payload = staffMemberResponse.payload
            if (payload != null) {
                // Database writes and the token read run on an IO coroutine; the dialog and
                // navigation steps switch back to the main dispatcher below.
                CoroutineScope(DispatchersHelper.IO).launch {
                    val jwtHelper = JwtHelper.with(this@LoginActivity)
                    val sp = payload.serviceProvider
                    val jwtUser = jwtHelper.jwtUser
                    // Roles come from the decoded token user when it can be read, otherwise from
                    // the staff payload.
                    val roles = if (jwtUser != null) jwtUser.roles else payload.roles
                    setUserData(responseUser, payload, sp, roles)
                    saveUser(responseUser, payload)
                    saveStaffMember(payload)
                    saveServiceProvider(sp)
                    setSentryUser()
                    if (jwtUser == null) {
                        // Reports "no" when a token exists and "yes" when it is absent, so the log
                        // tells an unreadable token apart from a missing one.
                        val isTokenEmpty = if (jwtHelper.hasToken) "no" else "yes"
                        App.Log.e("LoginActivity", "Could not read 'user' object from User Auth Token, is Token empty:$isTokenEmpty")
                    }
                    // Same ordered checks as the inline branch of onLoginResponse, run on the main
                    // thread because they show dialogs and may finish the activity.
                    withContext(DispatchersHelper.main) {
                        when {
                            !payload.authorised -> {
                                val message = getString(R.string.login_not_authorized_message)
                                showAlertMessage("Login Information", message)
                                ShowProgressBar(false)
                            }
                            !User.getInstance().isRoleEnabled -> {
                                val role_not_enabled = getString(R.string.login_role_not_enabled_message)
                                showAlertMessage("Login Information", role_not_enabled)
                                ShowProgressBar(false)
                            }
                            User.getInstance().isSPScheduler -> {
                                fetchTeamLeaderStaffForServiceProvider()
                            }
                            else -> {
                                checkAllInfoAndFinishUp()
                            }
                        }
                    }
                }
            } else {
                onLoginError(null)
            }
        } else {
            onLoginError(null)
        }
    }

    /**
     * Copies the server staff member into the User singleton. staffType fills both the type id and
     * the type, and spId is written only when a provider is present.
     */
    private fun setUserData(
        responseUser: ResponseUser,
        responseStaffMember: ResponseStaffMember,
        responseServiceProvider: ResponseServiceProvider?,
        roles: List<Int>
    ) {
        val user = User.getInstance()
        user.id = responseStaffMember.id
        user.setIsLoggedIn(true) // Loggedin successfully
        user.authorised = "1"
        user.setRoleIdsNow(this@LoginActivity, roles)
        user.setStaffMid(responseStaffMember.mid)
        user.setStaffTypeId(responseStaffMember.staffType.toString())
        user.setStaffType(responseStaffMember.staffType.toString())
        user.fullName = responseStaffMember.fullName
        user.contactNumber = responseStaffMember.contactNumber
        user.emailAddress = responseStaffMember.emailAddress
        user.setBranches(responseStaffMember.branches)
        user.username = responseStaffMember.username
        if (responseServiceProvider != null) {
            user.spId = responseServiceProvider.id.toString()
        }
        user.staffId = responseStaffMember.id
    }

    internal fun fetchTeamLeaderStaffForServiceProvider() {
        // Asks for staff of the user's service provider with a fixed argument of 10; the response
        // saves them and then continues the finish path, and any error is shown as a login error.
        val request = GETStaffForSpRequest(
            applicationContext,
            10
        )
        request.setResponseListener { staffForSpResponse: GETStaffForSpResponse ->
            onStaffForSpResponse(
                staffForSpResponse
            )
        }.setErrorResponseListener { error: VolleyError? ->
            onLoginError(
                error
            )
        }.send()
    }

    /**
     * Builds a fresh UserEntity marked as logged in and stamped with the current time in
     * milliseconds; email, staffId and spId are set only when the server supplied them.
     */
    private fun saveUser(responseUser: ResponseUser, responseStaffMember: ResponseStaffMember?) {
        val user = UserEntity()
        if (responseUser.emailAddress != null) {
            user.setEmailAddress(responseUser.emailAddress)
        }
        if (responseStaffMember != null) {
            user.staffId = responseStaffMember.id
            if (responseStaffMember.serviceProvider != null) {
                user.spId = responseStaffMember.serviceProvider.id.toLong()
            }
        }
        user.loggedIn = 1
        user.dateTime = Date().time

        val userHelper = UserHelper.with(applicationContext)
        userHelper.saveUser(user)
    }

    /**
     * Maps the server staff member into a database row; serviceProviderId is set only when a
     * provider is attached, so otherwise it keeps the row's default.
     */
    private fun saveStaffMember(responseStaffMember: ResponseStaffMember) {
        val id = responseStaffMember.id
        val staffMember = StaffMember()
        staffMember.id = id
        staffMember.setMid(responseStaffMember.mid)
        staffMember.username = responseStaffMember.username
        staffMember.setContactNumber(responseStaffMember.contactNumber)
        staffMember.qualificationNumber = responseStaffMember.qualificationNumber
        if (responseStaffMember.serviceProvider != null) {
            staffMember.serviceProviderId = responseStaffMember.serviceProvider.id.toLong()
        }
        staffMember.authorised = responseStaffMember.authorised
        staffMember.setFullName(responseStaffMember.fullName)
        staffMember.maxAuth = responseStaffMember.maxAuth
        staffMember.staffType = responseStaffMember.staffType
        staffMember.branches = responseStaffMember.branches
        staffMember.roles = responseStaffMember.roles
        staffMember.editStates = responseStaffMember.editStates
        User.getInstance().isSPTeamLeader

        // Hands off to the overload, which also puts the row on the User singleton before
        // persisting it.
        saveStaffMember(staffMember)
    }

    private fun saveStaffMember(staffMember: StaffMember) {
        val staffMemberHelper = StaffMemberHelper.with(applicationContext)
        // The singleton gets the row first, so in-memory state is updated even before the helper
        // stores it.
        User.getInstance().staffMember = staffMember
        staffMemberHelper.saveStaffMember(staffMember)
    }

    /**
     * Requests the staff image on the IO dispatcher. On a successful reply with image data, it
     * saves the file under the member's username. Whether the reply succeeds or fails, the staff
     * member is saved afterwards.
     */
    internal suspend fun fetchStaffImage(staffMember: StaffMember){
        withContext(DispatchersHelper.IO) {
            POSTGetInstallerImage.fetchStaffImage(
                this@LoginActivity,
                staffMember.id,
                { getInstallerImage: GetStaffImageResponse ->
                    val payload = getInstallerImage.payload
                    if (getInstallerImage.success && payload != null && payload.staffImage != null) {
                        saveImage(
                            this@LoginActivity,
                            payload.staffImage,
                            staffMember.username!!
                        )
                    }
                    saveStaffMember(staffMember)
                }
            ) {
                saveStaffMember(staffMember)
            }
        }
    }

    private fun saveImage(context: Context, imageData: String, staffName: String): File? {
        // Flag 0 is Base64.DEFAULT, so standard Base64 with line breaks allowed is decoded.
        val image = Base64.decode(imageData, 0)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // File name is the staff name plus a fixed suffix; for example "jsmith" gives
        // "jsmith_digital_id.jpg" in the app's external pictures folder.
        val path = staffName + "_digital_id.jpg"
        val imageFile = File(dir.toString(), path)

        // An existing file is deleted first so the new image replaces it rather than sitting
        // beside it.
        if (imageFile.exists()) {
            imageFile.delete()
        }
        // Returns null when the file cannot be opened for writing; on success it returns the
        // written file.
        try {
            FileOutputStream(imageFile.path).use { it.write(image) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
        return imageFile
    }

    private fun saveServiceProvider(responseServiceProvider: ResponseServiceProvider?) {
        // A null provider leaves both the database and the singleton untouched.
        if (responseServiceProvider != null) {
            val userServiceProviderHelper = UserServiceProviderHelper.with(applicationContext)
            val userServiceProvider = userServiceProviderHelper.convert(responseServiceProvider)
            userServiceProviderHelper.saveServiceProvider(userServiceProvider)
            User.getInstance().setUserServiceProvider(userServiceProvider)
        }
    }

    /**
     * Every failure path ends here. It shows the dialog, clears the executing guard, hides the
     * spinner and re-enables the fields so another attempt can start.
     */
    internal fun showAlertMessage(header: String, message: String) {
        Notify.with(this).dialog().title(header).message(message).show()
        executing = false
        ShowProgressBar(false)
        enableTextInput(true)
    }

    fun enableTextInput(enabled: Boolean) {
        passwordEditText.isEnabled = enabled
        usernameEditText.isEnabled = enabled
    }

    private fun onStaffForSpResponse(staffForSpResponse: GETStaffForSpResponse) {
        // Saves first, then continues on the UI thread because checkAllInfoAndFinishUp can finish
        // the activity.
        saveServiceProviderTeamLeaders(staffForSpResponse)
        runOnUiThread { checkAllInfoAndFinishUp() }
    }

    private fun saveServiceProviderTeamLeaders(staffForSpResponse: GETStaffForSpResponse) {
        val staff = staffForSpResponse.staff
        val staffMembers: MutableList<StaffMember> = ArrayList()
        val staffMemberHelper = StaffMemberHelper.with(applicationContext)
        // Each response entry is turned into a StaffMember using the current User singleton, and
        // the list is saved with one helper call.
        for (responseStaffMember in staff) {
            val staffMember = StaffMember(
                responseStaffMember,
                User.getInstance()
            )
            staffMembers.add(staffMember)
        }
        staffMemberHelper.saveStaffMember(staffMembers)
    }

    @Deprecated("")
    private fun setDestinationAfterLogin(returnIntent: Intent) {
        // Only three known values are copied onto the result intent; for example "NewJobs" adds
        // the extra "NewJobs", while an empty or unknown value adds nothing.
        if (notificationFragment.isEmpty()) return
        when (notificationFragment) {
            "MessageGroup" -> returnIntent.putExtra(
                "NotificationFragment",
                "MessageGroup"
            )
            "NewJobs" -> returnIntent.putExtra(
                "NotificationFragment",
                "NewJobs"
            )
            "NewPing" -> returnIntent.putExtra(
                "NotificationFragment",
                "NewPing"
            )
            else ->
                return
        }
    }

    override fun canShowBottomSheet(): Boolean {
        return false
    }

    private fun switchEnvironment() {
        // Finishes the login screen after starting the environment picker, so back does not return
        // to it.
        startActivity(Intent(this, EnvironmentActivity::class.java))
        this.finish()
    }

    override fun onClick(view: View) {
        // Every click, including login, is refused with a toast when no camera is available.
        if (!isCameraAvailable()) {
            Notify.with(mActivity).toast().text(R.string.no_camera).show()
            return
        }

        when (view.id) {
            R.id.background -> {
                DeviceUtil.hideKeyboard(mActivity, background)
            }
            R.id.btnazurelogin -> {
                // The alternative button opens AzureLoginActivity with the logout request code
                // when the alternative login flag is set in preferences, and with the login code
                // otherwise.
                startAzureActivity(Intent(this, AzureLoginActivity::class.java), if (getAlternativeLoginActive()) Constants.AzureRequestCode.AZURE_LOGOUT else Constants.AzureRequestCode.AZURE_LOGIN)
            }
            R.id.btnlogin -> {
                login()
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touches are passed to the shared fragment gesture detector when one exists; otherwise
        // they are not consumed.
        return if (BaseFragment.gestureDetector != null) {
            BaseFragment.gestureDetector!!.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Finishes the login screen with the back-pressed result code.
     */
    override fun onBackPressed() {
        setResult(App.RC_LOGIN_BACK)
        finish()
    }

    public override fun onResume() {
        // The cache check flag is reset to false on every resume.
        this.cacheChecked.set(false)
        try {
            val packageManager = packageManager
            val packageInfo = packageManager.getPackageInfo(baseContext.packageName, 0)
            val version = packageInfo.versionName
            val environment = Tools101.getEnvironmentLetter(this)
            // Shows the version name and the upper-cased environment letter joined by a dot; for
            // example version "3.2" and letter "p" give "3.2.P". A lookup failure is only logged
            // and the label keeps its old text.
            appVersionTextView.text = String.format("%s.%s", version, environment.uppercase(Locale.getDefault()))
        } catch (e: Exception) {
            App.Log.e(this, "onResume", e)
        }
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branches on the result code rather than the request code, so any launched activity
        // returning these codes is handled here.
        when (resultCode) {
           Constants.AzureResultCode.AZURE_LOGIN_SUCCESS -> {
                ShowProgressBar(true)
                // The login reply arrives as JSON in the "loginResponse" extra and is parsed with
                // Gson. After the login method and alternative flag are recorded, it follows the
                // same path as a password login.
                val loginResponse = Gson().fromJson(data?.getStringExtra("loginResponse"), POSTLoginResponse::class.java)
                setLoginMethod(Constants.LoginMethod.AZURE)
                setAlternativeLoginActive(true)
                onLoginResponse(loginResponse)
            }
            Constants.AzureResultCode.AZURE_LOGIN_ERROR -> {
                // The reason code defaults to 0 when the extra is missing. A non-empty status
                // message takes priority, then the network reason, then a generic message.
                val code = data?.getIntExtra("ERROR_REASON", 0)
                val message = data?.getStringExtra("status_message")
                when {
                    !message.isNullOrEmpty() -> {
                        showAlertMessage("Error", message)
                    }
                    code == Constants.AzureErrorReason.AZURE_ERROR_NETWORK -> {
                        showAlertMessage("Network Error", "There seems to be no network connection. Please try again.")
                    }
                    else -> {
                        showAlertMessage("Error", "There seems to be an error with Azure or an error with your network. Please try again.")
                    }
                }
            }
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setLoginMethod(loginMethod: Int) {
        val userPreferences = UserPreferences.with(applicationContext)
        // Stores the login method under "LoginMethod" in user preferences.
        userPreferences.setInteger("LoginMethod", loginMethod)
    }

    private fun getAlternativeLoginActive(): Boolean {
        val userPreferences = UserPreferences.with(applicationContext)
        // Reads the "AlternativeLoginActive" flag from preferences, false when it was never set;
        // login() and a successful alternative sign-in write this flag.
        return userPreferences.getBoolean("AlternativeLoginActive", false)
    }
}
