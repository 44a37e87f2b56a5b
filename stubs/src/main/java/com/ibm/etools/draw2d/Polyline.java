// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a shape drawn as the lines joining
// its points in order.
package com.ibm.etools.draw2d;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.PointList;

public class Polyline extends Shape {
	private final PointList points = new PointList();

	protected PointList getPoints() {
		return points;
	}

	public void addPoint(Point p) {
		points.addPoint(p);
		repaint();
	}

	public void removeAllPoints() {
		points.removeAllPoints();
	}

	/** Asks for the area the line covers now to be drawn again. */
	public void erase() {
		repaint();
	}

	protected void fillShape(Graphics g) {
	}

	protected void outlineShape(Graphics g) {
		g.drawPolyline(getPoints());
	}
}
