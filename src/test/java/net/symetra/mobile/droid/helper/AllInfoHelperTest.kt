/*
 * Runs AllInfoHelper against a local HTTP backend. The app is pointed at the backend as its local
 * environment, a login stores a token, and reference data is fetched through AllInfoService.
 * needsData() is checked before the first fetch, after it, after a second fetch and after
 * switching environment, which ties the stored data to the environment it came from. Replies
 * arrive asynchronously, so awaitTrue polls between steps.
 */
package net.symetra.mobile.droid.helper

import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.network.volley.v2.body.POSTLoginBody
import net.symetra.mobile.droid.network.volley.v2.request.POSTLoginRequest
import net.symetra.mobile.droid.worker.background.jobintentservice.AllInfoService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class AllInfoHelperTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started with port 0, and port() reads back the port actually in use.
     */
    private val backend = StandInBackend.start(0)

    @After
    fun tearDown() {
        // Stops the backend and Koin after the test so the next one can start both again.
        backend.stop()
        stopKoin()
    }

    /**
     * Polls for up to 20 seconds, idling the main looper each round so posted callbacks run. It
     * returns quietly on timeout, so the assertion after each wait is what fails.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun referenceDataIsNeededUntilAllInfoIsStoredAndAgainInAnotherEnvironment() {
        Tools101.setEnvironment(app, Tools101.ENV_TYPE_LOCAL)
        Tools101.setLocalURL(app, "http://127.0.0.1:${backend.port()}/")
        val jwt = JwtHelper.with(app)
        // The login runs asynchronously. Its listener stores the returned token, and the wait
        // below blocks until one is set.
        POSTLoginRequest(app).setBody(POSTLoginBody("leader", "leader-pass"))
            .setResponseListener { jwt.setToken(it.user.token, false) }.send()
        awaitTrue { jwt.hasToken }
        val helper = AllInfoHelper.with(app)
        assertTrue(helper.needsData())

        // Robolectric creates the service, so fetchData has a running AllInfoService to work with.
        helper.fetchData(Robolectric.setupService(AllInfoService::class.java))
        awaitTrue { !helper.needsData() }
        assertFalse(helper.needsData())
        // Reading skill 1 on the DB dispatcher confirms the fetched data reached the database.
        assertEquals("Plumbing", runBlocking(DispatchersHelper.DB) { SkillHelper.with(app).getName(1) })

        // server_now is reset to 0 before fetching again, and the fetch must still leave
        // needsData() false.
        UserPreferences.with(app).setLong("server_now", 0L)
        helper.fetchData(Robolectric.setupService(AllInfoService::class.java))
        awaitTrue { !helper.needsData() }
        assertFalse(helper.needsData())
        // Switching to the dev environment makes needsData() true again without any fetch.
        Tools101.setEnvironment(app, Tools101.ENV_TYPE_DEV)
        assertTrue(helper.needsData())
    }
}
