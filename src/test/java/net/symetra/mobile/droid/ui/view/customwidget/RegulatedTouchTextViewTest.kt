/*
 * Checks that RegulatedTouchTextView calls its regulated listener once on press, keeps calling it
 * from the main looper while the press is held, and stops after release. Time moves only when the
 * test idles the main looper, so each count fixes how many calls fall in that span: one more
 * within 500 ms, then two more in the next 400 ms.
 */
package net.symetra.mobile.droid.ui.view.customwidget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegulatedTouchTextViewTest {

    @Test
    fun heldTouchRepeatsUntilReleased() {
        val view = RegulatedTouchTextView(RuntimeEnvironment.getApplication())
        var calls = 0
        view.setRegulatedOnTouchListener { _, _ -> calls++ }
        val now = SystemClock.uptimeMillis()

        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(1, calls)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(2, calls)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(4, calls)

        // After ACTION_UP, two idle seconds must add no call.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(4, calls)
    }
}
