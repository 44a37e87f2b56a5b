// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a polyline closed back to its first
// point, whose inside can be filled.
package com.ibm.etools.draw2d;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.PointList;

public class Polygon extends Polyline {

	protected void fillShape(Graphics g) {
		g.fillPolygon(getPoints());
	}

	protected void outlineShape(Graphics g) {
		PointList pts = getPoints();
		super.outlineShape(g);
		if (pts.size() > 1) {
			Point a = pts.getLastPoint(), b = pts.getFirstPoint();
			g.drawLine(a.x, a.y, b.x, b.y);
		}
	}
}
