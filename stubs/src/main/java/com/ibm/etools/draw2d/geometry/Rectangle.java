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

	/** A new rectangle with the same bounds. */
	public Rectangle getCopy() {
		return new Rectangle(x, y, width, height);
	}

	/** Sets the size, keeping the location; returns this. */
	public Rectangle setSize(int w, int h) {
		width = w;
		height = h;
		return this;
	}

	public Rectangle setSize(Dimension d) {
		return setSize(d.width, d.height);
	}

	/** Sets the location, keeping the size; returns this. */
	public Rectangle setLocation(int px, int py) {
		x = px;
		y = py;
		return this;
	}

	public Rectangle setLocation(Point p) {
		return setLocation(p.x, p.y);
	}

	/** A new size with this rectangle's width and height. */
	public Dimension getSize() {
		return new Dimension(width, height);
	}

	/** The middle of the top edge. */
	public Point getTop() {
		return new Point(x + width / 2, y);
	}

	/** The middle of the bottom edge. */
	public Point getBottom() {
		return new Point(x + width / 2, y + height);
	}

	/** The middle of the left edge. */
	public Point getLeft() {
		return new Point(x, y + height / 2);
	}

	/** The middle of the right edge. */
	public Point getRight() {
		return new Point(x + width, y + height / 2);
	}

	/** Moves this rectangle by (dx, dy) in place. */
	public void performTranslate(int dx, int dy) {
		x += dx;
		y += dy;
	}

	/** The x just past the right edge. */
	public int right() {
		return x + width;
	}

	/** The y just past the bottom edge. */
	public int bottom() {
		return y + height;
	}

	/** Shrinks this rectangle to the area it shares with r (empty when none); returns this. */
	public Rectangle intersect(Rectangle r) {
		int x1 = Math.max(x, r.x), y1 = Math.max(y, r.y);
		int x2 = Math.min(x + width, r.x + r.width), y2 = Math.min(y + height, r.y + r.height);
		if (x2 - x1 < 0 || y2 - y1 < 0) {
			x = y = width = height = 0;
		} else {
			x = x1;
			y = y1;
			width = x2 - x1;
			height = y2 - y1;
		}
		return this;
	}

	/** Grows this rectangle to also cover the rectangle (rx, ry, rw, rh); returns this. */
	public Rectangle union(int rx, int ry, int rw, int rh) {
		return union(new Rectangle(rx, ry, rw, rh));
	}

	/** Grows this rectangle to also cover the point; returns this. */
	public Rectangle union(Point p) {
		return union(new Rectangle(p.x, p.y, 0, 0));
	}

	public boolean contains(Point p) {
		return contains(p.x, p.y);
	}

	/** A new point at the bottom right corner. */
	public Point getBottomRight() {
		return new Point(x + width, y + height);
	}
}
