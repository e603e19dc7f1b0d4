/*
 * Shows a home assist warning screen whose continue button leads into photo capture. init records
 * this page as the current screen. It then either redirects or calls setupInstance, which stores
 * prompt-only flow data in the shared Transporter.mRedirectFlowData. The continue handler later
 * reads that same shared field, so it relies on setupInstance having filled it.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.HomeAsistWaringFragmentBinding
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding

class FragmentHomeAssistWarning : BaseFragment() {

    private val binding by viewBinding(HomeAsistWaringFragmentBinding::bind)
    val myPage = EnumTypes.FlowPage.HomeAssistWarning

    fun init() {
        FragmentDataUtil.setCurrentScreen(myPage)
        // When doNewInstance returns true, control goes to Redirect and no redirect flow data is
        // prepared here.
        if (FragmentDataUtil.doNewInstance()) {
            Redirect(this)
        } else {
            setupInstance(myPage, true)
        }
    }

    companion object {
        fun setupInstance(flowPage: EnumTypes.FlowPage, track: Boolean) {
            // The empty strings and true are the constructor arguments. The flags mark the step as
            // prompt-only and not a report key, with tracking left to the caller.
            Transporter.mRedirectFlowData = FragmentData(flowPage, "", "", true).apply {
                mIsReportKey = false
                mPromptOnly = true
                mTrack = track
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded; the layout inflated here is the view the binding delegate
        // binds to.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.home_asist_waring_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpSummaryNavigation(view)

        binding.pageHeader.pageHeaderSubtitle.visibility = View.GONE
        binding.pageHeader.pageHeaderTitle.text = getString(R.string.home_assist_warning_title)
        binding.continueBtn.setOnClickListener {
           launchPhotoCaptureFragment()
        }
    }

    private fun launchPhotoCaptureFragment() {
        // If director is null, both navigations are skipped, but the redirect data is still added
        // to the current job's flow.
        director?.goTo_PhotoCapture(getaString(R.string.photo_instruction_situation), getaString(R.string.photo_purpose_before_default))
        FragmentDataUtil.addFlowFragment(User.getInstance().currentJob, Transporter.mRedirectFlowData)
        director?.goTo(Transporter.mRedirectFlowData.mFragment)
    }
}
