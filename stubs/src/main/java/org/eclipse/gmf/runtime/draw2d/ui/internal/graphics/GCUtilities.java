/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.draw2d.ui.internal.graphics;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class GCUtilities
{
    /** True when a GC on this display can switch to advanced graphics (anti-aliasing, alpha). */
    public static boolean supportsAdvancedGraphics()
    {
        Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
        Image image = new Image(display, 1, 1);
        GC gc = new GC(image);
        try {
            gc.setAdvanced(true);
            return gc.getAdvanced();
        } catch (SWTException e) {
            if (e.code == SWT.ERROR_NO_GRAPHICS_LIBRARY)
                return false;
            throw e;
        } finally {
            gc.dispose();
            image.dispose();
        }
    }
}
