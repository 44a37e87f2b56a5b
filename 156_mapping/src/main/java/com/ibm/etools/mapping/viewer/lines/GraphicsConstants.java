/*
 * Shared colors for drawing mapping lines, built with RGB values on the default SWT device, plus a
 * compile-time debug switch that is off.
 */
package com.ibm.etools.mapping.viewer.lines;

import org.eclipse.swt.graphics.Color;

public interface GraphicsConstants {
    public final static Color deselectedLineColor = new Color(null, 150, 150, 150);
    public final static Color deselectedPhantomLineColor = new Color(null, 210, 210, 210);
    public final static Color selectedLineColor = new Color(null, 255, 0, 0);
    public final static Color backgroundColor = new Color(null, 255, 255, 255);
    public final static boolean debug = false;
}
