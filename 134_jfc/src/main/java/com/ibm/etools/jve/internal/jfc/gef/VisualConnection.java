/*
 * Draws a blue polyline connection with a circle decoration at each end, framed by white lines
 * shifted one pixel up-right and one pixel down-left of the centre line. outlineShape builds both
 * shifted copies from getPoints on every paint, and getBounds enlarges the bounds so those copies
 * fall inside the repainted area.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Blue connection with circle decorations at both ends
 */
public class VisualConnection extends PolylineConnection {

	public VisualConnection() {
		setForegroundColor(ColorConstants.blue);
		setSourceDecoration(new CircleDecoration());
		setTargetDecoration(new CircleDecoration());
	}

	/**
	 * Draws the line with a white outline on either side.
	 *
	 */
	protected void outlineShape(Graphics g) {
		g.setForegroundColor(ColorConstants.white);
		g.drawPolyline(getNorthEastPoints());
		g.drawPolyline(getSouthWestPoints());
		// Restores the figure's own colour so the centre line, drawn last, lies on top of the two
		// white lines.
		g.setForegroundColor(getForegroundColor());
		g.drawPolyline(getPoints());
	}

	protected PointList getNorthEastPoints() {
		PointList result = new PointList(getPoints().size());
		for (int i = 0; i < getPoints().size(); i++) {
			Point point = getPoints().getPoint(i);
			// Each point moves one pixel right and one up; for example (10, 20) becomes (11, 19),
			// and the south-west copy below gives (9, 21).
			result.addPoint(new Point(point.x + 1, point.y - 1));
		}
		return result;
	}
	
	protected PointList getSouthWestPoints() {
		PointList result = new PointList(getPoints().size());
		for (int i = 0; i < getPoints().size(); i++) {
			Point point = getPoints().getPoint(i);
			result.addPoint(new Point(point.x - 1, point.y + 1));
		}
		return result;
	}

	public Rectangle getBounds() {
		// The copy leaves the superclass bounds untouched; growing by 3 on each side turns a
		// 100x40 box at (0,0) into 106x46 at (-3,-3), covering the one-pixel white lines.
		Rectangle bounds = new Rectangle(super.getBounds());
		return bounds.getExpanded(3, 3);
	}	
}
