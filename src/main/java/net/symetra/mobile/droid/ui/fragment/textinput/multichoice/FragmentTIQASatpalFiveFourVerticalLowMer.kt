/*
 * Five-four vertical low MER step: stores signal_11554_ver_low_mer, rejects empty input with
 * invalid_mer, and leads to the five-four vertical low BER step.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalFiveFourVerticalLowMer : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalFiveFourVerticalLowMer, R.string.five_four_vertical_low, R.string.mer, "signal_11554_ver_low_mer", R.string.invalid_mer
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalFiveFourVerticalLowBer()
}
