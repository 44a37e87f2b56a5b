// Stand-in for the maker's copy of the Draw2d geometry library (com.ibm.etools.draw2d.geometry): a rectangle
// (x, y, width, height) in integer coordinates.
package com.ibm.etools.draw2d.geometry;

public class Rectangle {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle() {
	}

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** True when the point lies inside (right and bottom edges excluded). */
	public boolean contains(int px, int py) {
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	/** True when the two rectangles share some area. */
	public boolean intersects(Rectangle r) {
		return r.x < x + width && r.y < y + height && r.x + r.width > x && r.y + r.height > y;
	}
}
