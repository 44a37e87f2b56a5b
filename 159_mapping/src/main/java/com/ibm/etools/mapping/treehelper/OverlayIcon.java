/*
 * Paints a base image and then up to three overlay images in each corner of a composite of fixed
 * size. The overlays come as an array of groups: drawCompositeImage hands group 0 to the top
 * right, 1 to the bottom right, 2 to the bottom left and 3 to the top left. Each draw method packs
 * its images side by side against its corner. Equality needs an equal base and the same overlay
 * descriptor objects in each slot, and the hash uses the base alone, which stays consistent with
 * that.
 */
package com.ibm.etools.mapping.treehelper;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 *  An image composed of a base icon and overlays, drawn at up to four
 *  overlay icon locations.
 */
public class OverlayIcon extends CompositeImageDescriptor {
    
    static public final String copyright =
        "Licensed Material - Property of Acme Systems " //$NON-NLS-1$
        + "5724-E11, 5724-E26 " //$NON-NLS-1$
        + "(c)Copyright Acme Systems 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
        + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

    public static final int DEFAULT_WIDTH = 22;
    public static final int DEFAULT_HEIGHT = 16;
    
    private final Point fSize;
    private final ImageDescriptor fBase;
    private final ImageDescriptor fOverlays[][];
    
    /**
     * Create an overlay with the given base icon, set of overlays and size of
     * the icon image.
     */
    public OverlayIcon(ImageDescriptor base, ImageDescriptor[][] overlays, Point size) {
        // Each argument goes through the platform Assert, which throws at once on null rather than
        // failing later while painting.
        Assert.isNotNull(base);
        fBase= base;
        Assert.isNotNull(overlays);
        fOverlays= overlays;
        Assert.isNotNull(size);
        fSize= size;
    } 

    protected void drawBottomLeft(ImageDescriptor[] overlays) {
        if (overlays == null) return;
        // Images run left to right from the left edge, each raised so its bottom meets the bottom
        // edge. With a 22 by 16 size and widths 7 and 8, the first is drawn at x 0 and the second
        // at x 7. Null entries leave no gap, and entries past the third are ignored.
        int x= 0;
        int y= getSize().y;
        int overlayCount= overlays.length;
        for (int i= 0; i < 3; i++) {
            if (i >= overlayCount)
                break;
            if (overlays[i] != null) {
                ImageData id= overlays[i].getImageData();
                drawImage(id, x, y - id.height);
                x+= id.width;
            }
        }
    }
    
    protected void drawBottomRight(ImageDescriptor[] overlays) {
        if (overlays == null) return;
        int x= getSize().x;
        int y= getSize().y;
        // NB: avoid possible ArrayIndexOutOfBounds exception(s) from programmer error
        int overlayCount= overlays.length;
        // Walking from index 2 down to 0 and subtracting each width before drawing packs the
        // images against the right edge while keeping index 0 leftmost. Widths 7 then 8 at indices
        // 0 and 1 give x 14 for the second and x 7 for the first in a 22 wide icon. The loop uses
        // continue, not break, because indices past the array's end come first.
        for (int i= 2; i >= 0; i--) {
            if (i >= overlayCount)
                continue;
            if (overlays[i] != null) {
                ImageData id= overlays[i].getImageData();
                x-= id.width;
                drawImage(id, x, y - id.height);
            }
        }
    }
    
    protected void drawCompositeImage(int width, int height) {
        ImageData bg;
        // If the base gives no image data, the descriptor's default image data is drawn instead,
        // so painting still goes ahead.
        if (fBase == null || (bg= fBase.getImageData()) == null)
            bg= DEFAULT_IMAGE_DATA;
        drawImage(bg, 0, 0);
        
        if (fOverlays != null) {
            // Each length test lets a caller pass fewer than four groups; corners with no group
            // are simply not painted.
            if (fOverlays.length > 0) drawTopRight(fOverlays[0]);
            if (fOverlays.length > 1) drawBottomRight(fOverlays[1]);
            if (fOverlays.length > 2) drawBottomLeft(fOverlays[2]);
            if (fOverlays.length > 3) drawTopLeft(fOverlays[3]);
        }
    }
    
    protected void drawTopLeft(ImageDescriptor[] overlays) {
        if (overlays == null) return;
        int x= 0;
        int y= 0;
        int overlayCount= overlays.length;
        for (int i= 0; i < 3; i++) {
            if (i >= overlayCount)
                break;
            if (overlays[i] != null) {
                ImageData id= overlays[i].getImageData();
                drawImage(id, x, y);
                x+= id.width;
            }
        }
    }
    
    protected void drawTopRight(ImageDescriptor[] overlays) {
        if (overlays == null) return;
        int x= getSize().x;
        int y= 0;
        // NB: avoid possible ArrayIndexOutOfBounds exception(s) from programmer error
        int overlayCount= overlays.length;
        for (int i= 2; i >= 0; i--) {
            if (i >= overlayCount)
                continue;
            if (overlays[i] != null) {
                ImageData id= overlays[i].getImageData();
                x-= id.width;
                drawImage(id, x, y);
            }
        }
    }
    
   protected Point getSize() {
        return fSize;
    }
    
    public boolean equals(Object object) {
        if (!(object instanceof OverlayIcon))
            return false;
        
        if (!fBase.equals(((OverlayIcon) object).fBase))
            return false;
        
        // items can be null
        for (int i= 0; i < 4; i++) {
            if (fOverlays[i].length != ((OverlayIcon) object).fOverlays[i].length)
                return false;                
            for (int j= fOverlays[i].length - 1; j >= 0; j--) {
                if (fOverlays[i][j] != ((OverlayIcon) object).fOverlays[i][j])                        
                    return false;
            }
        }
        return true;
    }
    
    public int hashCode() {
        return fBase.hashCode();
    }
}
