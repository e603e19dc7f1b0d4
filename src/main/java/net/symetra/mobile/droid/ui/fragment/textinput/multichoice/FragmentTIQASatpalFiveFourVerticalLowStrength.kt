/*
 * Five-four vertical low strength step, reached from the smart card page: stores
 * signal_11554_ver_low_str, rejects empty input with invalid_strength, then opens the vertical low
 * MER step.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalFiveFourVerticalLowStrength : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalFiveFourVerticalLowStrength, R.string.five_four_vertical_low, R.string.strength, "signal_11554_ver_low_str", R.string.invalid_strength
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalFiveFourVerticalLowMer()
}
