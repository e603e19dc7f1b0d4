/*
 * Plain holder for a button's text, background value and marked flag, all set by the constructor.
 */
package net.symetra.mobile.droid.model.ui;

public class ModuleButton {
    public String text;
    public int background;
    public boolean isMarked;

    public ModuleButton(String text, int background, boolean isMarked) {
        this.text = text;
        this.background = background;
        this.isMarked = isMarked;
    }
}
