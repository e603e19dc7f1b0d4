package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.content.DialogInterface

/** A dialog button listener made from a lambda. */
class OnDialogInteraction(private val action: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = action(dialog, which)
}
