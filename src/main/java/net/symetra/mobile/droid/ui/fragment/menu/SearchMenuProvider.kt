/*
 * Supplies a search-only menu. The query listener may be set before or after inflation, since
 * onCreateMenu attaches the stored one and the setter forwards later ones to the live SearchView.
 */
package net.symetra.mobile.droid.ui.fragment.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider

import net.symetra.mobile.droid.R

class SearchMenuProvider: MenuProvider{
    var searchTextQueryListener: SearchView.OnQueryTextListener? = null
        set(value) {
            field = value
            searchView?.setOnQueryTextListener(value)
        }
    var searchView: SearchView? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_search, menu)
        // Throws if the action view is not a SearchView.
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView?.setOnQueryTextListener(searchTextQueryListener)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
