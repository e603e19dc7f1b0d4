package net.symetra.mobile.droid.classes

import android.view.View
import android.widget.ImageView
import java.util.concurrent.locks.ReentrantLock
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

/**
 * Summary Navigation OnClickListener Singleton instance that handles the interaction between
 * the Activity View and the current active [SummaryNavigation] implementing fragment
 */
class SummaryNavigationClickListener private constructor() : View.OnClickListener
{
    override fun onClick(view: View) {

        // Clicks are ignored while no fragment is registered as the current SummaryNavigation.
        if (null == BaseFragment.summaryNavigation)
        {
            return
        }
        // Only the two header arrow ids are handled; other view ids do nothing.
        when (view.id)
        {
            R.id.page_header_backward ->
            {
                BaseFragment.summaryNavigation!!.onNavigateBack()
            }
            R.id.page_header_forward ->
            {
                BaseFragment.summaryNavigation!!.onNavigateForward()
            }
        }
    }

    companion object
    {
        // region summary navigation listener instance
        private var myInstance: SummaryNavigationClickListener? = null

        @JvmStatic
		val instance: SummaryNavigationClickListener
            /**
             * Instance of this class as singleton
             *
             * @return The instance of this class
             */
            get()
            {
                // The unlocked check skips locking once the instance exists; the check inside the
                // lock stops two threads from both creating one.
                if (null == myInstance)
                {
                    // ensure single instance, thread-safe
                    try
                    {
                        lockObject.lock()
                        if (null == myInstance)
                        {
                            myInstance =
                                SummaryNavigationClickListener()
                        }
                    } finally
                    {
                        lockObject.unlock()
                    }
                }
                return myInstance ?: SummaryNavigationClickListener()
            }

        @JvmStatic
        fun registerViews(back: ImageView, forward: ImageView)
        {
            // Both views share one listener, and onClick tells them apart by view id.
            back.setOnClickListener(instance)
            forward.setOnClickListener(instance)
        }
        // This non-fair lock guards only the first creation of the instance.
        private val lockObject = ReentrantLock(false) // thread safe init
    }

    // endregion
}
