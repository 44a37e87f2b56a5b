// Stand-in for the maker's copy of the Draw2d geometry library (com.ibm.etools.draw2d.geometry): scales,
// then rotates, then moves points.
package com.ibm.etools.draw2d.geometry;

public class Transform {
	private double scaleX = 1, scaleY = 1;
	private double cos = 1, sin = 0;
	private double dx, dy;

	public void setScale(double x, double y) {
		scaleX = x;
		scaleY = y;
	}

	/** The rotation angle in radians. */
	public void setRotation(double angle) {
		cos = Math.cos(angle);
		sin = Math.sin(angle);
	}

	public void setTranslation(double x, double y) {
		dx = x;
		dy = y;
	}

	/** A new point: p scaled, rotated and moved. */
	public Point getTransformed(Point p) {
		double x = p.x * scaleX, y = p.y * scaleY;
		double rx = x * cos - y * sin, ry = x * sin + y * cos;
		return new Point((int) Math.round(rx + dx), (int) Math.round(ry + dy));
	}
}
