/*
 * Checks that data-binding layouts inflate through DataBindingUtil under Robolectric with the app
 * theme. One test binds a DashboardItem into the dashboard tile and reads the text and colour from
 * the first child of its layout. The other asks DataBinderMapperImpl which R.layout entries it
 * maps, then inflates each of them.
 */
package net.symetra.mobile.droid.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import net.symetra.mobile.droid.BR
import net.symetra.mobile.droid.DataBinderMapperImpl
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.model.DashboardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Data-binding layouts found through DataBindingUtil and the app's mapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBindingMapperTest {

    /**
     * AppTheme wraps the application so theme attributes in the layouts resolve during inflation.
     * Both tests share this context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * No-op action handed to DashboardItem; nothing here calls it.
     */
    private fun open() {}

    @Test
    fun dashboardTileShowsItsTextInItsColour() {
        val binding = DataBindingUtil.inflate<DashboardViewItemBinding>(
            LayoutInflater.from(context), R.layout.dashboard_view_item, FrameLayout(context), false
        )
        // setVariable returns true only when the layout declares a variable with this BR id, so
        // this also checks that the id matches.
        assertTrue(binding.setVariable(BR.dashboardItem, DashboardItem(R.string.submit, Constants.DashboardItemUI.DASHBOARD_RED, ::open)))
        // Bindings apply lazily. Executing them now puts the text and colour on the views before
        // they are read.
        binding.executePendingBindings()

        val text = binding.dashboardListItemLayout.getChildAt(0) as TextView
        assertEquals(context.getString(R.string.submit), text.text.toString())
        assertEquals(context.getColor(R.color.text_light), text.currentTextColor)
    }

    @Test
    fun everyMappedLayoutBindsThroughDataBindingUtil() {
        val mapper = DataBinderMapperImpl()
        // Each field name is looked up as layout/<name>_0. A nonzero id means the mapper knows
        // that layout, and reflection over R.layout gives the candidate names.
        val mapped = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // This pins the number of mapped layouts, so adding or removing a binding layout changes
        // it.
        assertEquals(84, mapped.size)
        for (layout in mapped) {
            // getInt(null) reads the static resource id, and the field name is the failure
            // message.
            assertNotNull(layout.name, DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context), layout.getInt(null), FrameLayout(context), false))
        }
    }
}
