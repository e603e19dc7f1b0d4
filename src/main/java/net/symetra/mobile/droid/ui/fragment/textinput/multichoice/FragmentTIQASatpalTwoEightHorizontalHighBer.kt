/*
 * Two-eight horizontal high BER step: stores signal_11928_hor_high_ber, rejects empty input with
 * invalid_ber, and leaves the readings for the dish installation quality page.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalTwoEightHorizontalHighBer : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalTwoEightHorizontalHighBer, R.string.two_eight_horizontal_high, R.string.ber, "signal_11928_hor_high_ber", R.string.invalid_ber
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalQualityOfDishInstallation()
}
