/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

import org.eclipse.draw2d.geometry.Translatable;

/** Converts between logical (model) units and device pixels. */
public interface IMapMode
{
    int LPtoDP(int logicalUnit);

    int DPtoLP(int deviceUnit);

    Translatable LPtoDP(Translatable t);

    Translatable DPtoLP(Translatable t);
}
