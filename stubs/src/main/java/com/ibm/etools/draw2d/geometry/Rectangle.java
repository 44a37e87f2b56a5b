// Stand-in for the maker's copy of the Draw2d geometry library (com.ibm.etools.draw2d.geometry): a rectangle
// (x, y, width, height) in integer coordinates.
package com.ibm.etools.draw2d.geometry;

public class Rectangle {
	/** One shared rectangle for short calculations; not to be kept. */
	public static final Rectangle SINGLETON = new Rectangle();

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

	public Rectangle(Point p, Dimension d) {
		this(p.x, p.y, d.width, d.height);
	}

	/** Copies the bounds of r into this rectangle; returns this. */
	public Rectangle setBounds(Rectangle r) {
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;
		return this;
	}

	/** A new point at the centre. */
	public Point getCenter() {
		return new Point(x + width / 2, y + height / 2);
	}

	/** True when the rectangle has no area. */
	public boolean isEmpty() {
		return width <= 0 || height <= 0;
	}

	/** A new point at the top left corner. */
	public Point getTopLeft() {
		return new Point(x, y);
	}

	/** A new point at the top left corner. */
	public Point getLocation() {
		return getTopLeft();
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
