/*
 * Five-four horizontal low BER step, keyed signal_11554_hor_low_ber with invalid_ber for empty
 * input; it ends the five-four readings and opens the eight-eight vertical high strength step.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalFiveFourHorizontalLowBer : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalFiveFourHorizontalLowBer, R.string.five_four_horizontal_low, R.string.ber, "signal_11554_hor_low_ber", R.string.invalid_ber
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalEightEightVerticalHighStrength()
}
