/*
 * Runs a web sign-in or sign-out inside a WebView and hands the outcome back to the calling
 * activity through setResult. onCreate reads the intent's requestCode and loads either the
 * backend's login page or its logout page. Each path installs an AzureWebViewClient with its own
 * success and error lambdas. That client watches pages as they finish or fail: a URL carrying a
 * code query parameter gives the code to the login lambda, which trades it with the backend for a
 * token, while a logout-session page reports logout success. Outcomes are reported by putting
 * extras on the activity's own intent, setting a result code and finishing.
 */
package net.symetra.mobile.droid.ui.activity

import android.graphics.Bitmap
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import com.android.volley.VolleyError
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.v1.request.GETTokenWithAzure
import net.symetra.mobile.droid.network.volley.v2.response.POSTLoginResponse
import net.symetra.mobile.droid.ui.activity.base.BaseActivity

class AzureLoginActivity: BaseActivity() {
    private lateinit var azureWebView: WebView
    private lateinit var progressContainer: LinearLayout
    private lateinit var progressText: TextView
    private lateinit var baseUrl: String

    /**
     * Alias for this activity, used inside the coroutine lambda and the request listeners so that
     * they call back into this instance.
     */
    val context: AzureLoginActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because getBaseUrl below and AzureWebViewClient read the
        // application context through mActivity.
        mActivity = this
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azure_login)

        azureWebView = findViewById(R.id.azure_login_web_view);
        progressContainer = findViewById(R.id.progress_container)
        progressText = findViewById(R.id.progress_text)

        baseUrl = Tools101.getBaseUrl(mActivity.applicationContext)

        loadAzureTask()
    }

    /**
     * Finishes without setting a result, so the caller gets the default canceled result unless a
     * result was already set.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Loads Azure task depending on the request code.
     */
    private fun loadAzureTask() {
        // A missing extra defaults to -1. That value, like any code other than the two handled
        // here, loads nothing and leaves a blank page.
        when (this.intent.getIntExtra("requestCode", -1)) {
            Constants.AzureRequestCode.AZURE_LOGIN -> loadAzureLoginUrl()
            Constants.AzureRequestCode.AZURE_LOGOUT -> loadAzureLogoutUrl()
        }
    }

    /**
     * Loads the Azure logout URL.
     */
    private fun loadAzureLogoutUrl() {
        // Receives true when the client sees the web login page or a logout-session URL finish. It
        // reports logout success, then closes the activity.
        val successCallback = { isPageSuccessful: Boolean ->
            ShowLoading("Logout in progress")
            azureWebView.visibility = View.GONE

            if (isPageSuccessful) {
                setResult(Constants.AzureResultCode.AZURE_LOGOUT_SUCCESS, intent)
            } else {
                setResult(Constants.AzureResultCode.AZURE_LOGOUT_ERROR, intent)
            }

            HideLoading()
            finish()
        }
        // Maps the client's error code to an error reason and sets the logout error result.
        val errorCallback = { errorCode: Int -> onErrorCallback(
            errorCode,
            Constants.AzureResultCode.AZURE_LOGOUT_ERROR
        ) }

        azureWebView.webViewClient = AzureWebViewClient(progressText, progressContainer, successCallback, errorCallback)
        azureWebView.settings.javaScriptEnabled = true
        azureWebView.settings.domStorageEnabled = true

        azureWebView.loadUrl("${baseUrl}api/v1/auth/azure/logout/")
    }

    /**
     * Loads the Azure login URL.
     */
    private fun loadAzureLoginUrl() {
        // Receives the authorization code from the redirect URL. It hides the WebView and sends
        // the code to the backend off the main thread; the listeners finish the activity with the
        // token or the error.
        val successCallback: (String) -> Unit = { code ->
            Log.d("Auth Success", "Sending code to backend")
            ShowLoading("Authentication in progress")
            azureWebView.visibility = View.GONE
            CoroutineScope(Dispatchers.IO).launch {
                val r = GETTokenWithAzure(context, code)
                r.setResponseListener { response -> context.onGetTokenResponse(response) }
                r.setErrorResponseListener { error -> context.onGetTokenError(error) }
                r.send()
            }
        }
        val errorCallback = { errorCode: Int -> onErrorCallback(errorCode, Constants.AzureResultCode.AZURE_LOGIN_ERROR) }

        azureWebView.webViewClient = AzureWebViewClient(progressText, progressContainer, successCallback, errorCallback)
        azureWebView.settings.javaScriptEnabled = true
        azureWebView.settings.domStorageEnabled = true

        ShowLoading("Loading login")
        // The client=mobile query is sent so the backend starts the mobile variant of the login
        // flow. The redirect chain then runs in this WebView until a URL with a code parameter
        // finishes loading.
        azureWebView.loadUrl("${baseUrl}api/v1/auth/azure/login/?client=mobile")
    }

    /**
     * Handles the response on success on login.
     */
    internal fun onGetTokenResponse(tokenResponse: POSTLoginResponse?) {
        // A null response does nothing, so the loading text stays visible and the activity stays
        // open.
        if (tokenResponse != null) {
            // The response is serialized to JSON so it can travel as a String extra to the caller.
            val loginResponse = Gson().toJson(tokenResponse)
            intent.putExtra("loginResponse", loginResponse)
            setResult(Constants.AzureResultCode.AZURE_LOGIN_SUCCESS, intent)
            HideLoading()

            finish()
        }
    }

    /**
     * Handles the response on error from the backend.
     */
    internal fun onGetTokenError(error: VolleyError?) {
        // A null error puts a null status_message, but the login error result is still set.
        intent.putExtra("status_message", error?.message)
        setResult(Constants.AzureResultCode.AZURE_LOGIN_ERROR, intent)
        HideLoading()

        finish()
    }

    /**
     * A [WebViewClient] implementation for the [AzureLoginActivity].
     */
    class AzureWebViewClient<T> (
        val progressText: TextView,
        val progressContainer: LinearLayout,
        val successCallback: (T) -> Unit,
        val errorCallback: (Int) -> Unit
    ): WebViewClient() {
        /**
         * Holds the last code read from a finished URL and stays empty until one arrives.
         */
        private var azureToken: String = ""
        /**
         * Exact-match list. An error raised while the WebView's current URL equals one of these
         * entries is ignored.
         */
        var acceptableUrls: List<String> = mutableListOf(
            Tools101.getAzureBaseUrl(mActivity.applicationContext) + "auth/login",
            "https://login.microsoftonline.com/common/DeviceAuthTls/reprocess",
            "https://app.example:10000/auth/login#",
            "https://app.example:9000/auth/login#",
            "https://app.example/auth/login#"
        )
        /**
         * Substring list. An error is also ignored when the current URL contains any of these
         * entries.
         */
        var acceptableContains: List<String> = mutableListOf(
            "?code=",
            "/logoutsession",
            "https://sts.customer.example/adfs/ls/?wa=wsignout1.0"
        )

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            ShowLoading("Loading")
        }

        /**
         * Loads every URL in this same WebView and returns true, so redirects never open an
         * external browser and onPageFinished sees the final callback URL.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            HideLoading()

            if (url.contains("?code=")) {
                val urlQuerySanitizer = UrlQuerySanitizer()
                urlQuerySanitizer.allowUnregisteredParamaters = true
                urlQuerySanitizer.parseUrl(url)

                azureToken = urlQuerySanitizer.getValue("code")

                Log.d("SUCCESS CALLBACK", "Authorization code received")
                successCallback(azureToken as T)
            }

            // Reaching the web login page or a logout-session URL counts as a successful logout
            // for the Boolean callback.
            if (url == (Tools101.getAzureBaseUrl(mActivity.applicationContext) + "auth/login") || url
                .contains("/logoutsession")) {
                try {
                    successCallback(true as T)
                } catch (e: ClassCastException) {
                    // The login client's String callback does not accept the Boolean; nothing happens.
                }
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
            // A sub-resource such as an image or script that fails leaves the page usable.
            if (request?.isForMainFrame == false) return
            // Both checks use the view's current URL, not the failing request's URL. Any error
            // raised while that page matches an entry is ignored, and every other error ends the
            // flow through errorCallback.
            val filteredUrl = acceptableUrls.filter { acceptableUrls -> acceptableUrls == view.url }.size > 0
            val filteredContains = acceptableContains.filter { acceptableContains -> view.url?.contains(acceptableContains) == true }.size > 0

            if (filteredContains || filteredUrl) {
                // do nothing
            } else {
                Log.d("RECEIVED ERROR", error?.description.toString())
                Log.d("RECEIVED CODE", error?.errorCode.toString())

                // Error code -2 is passed through unchanged only when App.canMakeSmores() returns
                // true. Any other failure becomes -3, so onErrorCallback receives only these two
                // values.
                if (App.canMakeSmores() && error != null && error.errorCode == -2) {
                    errorCallback(error.errorCode)
                } else {
                    errorCallback(-3)
                }
            }
        }

        private fun ShowLoading(message: String) {
            progressText.text = message
            progressContainer.visibility = View.VISIBLE
        }

        private fun HideLoading() {
            progressContainer.visibility = View.GONE
            progressText.text = ""
        }
    }

    private fun ShowLoading(message: String) {
        progressText.text = message
        progressContainer.visibility = View.VISIBLE
    }

    private fun HideLoading() {
        progressContainer.visibility = View.GONE
        progressText.text = ""
    }

    /**
     * The error code -3 maps to the other-error reason and -2 maps to the network reason. Any
     * other code adds no reason, but requestCode is still set as the result and the activity still
     * finishes.
     */
    private fun onErrorCallback(errorCode: Int, requestCode: Int) {
        when(errorCode) {
            -3 -> intent.putExtra("ERROR_REASON", Constants.AzureErrorReason.AZURE_ERROR_OTHER)
            -2 -> intent.putExtra("ERROR_REASON", Constants.AzureErrorReason.AZURE_ERROR_NETWORK)
        }

        setResult(requestCode, intent)
        finish()
    }
}
