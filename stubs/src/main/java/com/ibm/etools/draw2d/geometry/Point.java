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

	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	public int hashCode() {
		return x * 31 + y;
	}

	public String toString() {
		return "Point(" + x + ", " + y + ")";
	}
}
