/*
 * Five-four horizontal low MER step: stores signal_11554_hor_low_mer, answers empty input with
 * invalid_mer, and leads to the five-four horizontal low BER step.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalFiveFourHorizontalLowMer : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalFiveFourHorizontalLowMer, R.string.five_four_horizontal_low, R.string.mer, "signal_11554_hor_low_mer", R.string.invalid_mer
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalFiveFourHorizontalLowBer()
}
