/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Translatable;

/** The map mode of a figure: here, pixels throughout (one logical unit is one pixel). */
public class MapModeUtil
{
    public static final IMapMode IDENTITY = new IMapMode()
    {
        public int LPtoDP(int logicalUnit)
        {
            return logicalUnit;
        }

        public int DPtoLP(int deviceUnit)
        {
            return deviceUnit;
        }

        public Translatable LPtoDP(Translatable t)
        {
            return t;
        }

        public Translatable DPtoLP(Translatable t)
        {
            return t;
        }
    };

    public static IMapMode getMapMode(IFigure figure)
    {
        return IDENTITY;
    }

    public static IMapMode getMapMode()
    {
        return IDENTITY;
    }
}
