/*
 * Sets up the inherited chevron painting with the component-service gradient colors and resets the
 * three whiteout colors to the graphics background before each paint. Connections use an
 * OutgoingCompositeLevelChevronAnchor, which places them at the right point of the chevron's box.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;

public class CompositeServiceChevronFigure extends CompositeChevronFigure {
    
    /**
     * The gradient fields are assigned after super(), so these values are the ones in effect once
     * construction ends.
     */
    public CompositeServiceChevronFigure() {
        super();

        topGradientDarkerColor = ComponentRelatedFigureConstants.COMPONENT_SERVICE_CHEVRON_TOP_GRADIENT_DARKER_COLOR;
        topGradientLighterColor = ComponentRelatedFigureConstants.COMPONENT_SERVICE_CHEVRON_TOP_GRADIENT_LIGHTER_COLOR;
        bottomGradientDarkerColor = ComponentRelatedFigureConstants.COMPONENT_SERVICE_CHEVRON_BOTTOM_GRADIENT_DARKER_COLOR;
        bottomGradientLighterColor = ComponentRelatedFigureConstants.COMPONENT_SERVICE_CHEVRON_BOTTOM_GRADIENT_LIGHTER_COLOR;
    }
    
    /**
     * The whiteout colors are read from g on every paint, so they follow the current background
     * rather than a value fixed when the figure was built; they must be set before
     * super.paintFigure runs.
     */
    @Override
    protected void paintFigure(Graphics g) {
        
        // Reset the whiteout color for when the gradients are drawn
        leftWhiteoutColor = g.getBackgroundColor();
        upperRightWhiteoutColor = g.getBackgroundColor();
        bottomRightWhiteoutColor = g.getBackgroundColor();

        super.paintFigure(g);
    }

    protected ConnectionAnchor createDefaultAnchor() {
        ConnectionAnchor anchor = new OutgoingCompositeLevelChevronAnchor(this);        
        return anchor;
    }
    
    /**
     * A new anchor is returned on every call and p is ignored, so every source connection attaches
     * at the same place.
     */
    @Override
    public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
        ConnectionAnchor anchor = new OutgoingCompositeLevelChevronAnchor(this);        
        return anchor;
    }
}
