/*
 * Declares one no-argument callback, onFooter, for implementers to handle footers.
 */
package net.symetra.mobile.droid.datacontracts.interfaces;

public interface IFragmentHolder 
{
	public void onFooter();
}
