/*
 * Declares one no-argument callback, OnFragmentNavigate, for implementers handling navigation.
 */
package net.symetra.mobile.droid.datacontracts.interfaces;

public interface IMenuAction 
{
	public void OnFragmentNavigate();
}
