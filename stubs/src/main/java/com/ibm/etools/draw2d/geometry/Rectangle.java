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

	/** A copy of an SWT rectangle. */
	public Rectangle(org.eclipse.swt.graphics.Rectangle r) {
		this(r.x, r.y, r.width, r.height);
	}

	/** Moves this rectangle by (dx, dy); returns this. */
	public Rectangle translate(int dx, int dy) {
		x += dx;
		y += dy;
		return this;
	}

	/** Grows (or, with negative values, shrinks) the size by (dw, dh); returns this. */
	public Rectangle resize(int dw, int dh) {
		width += dw;
		height += dh;
		return this;
	}

	/** A new rectangle: this one less the insets on each side. */
	public Rectangle getCropped(Insets i) {
		return new Rectangle(x + i.left, y + i.top, width - i.getWidth(), height - i.getHeight());
	}

	/** A copy of another rectangle. */
	public Rectangle(Rectangle r) {
		this(r.x, r.y, r.width, r.height);
	}

	/** Grows this rectangle to also cover r; returns this. */
	public Rectangle union(Rectangle r) {
		int right = Math.max(x + width, r.x + r.width);
		int bottom = Math.max(y + height, r.y + r.height);
		x = Math.min(x, r.x);
		y = Math.min(y, r.y);
		width = right - x;
		height = bottom - y;
		return this;
	}
}
