/*
 * Rates the dish installation on the shared good/average/poor page, stores the label under
 * quality_of_dish_installation, and then moves on to the coaxial installation page.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentBLQASatpalQualityOfDishInstallation : FragmentBLQASatpalQualityOfInstallation(
    EnumTypes.FlowPage.QASatpalQualityOfDishInstallation, R.string.quality_of_dish_installation, "quality_of_dish_installation"
) {
    override fun goToNext(director: Director) = director.goTo_QASatpalQualityOfCoaxialInstallation()
}
