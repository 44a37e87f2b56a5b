/*
 * Anchors outgoing connections at the right point of the box from getBox() and pulls that box
 * left, and up at higher zooms, by amounts taken from the current zoom.
 * CompositeServiceChevronFigure creates this anchor for its source connections, and
 * OutgoingComponentLevelChevronAnchor extends it with its own offset table. The zoom is read from
 * the ZoomManager that ScaUtil returns.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.gef.editparts.ZoomManager;

public class OutgoingCompositeLevelChevronAnchor extends BaseChevronAnchor {

    public OutgoingCompositeLevelChevronAnchor(IFigure f) {
        super(f);
    }

    /**
     * The reference point is unused, so every connection meets the same right-side point, whatever
     * direction it comes from.
     */
    @Override
    public Point getLocation(Point reference) {
        return getBox().getRight();
    }

    /**
     * With no ZoomManager, or a zoom at or below 0.1, there is no shift. Exactly 4.0 matches first
     * for (-18, -3); otherwise thresholds are tested from high to low and the first match wins.
     * For example, zoom 1.0 fails > 1.3 and > 1.01, then passes > 0.59 for (-3, 0), while zoom 2.5
     * passes > 2.36 for (-10, -1). Zooms above 3.75 up to 3.9 share x -16 with the band above but
     * take y -2 instead of -3.
     */
    @Override
    protected void compensateForZoom(PrecisionRectangle r) {
        int xRecoveryLevelModifier = 0;
        int yRecoveryLevelModifier = 0;
        ZoomManager manager = ScaUtil.getZoomManager();
        if (manager != null) {
            double zoomLevel = manager.getZoom();
            // ZoomManager doesn't have constants for all these values so we have to
            // use magic numbers :(
        	if (zoomLevel == 4.0) {
        		xRecoveryLevelModifier  = -18;
        		yRecoveryLevelModifier  = -3;
        	} else if (zoomLevel > 3.96) {
        		xRecoveryLevelModifier  = -17;
        		yRecoveryLevelModifier = -3;
        	} else if (zoomLevel > 3.9) {
        		xRecoveryLevelModifier  = -16;
        		yRecoveryLevelModifier = -3;
            } else if (zoomLevel > 3.75) {
                xRecoveryLevelModifier  = -16;
                yRecoveryLevelModifier = -2;
            } else if (zoomLevel > 3.49) {
                xRecoveryLevelModifier  = -15;
                yRecoveryLevelModifier = -2;
            } else if (zoomLevel > 3.25) {
                xRecoveryLevelModifier  = -14;
                yRecoveryLevelModifier = -2;
            } else if (zoomLevel > 3.1) {
                xRecoveryLevelModifier  = -13;
                yRecoveryLevelModifier = -2;
            } else if (zoomLevel > 2.87) {
                xRecoveryLevelModifier  = -12;
                yRecoveryLevelModifier = -1;
            } else if (zoomLevel > 2.61) {
                xRecoveryLevelModifier  = -11;
                yRecoveryLevelModifier = -1;
            } else if (zoomLevel > 2.36) {
                xRecoveryLevelModifier  = -10;
                yRecoveryLevelModifier = -1;
            } else if (zoomLevel > 2.14) {
                xRecoveryLevelModifier  = -9;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 2.0) {
                xRecoveryLevelModifier  = -8;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 1.7) {
                xRecoveryLevelModifier  = -7;
                yRecoveryLevelModifier = -1;
            } else if (zoomLevel > 1.5) {
                xRecoveryLevelModifier  = -6;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 1.3) {
                xRecoveryLevelModifier  = -5;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 1.01) {
                xRecoveryLevelModifier  = -4;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 0.59) {
                xRecoveryLevelModifier  = -3;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 0.5) {
                xRecoveryLevelModifier  = -2;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 0.1) {
                xRecoveryLevelModifier  = -1;
                yRecoveryLevelModifier = 0;
            }
        }
        
        // r is shifted in place. Every x offset is zero or negative and so is every y offset, so
        // the box only moves left or up.
        r.x += xRecoveryLevelModifier;
        r.y += yRecoveryLevelModifier;
    }
}
