/*
 * Draws a small filled black circle as a connection-end decoration. setReferencePoint calls
 * setTopLeft and then sets 10×10 bounds, and fillShape and outlineShape both paint the oval
 * inscribed in those bounds.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.Shape;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;

public class CircleDecoration extends Shape {

	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	static final int DIAMETER = 10;

	Point topLeft = new Point(0, 0);

	/**
	 * Constructor for CircleDecoration.
	 */
	public CircleDecoration() {
		super();
		setBackgroundColor(ColorConstants.black);
	}
	
	public void setTopLeft(Point p) {
		// r is floor(sqrt(50)) = 7, so a point (50,50) gives a top-left of (43,43).
		int r =(int) Math.sqrt((DIAMETER* DIAMETER)/2);
		topLeft.x = p.x  - r;
		topLeft.y = p.y -  r;
	}


	protected void fillShape(Graphics graphics) {
		graphics.fillOval(getBounds());
	}

	
	protected void outlineShape(Graphics graphics) {
        graphics.drawOval(getBounds());
	}

	
	
	public void setReferencePoint(Point ref) {
		setTopLeft(ref);
		setBounds(new Rectangle(topLeft.x, topLeft.y, 10, 10));
	}
	
	
}
