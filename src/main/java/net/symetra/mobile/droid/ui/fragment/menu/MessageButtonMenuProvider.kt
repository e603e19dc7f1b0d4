/*
 * Supplies a menu holding only the message icon, which opens the message group screen when the
 * user's jobId is 0 and the messages screen otherwise. The image switches to an alert drawable for
 * a positive count. The count is stored so that a value set before onCreateMenu is applied once
 * the icon exists.
 */
package net.symetra.mobile.droid.ui.fragment.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView

import androidx.core.view.MenuProvider

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

class MessageButtonMenuProvider : MenuProvider, MenuProviderWithMessageIcon {

    private var messageCount = 0
    private var messageIcon: ImageView? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_messages, menu)

        messageIcon = menu.findItem(R.id.action_messages)?.actionView?.findViewById<ImageView?>(R.id.iv_messages_icon)
        messageIcon?.setOnClickListener {
            if (User.getInstance().jobId == 0L) BaseFragment.director?.goTo_MessageGroup()
            else BaseFragment.director?.goTo_Messages()
        }
        updateMessageIconDrawable(messageCount)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun updateMessageIconDrawable(messageCount: Int) {

        this.messageCount = messageCount
        // Zero and negative counts both show the plain icon.
        messageIcon?.setImageResource(if(messageCount <= 0) R.drawable.thin_message else R.drawable.thin_message_alert)
    }
}
