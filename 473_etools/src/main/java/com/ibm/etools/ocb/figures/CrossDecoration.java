package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Polygon;
import com.ibm.etools.draw2d.Polyline;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.PointList;
import com.ibm.etools.draw2d.geometry.Transform;

public class CrossDecoration extends Polygon {
    public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

    /**  The default shape of a line ending. */
    protected static final PointList CROSS_TIP = new PointList();
    static {
        CROSS_TIP.addPoint(-3, -2);
        CROSS_TIP.addPoint(-2, -2);
        CROSS_TIP.addPoint(-2, -3);
        CROSS_TIP.addPoint(2, -3);
        CROSS_TIP.addPoint(2, -2);
        CROSS_TIP.addPoint(3, -2);
        CROSS_TIP.addPoint(3, 2);
        CROSS_TIP.addPoint(2, 2);
        CROSS_TIP.addPoint(2, 3);
        CROSS_TIP.addPoint(-2, 3);
        CROSS_TIP.addPoint(-2, 2);
        CROSS_TIP.addPoint(-3, 2);
    }
    
    /**
     * The template of the cross shape.
     */
    protected PointList template = CROSS_TIP;
    
    /**
     * Used for direction calculations.
     */
    protected Point location;

    /**
     * Whether the transformed template points have been added to this polygon.
     */
    protected boolean initialized;

    /**
     * The transform used to fill a scaled and rotated copy of the
     * tip shape into <code>points</code>.
     */
    protected Transform transform;

    /**
     * CrossDecoration constructor
     */
    public CrossDecoration() {
        super();
        transform = new Transform();
        setFill(true);
        setBackgroundColor(ColorConstants.black);
    }

    /**
     * @see Polyline#getPoints()
     */
    protected PointList getPoints() {
        if (!initialized) {
            initialized = true;
            int size = template.size();
            for (int i = 0; i < size; i++) {
                addPoint(transform.getTransformed(template.getPoint(i)));
            }
        }
        return super.getPoints();
    }

    /**
     * @see com.ibm.etools.draw2d.Figure#setLocation(Point)
     */
    public void setLocation(Point p) {
        initialized = false;
        removeAllPoints();
        location = p;
        transform.setTranslation(p.x, p.y);
    }

    /**
     * Sets the template of the decoration shape.
     */
    public void setTemplate(PointList pl) {
        erase();
        template = pl;
        initialized = false;
        removeAllPoints();
        repaint();
    }

    /**
     * Sets the scale of the decoration shape.
     */
    public void setScale(double scale, double lineWidth) {
        initialized = false;
        removeAllPoints();
        transform.setScale(scale, lineWidth);
    }
    
    /**
     * May set the rotation of this cross to the direction given by
     * the reference point.  Only the direction (atan2(y, x)) is used,
     * no scaling of the length is performed.<p>
     * 
     * The reference point is in absolute coordinates.
     * 
     * @param ref a new reference point for this decoration.
     */
    public void setReferencePoint(Point ref) {
        // negate() changes the caller's Point in place, so ref is left holding location - ref.
        // location must be set first or this throws NullPointerException.
        ref.negate().translate(location);
        // atan2 of (location - ref) points the shape away from the reference point. For example,
        // ref (0,0) and location (5,0) give angle 0.
        setRotation(Math.atan2(ref.y, ref.x));
    }
    
    /** 
     * Set the rotation of this cross.
     */
    public void setRotation(double t) {
        initialized = false;
        removeAllPoints();
        transform.setRotation(t);
    }

}
