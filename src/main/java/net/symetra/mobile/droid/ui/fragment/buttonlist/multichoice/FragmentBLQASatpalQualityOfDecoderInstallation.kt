/*
 * Rates the decoder installation on the shared good/average/poor page, stores the label under
 * quality_of_decoder_installation, and then asks the director for the next page of the flow.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentBLQASatpalQualityOfDecoderInstallation : FragmentBLQASatpalQualityOfInstallation(
    EnumTypes.FlowPage.QASatpalQualityOfDecoderInstallation, R.string.quality_of_decoder_installation, "quality_of_decoder_installation"
) {
    override fun goToNext(director: Director) = director.goTo_QASatpalInstallationComplyingWithMultichoice()
}
