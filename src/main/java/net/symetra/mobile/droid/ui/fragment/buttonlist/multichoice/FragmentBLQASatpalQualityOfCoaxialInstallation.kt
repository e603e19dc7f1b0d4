/*
 * Rates the coaxial installation on the shared good/average/poor page, stores the label under
 * quality_of_coaxial_installation, and then moves on to the decoder installation page.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentBLQASatpalQualityOfCoaxialInstallation : FragmentBLQASatpalQualityOfInstallation(
    EnumTypes.FlowPage.QASatpalQualityOfCoaxialInstallation, R.string.quality_of_coaxial_installation, "quality_of_coaxial_installation"
) {
    override fun goToNext(director: Director) = director.goTo_QASatpalQualityOfDecoderInstallation()
}
