package net.symetra.mobile.droid.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import java.lang.reflect.Modifier
import net.symetra.mobile.droid.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Inflates every layout of the second half of the layouts through its binding class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindings2Test {

    private val bindings = listOf(
        JobCardItemBinding::class.java, LandingListItemBinding::class.java,
        RightHandSideChatViewBinding::class.java, SurveyDialogBinding::class.java,
    )

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for (type in bindings) {
            val binding = if (type == JobCardItemBinding::class.java) JobCardItemBinding.inflate(inflater, LinearLayout(context))
            else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, FrameLayout(context), false)
            for (field in type.fields.filter { !Modifier.isStatic(it.modifiers) })
                assertNotNull("${type.simpleName}.${field.name}", field.get(binding))
        }
    }
}
