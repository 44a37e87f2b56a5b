/*
 * Paints an inner component as a filled polygon built by getPolyPoints, then outlines it in the
 * inner foreground color. The polygon has a top edge with a 3-pixel notch dipping into the middle,
 * a straight right side, and a bottom edge with a 5-pixel notch rising into the middle. The two
 * vertical sides are then redrawn in the component foreground color.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;

public class InnerComponentFigure extends Figure {

    /**
     * A new Rectangle one pixel smaller in width and height is made, so the figure's own bounds
     * are not changed and lines drawn at r.x + r.width and r.y + r.height stay inside them. The
     * polygon is filled before it is outlined, so the outline is not painted over.
     */
    @Override
    protected void paintFigure(Graphics g) {
        Rectangle r = getBounds();
        
        r = new Rectangle(r.x, r.y, r.width-1, r.height-1);
        
        g.setBackgroundColor(ComponentRelatedFigureConstants.INNER_COMPONENT_BACKGROUND_COLOR);
        
        g.setForegroundColor(ComponentRelatedFigureConstants.INNER_COMPONENT_FOREGROUND_COLOR);
        int[] points = getPolyPoints(r);
        
        g.fillPolygon(points);
        g.drawPolyline(points);
        
        // The side lines use r.width, while the polygon's right edge comes from the length
        // constants, so the two only coincide when the bounds width matches those constants.
        g.setForegroundColor(ComponentRelatedFigureConstants.COMPONENT_FOREGROUND_COLOR);
        
        g.drawLine(r.x, r.y, r.x, r.y + r.height);
        g.drawLine(r.x + r.width, r.y, r.x + r.width, r.y + r.height);
        
    }

    
    /**
     * Returns 21 x/y pairs as a flat array. The top runs from (x,y): a side run, three 1-pixel
     * diagonal steps down, the middle run 3 pixels lower, three steps back up, and the other side
     * run, ending at x + 2*TOP_SIDE + TOP_MIDDLE + 6. The right side then drops by r.height. Going
     * left along the bottom: a side run, steps that rise 5 pixels over 4, the middle run, steps
     * that fall back 5, and the other side run.
     */
    private int[] getPolyPoints(Rectangle r) {
        int[] points = new int[42];
        
        points[0] = r.x;
        points[1] = r.y;
        points[2] = points[0] + ComponentRelatedFigureConstants.INNER_COMPONENT_FIGURE_TOP_SIDE_HORIZONTAL_LENGTH;
        points[3] = points[1];
        
        points[4] = points[2] + 1;
        points[5] = points[3] + 1;
        
        points[6] = points[4] + 1;
        points[7] = points[5] + 1;
        
        points[8] = points[6] + 1;
        points[9] = points[7] + 1;
        
        points[10] = points[8] + ComponentRelatedFigureConstants.INNER_COMPONENT_FIGURE_TOP_MIDDLE_HORIZONTAL_LENGTH;
        points[11] = points[9];
        
        points[12] = points[10] + 1;
        points[13] = points[11] - 1;
        
        points[14] = points[12] + 1;
        points[15] = points[13] - 1;

        points[16] = points[14] + 1;
        points[17] = points[15] - 1;
        
        points[18] = points[16] + ComponentRelatedFigureConstants.INNER_COMPONENT_FIGURE_TOP_SIDE_HORIZONTAL_LENGTH;
        points[19] = points[17];
        
        // The bottom spans 2*BOTTOM_SIDE + BOTTOM_MIDDLE + 8 pixels, so it ends at r.x only when
        // that equals the top width; the closing pair joins whatever gap remains.
        points[20] = points[18];
        points[21] = points[19] + r.height;
        
        points[22] = points[20] - ComponentRelatedFigureConstants.INNER_COMPONENT_FIGURE_BOTTOM_SIDE_HORIZONTAL_LENGTH;
        points[23] = points[21];
        
        points[24] = points[22] - 1;
        points[25] = points[23] - 1;

        points[26] = points[24] - 1;
        points[27] = points[25] - 3;
        
        points[28] = points[26] - 2;
        points[29] = points[27] - 1;
        
        points[30] = points[28] - ComponentRelatedFigureConstants.INNER_COMPONENT_FIGURE_BOTTOM_MIDDLE_HORIZONTAL_LENGTH;
        points[31] = points[29];
        
        points[32] = points[30] - 2;
        points[33] = points[31] + 1;
        
        points[34] = points[32] - 1;
        points[35] = points[33] + 3;
        
        points[36] = points[34] - 1;
        points[37] = points[35] + 1;

        points[38] = points[36] - ComponentRelatedFigureConstants.INNER_COMPONENT_FIGURE_BOTTOM_SIDE_HORIZONTAL_LENGTH;
        points[39] = points[37];
        
        // Add first point again to close the outline
        points[40] = points[0];
        points[41] = points[1];
        
        return points;
    }
    
    /**
     * This always returns null, so callers get no label from this figure.
     */
    public WrappingLabel getFigureComponentNameFigure() {
        return null;
    }

}
