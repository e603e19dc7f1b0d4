/*
 * Asks the user to confirm, under an "are you sure" header, before moving on from the decoder
 * question. init records the page as current and redirects when FragmentDataUtil.doNewInstance
 * returns true. onCreateView inflates the binding and sets up the header, and onViewCreated then
 * wires the two buttons and the summary navigation. Continue goes to the purchase-replacement
 * screen and Back goes to the decoder-vouchered screen. Each button also logs its own label as a
 * single-button answer for the current job.
 */
package net.symetra.mobile.droid.ui.fragment.general.multichoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.FragmentDecoderNotVoucheredConfirmationBinding
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

class DecoderNotVoucheredConfirmationFragment : BaseFragment() {

    /**
     * lateinit and assigned in onCreateView, so setViews and setListeners work only after
     * inflation; reading it any earlier throws.
     */
    lateinit var binding: FragmentDecoderNotVoucheredConfirmationBinding
    var myPage = EnumTypes.FlowPage.DecoderNotVoucheredConfirmation

    fun init() {
        FragmentDataUtil.setCurrentScreen(myPage)
        if (FragmentDataUtil.doNewInstance())
            Redirect(this)
        else FragmentData(myPage, true, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentDecoderNotVoucheredConfirmationBinding.inflate(inflater)
        setViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setListeners()
        setUpSummaryNavigation(view)

        super.onViewCreated(view, savedInstanceState)
    }

    fun setViews(): Unit = with(binding) {
        pageHeader.apply {
            pageHeaderBackward.setOnClickListener {
                requireActivity().onBackPressed()
            }

            pageHeaderForward.setOnClickListener {
                onNavigateForward()
            }

            pageHeaderSubtitle.visibility = View.GONE
            pageHeaderTitle.text = getString(R.string.are_you_sure)
        }
    }

    fun setListeners() = with(binding) {
        buttonContinue.setOnClickListener {
            // director is nullable, so when it is absent nothing navigates, but the answer on the
            // next line is still logged.
            director?.goTo_PurchaseReplacementFragment()
            setAnswer(getaString(R.string._continue))
        }
        buttonBack.setOnClickListener {
            director?.goTo_DecoderVouchered()
            setAnswer(getaString(R.string.back))
        }
    }

    fun setAnswer(loggingText: String) {
        // StringUtil.toList wraps the label in a list, which is stored against User's current job
        // as a SingleButton answer.
        FragmentDataUtil.setAnswer(baseActivity, User.getInstance().currentJob,
                EnumTypes.AnswerType.SingleButton, StringUtil.toList(loggingText))
    }
}
