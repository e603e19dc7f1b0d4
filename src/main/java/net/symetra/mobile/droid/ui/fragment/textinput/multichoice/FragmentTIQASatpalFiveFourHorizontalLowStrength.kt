/*
 * Five-four horizontal low strength step: stores signal_11554_hor_low_str, answers empty input
 * with invalid_strength, and leads to the five-four horizontal low MER step.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalFiveFourHorizontalLowStrength : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalFiveFourHorizontalLowStrength, R.string.five_four_horizontal_low, R.string.strength, "signal_11554_hor_low_str", R.string.invalid_strength
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalFiveFourHorizontalLowMer()
}
