/*
 * Declares one no-argument callback, showKeyboard, for listeners that display keyboards.
 */
package net.symetra.mobile.droid.datacontracts.interfaces;

public interface ShowKeyboardListener 
{
	public void showKeyboard();
}
