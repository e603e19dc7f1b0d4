/*
 * Base class for flow pages that show a title, a block of text and one continue button.
 * onCreateView first checks the shared Transporter screen and the user's current job, and returns
 * no view when either sends the flow elsewhere. Otherwise it inflates the layout and lets the
 * subclass fill in the title and text. Both are then copied into the FragmentData entry at
 * Transporter.mFragmentIndex on the DB dispatcher. The continue button runs the subclass's
 * onContinue only while Transporter.isClicked is false. setupInstance stores a prompt-only
 * FragmentData as the redirect target.
 */
package net.symetra.mobile.droid.ui.fragment.textview.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.OnSwipeTouch
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

abstract class FragmentTextView : BaseFragment() {

    /**
     * Assigned in onCreateView before any view work, so reading it before then throws because it
     * is lateinit.
     */
    lateinit var job: Job
        protected set
    abstract val myPage: FlowPage
    private var title: AppCompatTextView? = null
    private var instruction: AppCompatTextView? = null
    private var tvDisplay: AppCompatTextView? = null
    protected abstract fun setDisplayText(tvDisplayText: AppCompatTextView, job: Job)
    protected abstract suspend fun onContinue()
    protected abstract fun setTitle(tvTitle:AppCompatTextView)

    /**
     * Throws if read before onCreateView has found the text view.
     */
    protected val displayedText: String
        get() = tvDisplay!!.text.toString()
    private var btn_continue: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
 
        // Returning here leaves job and every view field unset, so nothing may touch them on this
        // instance.
        if (Transporter.CurrentScreen == FlowPage.Landing) {
            director?.goTo_Landing()
            return null
        }

        // With no current job, inFlowAndJobIsNull handles the flow and no view is built.
        val currentJob = user.getCurrentJob(baseActivity) ?: run {
            inFlowAndJobIsNull()
            return null
        }
        job = currentJob
        
        super.onCreateView(inflater, container, savedInstanceState)
        val fragView = inflater
            .inflate(R.layout.text_view_page, container, false)
        title = fragView.findViewById<View>(R.id.page_header_title) as AppCompatTextView
        instruction = fragView.findViewById<View>(R.id.page_header_subtitle) as AppCompatTextView
        tvDisplay = fragView.findViewById<View>(R.id.text_view_page_description) as AppCompatTextView
        btn_continue =  fragView.findViewById<View>(R.id.text_view_page_btn_confirm) as Button

        instruction!!.visibility = View.GONE
        fragView.rootView.setOnTouchListener(OnSwipeTouch(BaseActivity.mContext))
        setUpSummaryNavigation(fragView)
        doTitle(Director.getPageTitle(job))
        innerSetTitle(title!!)
        innerSetDisplayText(tvDisplay!!, job)

        // The flag lives in Transporter, so after the first click later clicks do nothing until
        // something sets it back to false.
        btn_continue!!.setOnClickListener {
            (CoroutineScope(DispatchersHelper.main)).launch {
                // Only the first click continues the flow
                if (!Transporter.isClicked) {
                    Transporter.isClicked = true
                    Transporter.mRedirectFlowData = null
                    onContinue()

                }
            }

        }

        return fragView

    }

    /**
     * The subclass sets the text first, so the copy stored in FragmentData is read after setTitle
     * has run.
     */
    private fun innerSetTitle(tvTitle:AppCompatTextView) {
        setTitle(tvTitle)
        (CoroutineScope(DispatchersHelper.DB)).launch {
            val f = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)
            f?.mTitle = tvTitle.text.toString()
        }
    }
    private fun innerSetDisplayText(tvDisplayText: AppCompatTextView, job: Job) {
        setDisplayText(tvDisplayText, job);
        (CoroutineScope(DispatchersHelper.DB)).launch {
            val f = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
            f?.mReportInstruction = tvDisplayText.text.toString();
        }
    }


    /**
     * Reruns the subclass's setDisplayText and the stored copy, and needs onCreateView to have
     * found the text view first.
     */
    protected fun refreshDisplayText() {
        innerSetDisplayText(tvDisplay!!, job);
    }

    companion object {
        /**
         * For example, setupInstance(page, false) leaves an untracked, prompt-only, non-report
         * entry for page in mRedirectFlowData, which the continue handler clears before calling
         * onContinue.
         */
        fun setupInstance(flowPage:FlowPage, track: Boolean) {
            val f = FragmentData(flowPage, "", "", true)
            f.mIsReportKey = false
            f.mPromptOnly = true
            f.mTrack = track
            Transporter.mRedirectFlowData = f
        }
    }
}
