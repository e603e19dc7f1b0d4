/*
 * Marks whether an item is being created or edited.
 */
package net.symetra.mobile.droid.ui.fragment.general

enum class Operation {
    Create,
    Edit
}
