package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/*
 *  Connects to the left or right side of the chop figure, depending on
 *  where the reference point lies relative to the owner.
 */
public class EdgeChopBoxConnector extends AbstractConnectionAnchor {

    private IFigure fChopFigure;
    private Point debugLocation; // for debugging only
    
    public EdgeChopBoxConnector(IFigure startFigure, IFigure endFigure){
        super(startFigure);
        fChopFigure = endFigure;
    }
    
    @Override
	public Point getLocation(Point reference) {
        Rectangle chopR = fChopFigure.getBounds().getCropped(fChopFigure.getInsets());
        Rectangle startFigureR = this.getOwner().getBounds();
        
        // The anchor takes the vertical middle of the owner figure, clamped to the client area of
        // the chop figure.
        int y = startFigureR.y + startFigureR.height /2;
        y = Math.min(Math.max(y, chopR.y), chopR.y + chopR.height);
        Point p;
        // If the reference point is left of the owner, the anchor goes on the left edge; if it is
        // right of the owner, on the right edge.
        if (startFigureR.x > reference.x){
            p = new Point(chopR.x , y);
        } else if (startFigureR.x + startFigureR.width < reference.x) {
            p = new Point(chopR.x + chopR.width, y);
        } else {             // in case when reference point inside target fig
            // A reference point inside the owner's horizontal span falls back to the left edge.
            p = new Point(chopR.x, y);
        }

        debugLocation = p;
        return p;
    }
}
