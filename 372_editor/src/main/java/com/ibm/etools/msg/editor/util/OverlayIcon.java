/*
 * Builds a corner-decorated icon by drawing the base at the origin, then placing each corner's
 * overlays inward from that corner one after another.
 */
package com.ibm.etools.msg.editor.util;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * An icon drawn as a base image with small images over its corners. overlays[corner] holds the
 * images for one corner (0 top right, 1 bottom right, 2 bottom left, 3 top left), drawn side by side.
 */
public class OverlayIcon extends CompositeImageDescriptor {

    private final ImageDescriptor fBase;
    private final ImageDescriptor[][] fOverlays;
    private final Point fSize;

    public OverlayIcon(ImageDescriptor base, ImageDescriptor[][] overlays, Point size) {
        fBase = base;
        fOverlays = overlays;
        fSize = size;
    }

    protected void drawCompositeImage(int width, int height) {
        ImageData base = fBase == null ? null : fBase.getImageData();
        // A missing base descriptor or missing base image data falls back to the composite
        // descriptor's default image data.
        drawImage(base != null ? base : DEFAULT_IMAGE_DATA, 0, 0);
        // Only the first four rows are read; null rows and null entries inside a row are skipped.
        for (int corner = 0; corner < fOverlays.length && corner < 4; corner++) {
            ImageDescriptor[] images = fOverlays[corner];
            int offset = 0;
            for (int i = 0; images != null && i < images.length; i++) {
                if (images[i] == null) {
                    continue;
                }
                ImageData data = images[i].getImageData();
                boolean right = corner == 0 || corner == 1;
                boolean bottom = corner == 1 || corner == 2;
                // On right corners each overlay sits left of the previous one: with width 16 and
                // overlays 7 and 5 wide, x is 16-7-0=9, then 16-5-7=4; on left corners x starts at
                // 0 and moves right.
                int x = right ? width - data.width - offset : offset;
                int y = bottom ? height - data.height : 0;
                drawImage(data, x, y);
                offset += data.width;
            }
        }
    }

    protected Point getSize() {
        return fSize;
    }

    public boolean equals(Object o) {
        if (!(o instanceof OverlayIcon)) {
            return false;
        }
        OverlayIcon other = (OverlayIcon) o;
        // The size is not part of equality or of the hash.
        return fBase.equals(other.fBase) && java.util.Arrays.deepEquals(fOverlays, other.fOverlays);
    }

    public int hashCode() {
        return fBase.hashCode() ^ java.util.Arrays.deepHashCode(fOverlays);
    }
}
