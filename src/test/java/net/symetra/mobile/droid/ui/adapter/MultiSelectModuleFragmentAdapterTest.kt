/*
 * Builds a RecyclerView by hand with a themed context, two MultiSelectListItem rows, and an
 * adapter whose click listener toggles the tapped item. No activity or window hosts the list, so
 * layout runs by hand. The main looper is idled so that submitList's work is delivered, then the
 * list is measured and laid out at 480 by 800 so the rows become children. The visibility of each
 * row's gcsi_left view acts as its selection mark.
 */
package net.symetra.mobile.droid.ui.adapter

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.view.listitem.MultiSelectListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A module's options shown as rows of a RecyclerView; a tapped row shows its new selection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MultiSelectModuleFragmentAdapterTest {

    @Test
    fun optionsAreListedAndATappedRowIsRedrawnSelected() {
        // The app theme is wrapped around the application so the row layouts inflate against it.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val items = listOf(MultiSelectListItem("Dish", false), MultiSelectListItem("Cable", true))
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = MultiSelectModuleFragmentAdapter(ItemClickedListener { it.toggleSelected() }).apply { submitList(items) }
        // Called after each change. Without idling first, the list could be laid out before the
        // adapter holds the new data.
        fun layout() {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
        }
        fun mark(row: Int) = list.getChildAt(row).findViewById<View>(R.id.gcsi_left).visibility
        layout()

        // Both rows fit in 800 pixels, so both are children. Row 1 is the second item, Cable.
        assertEquals(2, list.childCount)
        assertEquals("Cable", list.getChildAt(1).findViewById<AppCompatTextView>(R.id.gcsi_name).text.toString())
        // Dish starts unselected, so its mark is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, mark(0))

        list.getChildAt(0).performClick()
        layout()
        // After the tap toggles Dish, both Dish and the already selected Cable show their mark, so
        // one toggle does not clear other selections.
        assertEquals(View.VISIBLE, mark(0))
        assertEquals(View.VISIBLE, mark(1))
    }
}
