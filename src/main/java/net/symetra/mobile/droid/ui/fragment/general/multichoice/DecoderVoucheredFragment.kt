/*
 * Asks whether the decoder is price-lock vouchered and routes on the answer. The binding is bound
 * by the viewBinding delegate to the view that onCreateView inflates from
 * fragment_decoder_vouchered, so it can be used only from onViewCreated on. onViewCreated fills in
 * the header and then wires the answer buttons and the summary navigation. Yes only shows a
 * warning dialog and stays on the page. No goes to the purchase-replacement screen and Check on
 * Diva opens the Diva check page, and each of these logs a multi-button answer.
 */
package net.symetra.mobile.droid.ui.fragment.general.multichoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.FragmentDecoderVoucheredBinding
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.util.Notify

class DecoderVoucheredFragment : BaseFragment() {

    private val binding by viewBinding(FragmentDecoderVoucheredBinding::bind)
    var myPage = EnumTypes.FlowPage.DecoderVouchered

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
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_decoder_vouchered, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setViews()
        setListeners()
        setUpSummaryNavigation(binding.root)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setViews(): Unit = with(binding) {
        pageHeader.apply {
            pageHeaderBackward.setOnClickListener {
                requireActivity().onBackPressed()
            }
            pageHeaderForward.setOnClickListener {
                onNavigateForward()
            }
            pageHeaderSubtitle.visibility = View.GONE
            pageHeaderTitle.text = getString(R.string.is_decoder_pricelock_vouchered)
        }
    }

    private fun setListeners() = with(binding) {
        // Yes logs no answer and navigates nowhere, so after dismissing the warning the user still
        // has to pick another option.
        buttonYes.setOnClickListener {
            showDecoderNotVoucheredWarningDialog()
        }

        buttonNo.setOnClickListener {
            director?.goTo_PurchaseReplacementFragment()
            // The logged text is the not_price_lockvouchered string, not the No button's label.
            val string = getString(R.string.not_price_lockvouchered)
            setAnswer(string)
        }

        buttonCheckDiva.setOnClickListener {
            director?.goTo_DivaCheck()
            setAnswer(getaString(R.string.check_on_diva))
        }
    }

    private fun showDecoderNotVoucheredWarningDialog() {
        // The dialog has one OK button that only dismisses it, so nothing here feeds back into the
        // flow.
        Notify.with(requireContext())
            .dialog()
            .title(R.string.notify_title_warning)
            .message(R.string.decoder_not_vouchered_warning)
            .setIcon(R.drawable.ic_alert_triangle)
            .positive({ di, _ -> di.dismiss() }, R.string.ok)
            .show()
    }


    fun setAnswer(loggingText: String) {
        // This matches the confirmation screen's setAnswer, except that the answer is tagged
        // AnswerType.MultiButton.
        FragmentDataUtil.setAnswer(
            baseActivity, User.getInstance().currentJob,
            EnumTypes.AnswerType.MultiButton, StringUtil.toList(loggingText)
        )
    }
}
