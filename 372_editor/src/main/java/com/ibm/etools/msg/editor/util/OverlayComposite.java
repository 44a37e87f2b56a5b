/*
 * Composes one image by drawing the background at the origin and then each added foreground at
 * that same origin in the order added, so later foregrounds cover earlier ones; the result takes
 * the background's size.
 */
package com.ibm.etools.msg.editor.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/** An image made of a background image with foreground images drawn over it, at its size. */
public class OverlayComposite extends CompositeImageDescriptor {

    private final ImageData fBackground;
    private final List fForegrounds = new ArrayList();

    public OverlayComposite(ImageData background) {
        fBackground = background;
    }

    public void addForegroundImage(ImageData foreground) {
        fForegrounds.add(foreground);
    }

    /**
     * The width and height passed in are not used; every image is anchored at the top-left corner.
     */
    protected void drawCompositeImage(int width, int height) {
        drawImage(fBackground, 0, 0);
        for (Iterator it = fForegrounds.iterator(); it.hasNext();) {
            drawImage((ImageData) it.next(), 0, 0);
        }
    }

    protected Point getSize() {
        return new Point(fBackground.width, fBackground.height);
    }
}
