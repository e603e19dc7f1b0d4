/*
 * Eight-eight vertical high MER step of the QA chain: saves under signal_11888_ver_high_mer,
 * rejects empty input with invalid_mer, then opens the matching BER step.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalEightEightVerticalHighMer : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalEightEightVerticalHighMer, R.string.eight_eight_vertical_high, R.string.mer, "signal_11888_ver_high_mer", R.string.invalid_mer
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalEightEightVerticalHighBer()
}
