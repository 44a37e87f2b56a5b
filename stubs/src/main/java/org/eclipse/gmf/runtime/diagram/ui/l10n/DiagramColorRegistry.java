/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.l10n;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/** Hands out one shared colour per RGB value. */
public class DiagramColorRegistry
{
    private static final DiagramColorRegistry INSTANCE = new DiagramColorRegistry();

    private final Map colors = new HashMap();

    public static DiagramColorRegistry getInstance()
    {
        return INSTANCE;
    }

    public synchronized Color getColor(RGB rgb)
    {
        if (rgb == null)
            return null;
        Color color = (Color)colors.get(rgb);
        if (color == null)
        {
            color = new Color(Display.getDefault(), rgb);
            colors.put(rgb, color);
        }
        return color;
    }

    public Color getColor(Integer rgb)
    {
        if (rgb == null)
            return null;
        int v = rgb.intValue();
        return getColor(new RGB(v & 0xFF, (v >> 8) & 0xFF, (v >> 16) & 0xFF));
    }
}
