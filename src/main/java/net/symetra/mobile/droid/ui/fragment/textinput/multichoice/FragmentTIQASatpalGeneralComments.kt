/*
 * Free-text comments under general_comments; with no label and no own message, empty input gets
 * the default invalid_input text, and the installation type page follows.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director

class FragmentTIQASatpalGeneralComments : FragmentTIQASatpalInput(
    EnumTypes.FlowPage.QASatpalGeneralComments, R.string.general_comments, null, "general_comments"
) {
    override suspend fun goToNext(director: Director) = director.goTo_QASatpalInstallationType()
}
