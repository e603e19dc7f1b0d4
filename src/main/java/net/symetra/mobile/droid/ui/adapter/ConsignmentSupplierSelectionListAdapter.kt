/*
 * Declares ConsignmentSupplierSelectionListAdapter as an empty class with no members.
 */
package net.symetra.mobile.droid.ui.adapter

class ConsignmentSupplierSelectionListAdapter
