/*
 * Five-four vertical low BER step: stores signal_11554_ver_low_ber, rejects empty input with
 * invalid_ber, then switches to the horizontal low strength step.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalFiveFourVerticalLowBer : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalFiveFourVerticalLowBer, R.string.five_four_vertical_low, R.string.ber, "signal_11554_ver_low_ber", R.string.invalid_ber
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalFiveFourHorizontalLowStrength()
}
