/*
 * Small 4 by 4 circle used as a connection end decoration.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;

/**
 * Circle target decoration, used for connection source.
 */

public class CircleDecoration extends Ellipse implements RotatableDecoration {
	/**
	 * Constructor.
	 */
	public CircleDecoration() {
		setSize(4, 4);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.RotatableDecoration#setReferencePoint(org.eclipse.draw2d.geometry.Point)
	 */
	public void setReferencePoint(Point p) {
		// The given point is ignored; each call moves the circle 2 up and 2 left of its current
		// location.
		Point loc = new Point(getLocation());
		loc.x -= 2;
		loc.y -= 2;
		setLocation(loc);
	}

}
