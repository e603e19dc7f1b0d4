/*
 * Sends Volley requests of several kinds to a local backend started for each test and checks what
 * reaches their listeners. setUp points the app at the backend as the local environment. call()
 * waits for either listener by idling the main looper, and login() stores a fresh token through
 * JwtHelper for the authenticated calls. One test covers successful GET and POST replies. The
 * other covers the ways a request ends at the error listener: no token, a 404 reply and an expired
 * token.
 */
package net.symetra.mobile.droid.network.volley.base.request

import android.content.Context
import android.os.Looper
import android.util.Base64
import com.android.volley.VolleyError
import net.symetra.mobile.droid.helper.JwtHelper
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.base.response.BaseResponse
import net.symetra.mobile.droid.network.volley.v1.request.GETStaffForSpRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTDivaCheckVoucherNumberRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTLinkVoucherToJobRequest
import net.symetra.mobile.droid.network.volley.v1.response.GETStaffForSpResponse
import net.symetra.mobile.droid.network.volley.v1.response.POSTDivaCheckVoucherNumberResponse
import net.symetra.mobile.droid.network.volley.v2.body.POSTLoginBody
import net.symetra.mobile.droid.network.volley.v2.request.GetAuthUser
import net.symetra.mobile.droid.network.volley.v2.request.POSTLoginRequest
import net.symetra.mobile.droid.network.volley.v2.response.GetAuthUserResponse
import net.symetra.mobile.droid.network.volley.v2.response.POSTLoginResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseRequestTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * lateinit because each test starts its own backend in setUp and stops it in tearDown.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start(0)
        Tools101.setEnvironment(context, Tools101.ENV_TYPE_LOCAL)
        Tools101.setLocalURL(context, "http://127.0.0.1:${backend.port()}/")
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** Sends the request and returns what reached a listener: the response or the error. */
    private fun call(request: BaseRequest<out BaseResponse, *>): Any? {
        // Both listeners write this variable, so whichever runs first decides the result. null
        // means neither ran within 10 seconds.
        var result: Any? = null
        request.setResponseListener { result = it }.setErrorResponseListener { result = it }.send()
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            // Volley hands results to the main looper, which Robolectric keeps paused until idled;
            // without this the listeners would not run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result
    }

    private fun login(): POSTLoginResponse {
        // The cast fails if the login ended at the error listener or returned nothing.
        val login = call(POSTLoginRequest(context).setBody(POSTLoginBody("leader", "leader-pass"))) as POSTLoginResponse
        assertTrue(login.success)
        // Later authenticated requests read this token through JwtHelper.
        JwtHelper.with(context).setToken(login.user.token, false)
        return login
    }

    @Test
    fun getAndPostSendTheTokenQueryAndBodyAndParseTheReply() {
        val login = login()
        val me = call(GetAuthUser(context)) as GetAuthUserResponse
        assertEquals(login.user.emailAddress, me.user.email)

        val leaders = call(GETStaffForSpRequest(context, 10)) as GETStaffForSpResponse
        // Staff are compared by username, in the order the backend returns them.
        assertEquals(listOf("leader", "leader2", "blocked"), leaders.staff.map { it.username })

        val voucher = call(POSTDivaCheckVoucherNumberRequest(context, "VCH100001")) as POSTDivaCheckVoucherNumberResponse
        assertTrue(voucher.success)
        // The payload arrives as the string True, not a boolean.
        assertEquals("True", voucher.payload)
    }

    @Test
    fun failuresReachTheErrorListener() {
        // With no token stored yet, the request ends with this error message.
        assertEquals("No Auth token!", (call(GetAuthUser(context)) as VolleyError).message)

        login()
        // Job 999999 does not exist on the backend. The reply is a 404, and its reason becomes the
        // error message.
        val error = call(POSTLinkVoucherToJobRequest(context, 999999, "VCH100001")) as VolleyError
        assertEquals(404, error.networkResponse.statusCode)
        assertEquals("Job not found.", error.message)
        // parseNetworkResponseBody returns the error response body as raw JSON text.
        assertEquals("{\"success\":false,\"reason\":\"Job not found.\"}", BaseRequest.parseNetworkResponseBody(error.networkResponse.data))

        val b64 = { s: String -> Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        // exp 1 is one second after the epoch, so this token is long expired. The request fails
        // with the expiry message.
        JwtHelper.with(context).setToken(b64("{}") + "." + b64("{\"exp\":1,\"user\":{\"id\":2}}") + ".x", false)
        assertEquals("Auth Token is expired", (call(GetAuthUser(context)) as VolleyError).message)
    }
}
