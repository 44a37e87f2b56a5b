/*
 * Shifts the incoming chevron anchor to the right by a number of pixels that depends on zoom, for
 * chevrons at component level. It keeps the left-side location from
 * IncomingCompositeLevelChevronAnchor and replaces only the offset table. The zoom comes from the
 * ZoomManager that ScaUtil returns; with no manager, the default of 3 applies.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.gef.editparts.ZoomManager;

public class IncomingComponentLevelChevronAnchor extends IncomingCompositeLevelChevronAnchor {

    public IncomingComponentLevelChevronAnchor(IFigure f) {
        super(f);
    }
    
    /**
     * The first threshold the zoom passes, tested from top to bottom, sets the offset, so the
     * order of the branches matters. For example, zoom 1.5 fails every test above 1.47 and gets 6,
     * and zoom 1.0 fails the > 1.0 test, then passes > 0.77 for 3. A zoom at or below 0.4 keeps
     * the default 3, the same result as a missing manager.
     */
    @Override
    protected void compensateForZoom(PrecisionRectangle r) {
        int recoveryLevelModifier = 3;
        ZoomManager manager = ScaUtil.getZoomManager();
        if (manager != null) {
            double zoomLevel = manager.getZoom();
            // Zoommanager doesn't have constants for all these values so we have to
            // use magic numbers :(
            if (zoomLevel >= 3.75) {
                recoveryLevelModifier  = 16;
            } else if (zoomLevel >= 3.46) {
                recoveryLevelModifier  = 15;
            } else if (zoomLevel > 3.26) {
                recoveryLevelModifier  = 14;
            } else if (zoomLevel >= 2.9) {
                recoveryLevelModifier  = 13;
            } else if (zoomLevel > 2.73) {
                recoveryLevelModifier  = 12;
            } else if (zoomLevel > 2.58) {
                recoveryLevelModifier  = 11;
            } else if (zoomLevel > 2.18) {
                recoveryLevelModifier  = 10;
            } else if (zoomLevel > 2.0) {
                recoveryLevelModifier  = 9;
            } else if (zoomLevel > 1.8) {
                recoveryLevelModifier  = 8;
            } else if (zoomLevel > 1.52) {
                recoveryLevelModifier  = 7;
            } else if (zoomLevel > 1.47) {
                recoveryLevelModifier  = 6;
            } else if (zoomLevel > 1.17) {
                recoveryLevelModifier  = 5;
            } else if (zoomLevel > 1.0) {
                recoveryLevelModifier  = 4;
            } else if (zoomLevel > 0.77) {
                recoveryLevelModifier  = 3;
            } else if (zoomLevel > 0.47) {
                recoveryLevelModifier  = 2;
            } else if (zoomLevel > 0.4) {
                recoveryLevelModifier  = 1;
            }
        }
        
        // Only the horizontal position moves, by writing r directly rather than returning a value.
        r.x += recoveryLevelModifier;

    }

}
