package net.symetra.mobile.droid.lib.util.structure;

/**
 * Simple class to represent the size of an entity in an
 * application's Graphical User Interface (GUI).
 */
public class Dimension {
    /**
     * Plain mutable width and height; this class fixes no unit.
     */
    public int Width;
    public int Height;

    public Dimension (int argWidth, int argHeight)
    {
        Width = argWidth;
        Height = argHeight;
    }
}
