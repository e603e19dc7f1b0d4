/*
 * Shows the Diva check page inside a web view. init records the page as current or redirects, and
 * onViewCreated loads the address returned by Tools101.getDivaCheckUrl for this context.
 */
package net.symetra.mobile.droid.ui.fragment.general.multichoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.FragmentDivaCheckBinding
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding

class DivaCheckFragment : BaseFragment() {

    /**
     * Bound to the view that onCreateView inflates, so setViews can use it only from onViewCreated
     * onwards.
     */
    private val binding by viewBinding(FragmentDivaCheckBinding::bind)
    var myPage = EnumTypes.FlowPage.DivaCheck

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
        return inflater.inflate(R.layout.fragment_diva_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setViews()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setViews() = with(binding) {
        divaCheckWebview.loadUrl(Tools101.getDivaCheckUrl(requireContext()))
        // JavaScript and DOM storage are both switched on for this web view so the loaded page can
        // run its scripts and keep local storage.
        divaCheckWebview.settings.javaScriptEnabled = true
        divaCheckWebview.settings.domStorageEnabled = true
    }
}
