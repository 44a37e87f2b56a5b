/*
 * Shifts the outgoing chevron anchor for component-level chevrons by offsets that depend on zoom,
 * moving it left and, at higher zooms, up. It keeps the right-side location from
 * OutgoingCompositeLevelChevronAnchor and overrides only the offset table. That table differs from
 * the parent's in a few thresholds and y values. The zoom comes from ScaUtil's ZoomManager;
 * without one, both offsets stay 0.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.gef.editparts.ZoomManager;

public class OutgoingComponentLevelChevronAnchor extends OutgoingCompositeLevelChevronAnchor {

    public OutgoingComponentLevelChevronAnchor(IFigure f) {
        super(f);
    }

    /**
     * Both offsets start at 0, which is also the result for zoom at or below 0.1. The first branch
     * needs exactly 4.0; a zoom just under it, such as 3.98, takes the > 3.96 branch for (-17,
     * -2). Later thresholds are tested from high to low and the first match wins. For example,
     * zoom 1.0 fails > 1.17 and passes > 0.8 for (-3, 0). The y offset does not grow steadily:
     * zoom 1.8 gives -1, while 1.6 and 2.1 give 0.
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
            	yRecoveryLevelModifier  = -2;
            } else if (zoomLevel > 3.9) {
        		xRecoveryLevelModifier  = -16;
        		yRecoveryLevelModifier = -2;
        	} else if (zoomLevel > 3.75) {
        		xRecoveryLevelModifier  = -16;
        		yRecoveryLevelModifier = -2;
        	} else if (zoomLevel > 3.51) {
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
            } else if (zoomLevel > 1.17) {
                xRecoveryLevelModifier  = -4;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 0.8) {
                xRecoveryLevelModifier  = -3;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 0.53) {
                xRecoveryLevelModifier  = -2;
                yRecoveryLevelModifier = 0;
            } else if (zoomLevel > 0.1) {
                xRecoveryLevelModifier  = -1;
                yRecoveryLevelModifier = 0;
            }
        }
        
        // Both offsets are zero or negative, so r moves left and up in place, never right or down.
        r.x += xRecoveryLevelModifier;
        r.y += yRecoveryLevelModifier;
    }

}
