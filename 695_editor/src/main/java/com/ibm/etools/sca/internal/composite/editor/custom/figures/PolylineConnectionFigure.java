package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.layout.SCAManhattanConnectionRouter;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.swt.graphics.Color;

public class PolylineConnectionFigure extends PolylineConnectionEx {
    
    /**
     * Feedback constants are mutable instance fields, not static.
     */
    public int NO_FEEDBACK_STATUS = 0;
    public int SELECTED_FEEDBACK_STATUS = 1;
    public int HOVER_FEEDBACK_STATUS = 2;
    
    private boolean showFeedbackStatus = false;
    
    private Color innerStrokeColor;
    private Color outerStrokeColor;
    
    @Override
    protected void outlineShape(Graphics g) {
        // Only smooth points are used; the straight and corner paths below both come from them.
        PointList displayPoints = getSmoothPoints();

        PointList newPoints;
        
        // Only do the non-curved routing if the router is set to be the Manhattan one
        if (getSmoothness() == 0 && 
            ( getConnectionRouter() instanceof SCAManhattanConnectionRouter) ) {
        
            // Create the extra points based on what the previous point and later point values are
            newPoints = new PointList();
            // The first point is kept unchanged; each interior point becomes two points 2 pixels
            // either side of the corner. For example, (10,0)->(20,0)->(20,10) becomes
            // (18,0),(20,2).
            newPoints.addPoint(displayPoints.getFirstPoint());
            
            // We go through each point within the Wire
            // and decide on the connection status for 2 Points. The last point of interest
            // being the 2nd to last in the list
            for (int index = 1;
                        index < displayPoints.size() - 1; index++) 
            {
                Point current = null;
                Point previous = displayPoints.getPoint(index - 1);
                Point target = displayPoints.getPoint(index);
                Point next = displayPoints.getPoint(index + 1);
                
                
                // Horizontal cases
                if (previous.y == target.y) {
                    // First case - we are going up
                    if (target.y > next.y) {
                        current = new Point(target.x - 2, target.y);
                        newPoints.addPoint(current);
                        current = new Point(target.x, target.y -2);
                        newPoints.addPoint(current);
                    }
                    // Second case - we are going down
                    else {
                        current = new Point(target.x - 2, target.y);
                        newPoints.addPoint(current);
                        current = new Point(target.x, target.y +2);
                        newPoints.addPoint(current);
                    }
                }
                // Vertical down case 
                else if (previous.y < target.y) {
                    // Going right
                    if (target.x < next.x) {
                        current = new Point(target.x, target.y - 2);
                        newPoints.addPoint(current);
                        current = new Point(target.x + 2, target.y);
                        newPoints.addPoint(current);
                    } else {
                        current = new Point(target.x, target.y - 2);
                        newPoints.addPoint(current);
                        current = new Point(target.x - 2, target.y);
                        newPoints.addPoint(current);
                    }
                }
                // Vertical up case 
                else if (previous.y > target.y) {
                    // Going right
                    if (target.x < next.x) {
                        current = new Point(target.x, target.y + 2);
                        newPoints.addPoint(current);
                        current = new Point(target.x + 2, target.y);
                        newPoints.addPoint(current);
                    } 
                    // Going left
                    else {
                        current = new Point(target.x, target.y + 2);
                        newPoints.addPoint(current);
                        current = new Point(target.x - 2, target.y);
                        newPoints.addPoint(current);
                    }
                }
            }

            // Add the last point - we do this last so that we don't need any logic to handle
            // the ending point - the router itself needs the last point and so we don't calculate a
            // new corner radius result for it
            newPoints.addPoint(displayPoints.getLastPoint());
            
        } else {
            
            // Use the pointlist from the specified routing style
            newPoints = displayPoints;
        }
        
        // Feedback drawing uses the raw smoothed points, not the cut corners: a 3-pixel outer
        // stroke first, then a 1-pixel inner stroke over it. Line width is reset to 1 afterwards.
        if (showFeedbackStatus) {
            g.setLineWidth(3);
            g.setForegroundColor(outerStrokeColor);
            g.drawPolyline(displayPoints);
            g.setLineWidth(1);
            g.setForegroundColor(innerStrokeColor);
            g.drawPolyline(displayPoints);
        } else {
        
            // Now draw the points
            g.drawPolyline(newPoints);
        }
    }
    
    /**
     * The colours are set before the repaint so the next paint picks them up.
     */
    public void showSelectionFeedback() {
        showFeedbackStatus = true;
        innerStrokeColor = ComponentRelatedFigureConstants.WIRE_INNER_STROKE_SELECTION_COLOR;
        outerStrokeColor = ComponentRelatedFigureConstants.WIRE_OUTER_STROKE_SELECTION_COLOR;
        
        revalidateAndRepaint();
    }
    
    public void showHoverFeedback() {
        showFeedbackStatus = true;
        innerStrokeColor = ComponentRelatedFigureConstants.WIRE_INNER_STROKE_HOVER_COLOR;
        outerStrokeColor = ComponentRelatedFigureConstants.WIRE_OUTER_STROKE_HOVER_COLOR;
        revalidateAndRepaint();
    }
    
    public void hideFeedback() {
        // Skips the repaint when no feedback is showing.
        if (showFeedbackStatus) {
            showFeedbackStatus = false;
            revalidateAndRepaint();
        }
    }
    
    private void revalidateAndRepaint() {
        revalidate();
        repaint();
    }
    
}
