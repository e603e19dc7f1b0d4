/*
 * Supplies the job list menu with a search view and a message icon. Listeners assigned before
 * inflation are stored and attached in onCreateMenu, while later ones reach the live search view
 * through the property setters. The stored message count lets updateMessageIconDrawable run before
 * or after inflation.
 */
package net.symetra.mobile.droid.ui.fragment.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

class JobListMenuProvider : MenuProvider, MenuProviderWithMessageIcon {

    /**
     * Last count passed to updateMessageIconDrawable, replayed in onCreateMenu because the icon
     * may not exist yet.
     */
    private var messageCount = 0
    var searchView: SearchView? = null
    var searchTextQueryListener: SearchView.OnQueryTextListener? = null
        set(value) {
            field = value
            searchView?.setOnQueryTextListener(value)
        }
    private var messageIcon: ImageView? = null

    var searchViewClosedListener: SearchView.OnCloseListener? = null
        set(value) {
            field = value
            searchView?.setOnCloseListener(value)
        }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_job, menu)
        // The cast throws if the action_search item has no SearchView as its action view.
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView?.setOnQueryTextListener(searchTextQueryListener)
        searchView?.setOnCloseListener(searchViewClosedListener)

        messageIcon = menu.findItem(R.id.action_messages)?.actionView?.findViewById<ImageView?>(R.id.iv_messages_icon)
        messageIcon?.setOnClickListener {
            // A jobId of 0L opens the message group list, and any other value opens the messages
            // screen.
            if (User.getInstance().jobId == 0L) BaseFragment.director?.goTo_MessageGroup()
            else BaseFragment.director?.goTo_Messages()
        }
        updateMessageIconDrawable(messageCount)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        return false
    }

    override fun updateMessageIconDrawable(messageCount: Int) {

        this.messageCount = messageCount
        messageIcon?.setImageResource(if(messageCount <= 0) R.drawable.thin_message else R.drawable.thin_message_alert)
    }
}
