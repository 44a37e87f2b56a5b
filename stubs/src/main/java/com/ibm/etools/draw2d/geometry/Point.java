// Stand-in for the maker's copy of the Draw2d geometry library (com.ibm.etools.draw2d.geometry): a point
// in integer coordinates.
package com.ibm.etools.draw2d.geometry;

public class Point {
	public int x;
	public int y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Point(Point p) {
		this(p.x, p.y);
	}

	/** Mirrors this point through the origin; returns this. */
	public Point negate() {
		x = -x;
		y = -y;
		return this;
	}

	/** Moves this point by p; returns this. */
	public Point translate(Point p) {
		x += p.x;
		y += p.y;
		return this;
	}

	/** Moves this point by the size d; returns this. */
	public Point translate(Dimension d) {
		x += d.width;
		y += d.height;
		return this;
	}

	/** The difference this point less p, as a size. */
	public Dimension getDifference(Point p) {
		return new Dimension(x - p.x, y - p.y);
	}

	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	public int hashCode() {
		return x * 31 + y;
	}

	public String toString() {
		return "Point(" + x + ", " + y + ")";
	}

	/** A new point at the same place. */
	public Point getCopy() {
		return new Point(x, y);
	}

	/** Moves this point by (dx, dy); returns this. */
	public Point translate(int dx, int dy) {
		x += dx;
		y += dy;
		return this;
	}
}
