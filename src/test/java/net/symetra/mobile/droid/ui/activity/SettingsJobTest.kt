/*
 * Drives the settings screen through Host: it logs in, opens the frame, taps drawer item 20, then
 * builds SettingsActivity from the intent the frame started. The first test flips both time-picker
 * switches. It checks that each new value reaches UserPreferences, that the 24-hour choice reaches
 * the User singleton, and that the dialog from the test button uses it. The second test sets the
 * switches, then clears the User singleton by reflection to act like a new process. It logs in
 * again and checks that the choices are read back. tearDown closes the Host after every test.
 */
package net.symetra.mobile.droid.ui.activity

import android.widget.CompoundButton
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.util.UserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTimePickerDialog

/** Group G: the time-picker settings reached from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class SettingsJobTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own Host.
     */
    private val host = Host()

    @After
    fun tearDown() = host.close()

    @Test
    fun timePickerSettingsAreSavedAndShapeTheTestPicker() {
        host.logIn("leader")
        val frame = host.openFrame()
        host.tapDrawerItem(frame, 20)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(frame).nextStartedActivity).setup().get()
        val analogue = settings.findViewById<CompoundButton>(R.id.switch_style)
        val h24 = settings.findViewById<CompoundButton>(R.id.switch_24hour)
        // The starting values are read, not assumed, so the assertions hold whatever defaults the
        // preferences hold.
        val wasAnalogue = analogue.isChecked
        val was24 = h24.isChecked

        analogue.performClick()
        h24.performClick()
        val prefs = UserPreferences.with(host.app)
        // The default passed to getBoolean is the old value, so a key that was never written makes
        // the assertion fail instead of passing by chance.
        assertEquals(!wasAnalogue, prefs.getBoolean("PrefTimePickerStyle", wasAnalogue))
        assertEquals(!was24, prefs.getBoolean("PrefTimePick24", was24))
        // The 24-hour choice must reach the User singleton at once, not only the stored
        // preferences.
        assertEquals(!was24, User.getInstance().isTimePickerUse24H)

        settings.findViewById<android.view.View>(R.id.btn_test_time_picker).performClick()
        // The cast throws ClassCastException if the button opened some dialog other than a time
        // picker.
        val picker = shadowOf(ShadowDialog.getLatestDialog()) as ShadowTimePickerDialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(!was24, picker.is24HourView)
        assertEquals(12, picker.hourOfDay)
    }

    @Test
    fun timePickerChoiceHoldsAfterARestart() {
        fun settings(): SettingsActivity {
            val frame = host.openFrame()
            host.tapDrawerItem(frame, 20)
            return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(frame).nextStartedActivity).setup().get()
        }
        // Clicks only when the switch differs from the wanted state, so the outcome is the same
        // whatever the starting value, and a repeated call does nothing.
        fun CompoundButton.tapTo(on: Boolean) { if (isChecked != on) performClick() }
        host.logIn("adjuster")
        settings().apply {
            findViewById<CompoundButton>(R.id.switch_24hour).tapTo(true)
            findViewById<CompoundButton>(R.id.switch_style).tapTo(false)
        }

        // The app's process restarts: the user singleton is made anew (the running one is put back
        // afterwards, as singletons such as the Director still hold it in this test process).
        val instance = User::class.java.getDeclaredField("USER_INSTANCE").apply { isAccessible = true }
        val running = instance.get(null)
        // With the static field cleared, the next login starts from a User that has not seen the
        // earlier taps, so the checks below can only pass if the choices were kept elsewhere.
        instance.set(null, null)
        try {
            host.logIn("adjuster")
            val settings = settings()

            assertTrue(settings.findViewById<CompoundButton>(R.id.switch_24hour).isChecked)
            assertFalse(settings.findViewById<CompoundButton>(R.id.switch_style).isChecked)
            settings.findViewById<android.view.View>(R.id.btn_test_time_picker).performClick()
            assertTrue((shadowOf(ShadowDialog.getLatestDialog()) as ShadowTimePickerDialog).is24HourView)
        } finally {
            // Runs even when an assertion fails, so later tests in the same process get the
            // original instance back.
            instance.set(null, running)
        }
    }
}
