package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * An anchor on a polyline connection, placed on the segment that lines up with
 * the midpoint of the target figure. If no segment lines up, the midpoint of the
 * owning connection is used.
 */
public class DirectLineAnchor extends AbstractConnectionAnchor {

    private PolylineConnection	connectionOwner;
    private IFigure	targetConnection;
	
    public DirectLineAnchor(IFigure figure, IFigure aTargetConnection) {
        super(figure);
        // The owner figure must be a PolylineConnection; any other figure fails this cast at
        // construction.
        connectionOwner = (PolylineConnection)figure;
        targetConnection = aTargetConnection;
    }
	
    /**
     * @see org.eclipse.draw2d.ConnectionAnchor#getLocation(Point)
     */

      public org.eclipse.draw2d.geometry.Point getLocation(org.eclipse.draw2d.geometry.Point aRef){
        // determine place to attach connection
        org.eclipse.draw2d.geometry.Point targetMidpoint = null;
        if(targetConnection instanceof PolylineConnection)
            targetMidpoint = new org.eclipse.draw2d.geometry.Point(((PolylineConnection)targetConnection).getPoints().getMidpoint()); 
        else
            targetMidpoint = targetConnection.getBounds().getCenter();
        PointList pointList = connectionOwner.getPoints();
        int numberOfPoints = pointList.size();
        Point firstPoint, secondPoint;
        // Segments are walked in point order and the first one that spans the target midpoint
        // wins. With fewer than two points the loop does not run.
        for(int i=0; i < numberOfPoints - 1; i++){
        	firstPoint = new Point(pointList.getPoint(i));
        	secondPoint = new Point(pointList.getPoint(i+1));
        	// A segment with equal y values is treated as horizontal and every other segment as
        	// vertical, so a diagonal segment is matched on y and anchored at its first point's x.
        	if (firstPoint.y == secondPoint.y) {
        		int 	lowX = Math.min(firstPoint.x, secondPoint.x);
        		int 	highX = Math.max(firstPoint.x, secondPoint.x);
        		// The bounds are strict, so a midpoint exactly at a bend point matches neither
        		// segment. For example, with x from 0 to 100 a midpoint x of 100 fails here.
        		if (lowX < targetMidpoint.x && targetMidpoint.x < highX) {
        			Point result = new Point(targetMidpoint.x, firstPoint.y);
        			getOwner().translateToAbsolute(result);
        			return result;
        		}
        	} else {
        		int lowY = Math.min(firstPoint.y, secondPoint.y);
        		int highY = Math.max(firstPoint.y, secondPoint.y);
        		if (lowY < targetMidpoint.y && targetMidpoint.y < highY) {
        			Point result = new Point(firstPoint.x, targetMidpoint.y);
        			getOwner().translateToAbsolute(result);
        			return result;
        		}
        	}
        }

        // we have not found a point so use mid point

        Point result = new Point(pointList.getMidpoint());
        getOwner().translateToAbsolute(result);
        return result;
    }
}
