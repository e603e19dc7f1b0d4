/*
 * Two-eight horizontal high strength step: stores signal_11928_hor_high_str, rejects empty input
 * with invalid_strength, and leads to the two-eight horizontal high MER step.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalTwoEightHorizontalHighStrength : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalTwoEightHorizontalHighStrength, R.string.two_eight_horizontal_high, R.string.strength, "signal_11928_hor_high_str", R.string.invalid_strength
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalTwoEightHorizontalHighMer()
}
