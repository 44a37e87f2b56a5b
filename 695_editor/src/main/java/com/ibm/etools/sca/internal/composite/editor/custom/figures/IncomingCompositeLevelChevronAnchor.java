/*
 * Anchors incoming connections at the left point of the box from getBox() and moves that box right
 * by a pixel count that depends on the current zoom. The count is looked up in a table of zoom
 * thresholds running from high to low, using the ZoomManager from ScaUtil.
 * IncomingComponentLevelChevronAnchor extends this class and swaps in its own table.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.gef.editparts.ZoomManager;

public class IncomingCompositeLevelChevronAnchor extends BaseChevronAnchor {

    public IncomingCompositeLevelChevronAnchor(IFigure f) {
        super(f);
    }
    /**
     * The reference point is ignored, so the anchor does not slide toward the other end of the
     * connection; the location depends only on getBox().
     */
    @Override
    public Point getLocation(Point reference) {
        return getBox().getLeft();
    }

    /**
     * The offset defaults to 4 when there is no ZoomManager or the zoom is at or below 0.1.
     * Thresholds are tested from high to low and the first match wins. For example, zoom 2.0 fails
     * both > 2.0 tests, then passes > 1.94 for 10, and zoom 1.0 fails > 1.0, then passes > 0.85
     * for 4, the same as the default.
     */
    @Override
    protected void compensateForZoom(PrecisionRectangle r) {
        int recoveryLevelModifier = 4;
        ZoomManager manager = ScaUtil.getZoomManager();
        if (manager != null) {
            double zoomLevel = manager.getZoom();
            // Zoommanager doesn't have constants for all these values so we have to
            // use magic values :(
            if (zoomLevel >= 3.75) {
                recoveryLevelModifier  = 20;
            } else if (zoomLevel >= 3.46) {
                recoveryLevelModifier  = 19;
            } else if (zoomLevel > 3.26) {
                recoveryLevelModifier  = 18;
            } else if (zoomLevel >= 2.9) {
                recoveryLevelModifier  = 15;
            } else if (zoomLevel > 2.73) {
                recoveryLevelModifier  = 14;
            } else if (zoomLevel > 2.63) {
                recoveryLevelModifier  = 13;
            } else if (zoomLevel > 2.18) {
                recoveryLevelModifier  = 12;
            } else if (zoomLevel > 2.0) {
                recoveryLevelModifier  = 11;
            } else if (zoomLevel > 2.0) {
                recoveryLevelModifier  = 11;
            } else if (zoomLevel > 1.94) {
                recoveryLevelModifier  = 10;
            } else if (zoomLevel > 1.8) {
                recoveryLevelModifier  = 9;
            } else if (zoomLevel > 1.73) {
                recoveryLevelModifier  = 8;
            } else if (zoomLevel > 1.47) {
                recoveryLevelModifier  = 7;
            } else if (zoomLevel > 1.26) {
                recoveryLevelModifier  = 6;
            } else if (zoomLevel > 1.0) {
                recoveryLevelModifier  = 5;
            } else if (zoomLevel > 0.85) {
                recoveryLevelModifier  = 4;
            } else if (zoomLevel > 0.59) {
                recoveryLevelModifier  = 3;
            } else if (zoomLevel > 0.4) {
                recoveryLevelModifier  = 2;
            } else if (zoomLevel > 0.1) {
                recoveryLevelModifier  = 1;
            }
        }
        
        // r is changed in place. Every value in the table is positive, so x only ever moves right.
        r.x += recoveryLevelModifier;
    }

}
