/*
 * Asks for the smart card number, saved as smartcard_number with no label and the default
 * invalid_input message, and starts the five-four vertical low readings.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalSmartCard : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalSmartCard, R.string.smart_card_number, null, "smartcard_number"
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalFiveFourVerticalLowStrength()
}
