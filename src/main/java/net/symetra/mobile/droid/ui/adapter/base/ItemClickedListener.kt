/*
 * Single-method callback for a clicked list item, so a lambda can implement it.
 */
package net.symetra.mobile.droid.ui.adapter.base

fun interface ItemClickedListener<T> {
    fun onItemClicked(item: T)
}
