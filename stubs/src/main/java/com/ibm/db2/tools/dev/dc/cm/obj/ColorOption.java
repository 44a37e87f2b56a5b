/*
 * Stand-in for the maker's development-center colour option (com.ibm.db2.tools.dev.dc.cm.obj), outside code that
 * is not fetched: a foreground and background colour as RGB numbers (0xRRGGBB). Only the members the project uses.
 */
package com.ibm.db2.tools.dev.dc.cm.obj;

public class ColorOption
{
    private final int foreground, background;

    public ColorOption(int foreground, int background)
    {
        this.foreground = foreground;
        this.background = background;
    }

    public int getForeground() { return foreground; }

    public int getBackground() { return background; }
}
