/*
 * Stand-in for GMF runtime Draw2d UI (org.eclipse.gmf.runtime.draw2d.ui.figures): not served at
 * the 4.26 platform's release. Only the members the project calls are present: Draw2d's polyline
 * connection with GMF's smoothness setting. Smoothed connections are drawn through their bend
 * points as they are (no curve fitting).
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.PointList;

/** A polyline connection whose corners may be smoothed. */
public class PolylineConnectionEx extends PolylineConnection
{
    public static final int SMOOTH_NONE = 0;
    public static final int SMOOTH_LESS = 16;
    public static final int SMOOTH_NORMAL = 32;
    public static final int SMOOTH_MORE = 64;

    private int smoothness = SMOOTH_NONE;

    public int getSmoothness()
    {
        return smoothness;
    }

    public void setSmoothness(int smoothness)
    {
        this.smoothness = smoothness;
        repaint();
    }

    /** The points the connection is drawn through. */
    public PointList getSmoothPoints()
    {
        return getPoints();
    }
}
