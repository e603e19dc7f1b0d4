/*
 * Two-eight horizontal high MER step: stores signal_11928_hor_high_mer, rejects empty input with
 * invalid_mer, and leads to the two-eight horizontal high BER step.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalTwoEightHorizontalHighMer : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalTwoEightHorizontalHighMer, R.string.two_eight_horizontal_high, R.string.mer, "signal_11928_hor_high_mer", R.string.invalid_mer
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalTwoEightHorizontalHighBer()
}
