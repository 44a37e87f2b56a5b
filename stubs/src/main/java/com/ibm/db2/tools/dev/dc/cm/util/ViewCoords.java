/*
 * Stand-in for the maker's development-center view position (com.ibm.db2.tools.dev.dc.cm.util), outside code that
 * is not fetched: where a view the component manager asks for is placed. Only the members the project uses.
 */
package com.ibm.db2.tools.dev.dc.cm.util;

public class ViewCoords
{
    public int x, y, width, height;

    public ViewCoords(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
