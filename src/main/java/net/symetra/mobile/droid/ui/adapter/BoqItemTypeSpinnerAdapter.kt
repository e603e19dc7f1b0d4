/*
 * Labels BoqItemType spinner rows with the type's name, and shows the hint at position 0 and for
 * any null item.
 */
package net.symetra.mobile.droid.ui.adapter

import android.content.Context
import net.symetra.mobile.droid.model.BoqItemType

class BoqItemTypeSpinnerAdapter(
    context: Context,
    objects: MutableList<BoqItemType>,
    textColour: Int,
    hint: String
) : BaseBoqSpinnerAdapter<BoqItemType>(context, objects, textColour, hint) {
    override fun getItemText(position: Int, item: BoqItemType?, viewType: Int): String {
        return when (position) {
            0 -> hint
            else -> item?.name ?: hint
        }
    }
}
