/*
 * Declares click, toggle, encrypt-flagged click and show-children callbacks for implementers.
 */
package net.symetra.mobile.droid.datacontracts.interfaces;

public interface IClicker 
{
	public void onClick();
	public void onToggle();
	public void onClick(boolean shouldEncrypt);
	public void onShow(boolean showChildFragments);
}
