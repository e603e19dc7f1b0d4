/*
 * Eight-eight vertical high strength step: its answer goes under signal_11888_ver_high_str, an
 * empty one shows invalid_strength, and the eight-eight vertical high MER step follows.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalEightEightVerticalHighStrength : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalEightEightVerticalHighStrength, R.string.eight_eight_vertical_high, R.string.strength, "signal_11888_ver_high_str", R.string.invalid_strength
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalEightEightVerticalHighMer()
}
