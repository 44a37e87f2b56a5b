/*
 * Places an annotation decoration figure beside a reference figure. On a composition canvas it
 * pins the decoration at a fixed offset from the origin; otherwise the anchor decides whether it
 * goes just above or just left of the reference. The decoration is always sized to its preferred
 * size.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.figures;

import com.ibm.etools.fcb.figure.FCBCompositionFigure;
import com.ibm.etools.fcb.figure.FCBNonChildDecorationLocator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class AnnotationDecoratorLocator extends FCBNonChildDecorationLocator {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Pixels left between the decoration and the reference's edge.
     */
    private static int GAP_WIDTH = 1; 
    private static int CANVAS_OFFSET_X = 5; 
    private static int CANVAS_OFFSET_Y = 5; 
    

	private IFigure reference;

	public AnnotationDecoratorLocator(IFigure reference) {
		super(reference);
		this.reference = reference;
	}


	public void relocate(IFigure target, int anchor) {
        Dimension prefSize = target.getPreferredSize();
        // A copy, so the edits below never move the reference figure itself.
        Rectangle bounds = reference.getBounds().getCopy();
        
        if (reference instanceof FCBCompositionFigure){
        	bounds.x = CANVAS_OFFSET_X;
        	bounds.y = CANVAS_OFFSET_Y;
        } else {
        
            // Anchors 0 and 1 move it up, and 2 and 3 move it left. Any other anchor keeps the
            // reference's top-left corner. For example, a reference at y=100 with a 20-pixel-high
            // decoration gives y=79.
            switch (anchor) {
            case 0:
            case 1:
    			// align to the top edge of the annotated object
            	bounds.y -= prefSize.height + GAP_WIDTH;
                break; 
            case 2:
            case 3:
    			// align to left edge of the annotated object
            	bounds.x -= prefSize.width + GAP_WIDTH;
                break; 
            default:
                break;
            }
		}
        // The size is set after the position, so the computed x and y stay the top-left corner.
        bounds.setSize(prefSize);
        target.setBounds(bounds);
    }

}
