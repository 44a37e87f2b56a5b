// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): the drawing surface a figure paints
// on, with the members the figure decorations use.
package com.ibm.etools.draw2d;

import org.eclipse.swt.graphics.Color;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.PointList;
import com.ibm.etools.draw2d.geometry.Rectangle;

public abstract class Graphics {

	public static final int LINE_SOLID = org.eclipse.swt.SWT.LINE_SOLID;
	public static final int LINE_DASH = org.eclipse.swt.SWT.LINE_DASH;

	public abstract Color getForegroundColor();

	public abstract void setForegroundColor(Color color);

	/** Copies the clip area into the rectangle and answers it. */
	public abstract Rectangle getClip(Rectangle rect);

	public abstract void drawLine(int x1, int y1, int x2, int y2);

	private Color background;
	private int lineStyle = org.eclipse.swt.SWT.LINE_SOLID;
	private boolean xorMode;

	public Color getBackgroundColor() {
		return background;
	}

	public void setBackgroundColor(Color color) {
		background = color;
	}

	public int getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(int style) {
		lineStyle = style;
	}

	public boolean getXORMode() {
		return xorMode;
	}

	public void setXORMode(boolean xor) {
		xorMode = xor;
	}

	/** Fills the area with the background colour. */
	public abstract void fillRectangle(int x, int y, int width, int height);

	public void fillRectangle(Rectangle r) {
		fillRectangle(r.x, r.y, r.width, r.height);
	}

	/** Outlines the area with the foreground colour and line style. */
	public abstract void drawRectangle(int x, int y, int width, int height);

	public void drawRectangle(Rectangle r) {
		drawRectangle(r.x, r.y, r.width, r.height);
	}

	/** Draws the source area of the image scaled into the destination area. */
	public abstract void drawImage(org.eclipse.swt.graphics.Image image, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh);

	/** Draws the whole image at (x, y). */
	/** Draws the source area of the image scaled into the target area. */
	public void drawImage(org.eclipse.swt.graphics.Image image, Rectangle source, Rectangle target) {
		drawImage(image, source.x, source.y, source.width, source.height, target.x, target.y, target.width, target.height);
	}

	public void drawImage(org.eclipse.swt.graphics.Image image, int x, int y) {
		org.eclipse.swt.graphics.Rectangle b = image.getBounds();
		drawImage(image, 0, 0, b.width, b.height, x, y, b.width, b.height);
	}

	/** Fills the oval inside the area with the background colour. */
	public abstract void fillOval(int x, int y, int width, int height);

	public void fillOval(Rectangle r) {
		fillOval(r.x, r.y, r.width, r.height);
	}

	/** Outlines the oval inside the area with the foreground colour. */
	public abstract void drawOval(int x, int y, int width, int height);

	public void drawOval(Rectangle r) {
		drawOval(r.x, r.y, r.width, r.height);
	}

	/** Fills the polygon of the points (x1, y1, x2, y2, ...) with the background colour. */
	public abstract void fillPolygon(int[] points);

	public void fillPolygon(PointList points) {
		fillPolygon(points.toIntArray());
	}

	/** Moves the origin of later drawing by (dx, dy). */
	public abstract void translate(int dx, int dy);

	public void translate(Point p) {
		translate(p.x, p.y);
	}

	public void drawImage(org.eclipse.swt.graphics.Image image, Point p) {
		drawImage(image, p.x, p.y);
	}

	/** Draws the text with its top left corner at (x, y), in the foreground colour. */
	public abstract void drawText(String s, int x, int y);

	/** Draws the lines joining the points one after the other. */
	public void drawPolyline(PointList points) {
		for (int i = 1; i < points.size(); i++) {
			Point a = points.getPoint(i - 1), b = points.getPoint(i);
			drawLine(a.x, a.y, b.x, b.y);
		}
	}

	private int lineWidth = 1;
	private org.eclipse.swt.graphics.Font font;
	private final java.util.LinkedList states = new java.util.LinkedList();

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int w) {
		lineWidth = w;
	}

	public org.eclipse.swt.graphics.Font getFont() {
		return font;
	}

	public void setFont(org.eclipse.swt.graphics.Font f) {
		font = f;
	}

	/** Sets the clip to the rectangle; drawing outside it is dropped (by implementations that clip). */
	public void setClip(Rectangle r) {
	}

	/** Narrows the clip to its intersection with the rectangle. */
	public void clipRect(Rectangle r) {
		setClip(getClip(new Rectangle()).intersect(r));
	}

	/** Saves colours, line settings and font; popState restores the last saved. */
	public void pushState() {
		states.addLast(new Object[] { getForegroundColor(), getBackgroundColor(), Integer.valueOf(getLineStyle()),
				Integer.valueOf(lineWidth), font, Boolean.valueOf(getXORMode()) });
	}

	public void popState() {
		if (states.isEmpty())
			return;
		Object[] s = (Object[]) states.removeLast();
		setForegroundColor((Color) s[0]);
		setBackgroundColor((Color) s[1]);
		setLineStyle(((Integer) s[2]).intValue());
		lineWidth = ((Integer) s[3]).intValue();
		font = (org.eclipse.swt.graphics.Font) s[4];
		setXORMode(((Boolean) s[5]).booleanValue());
	}

	public void drawLine(Point p1, Point p2) {
		drawLine(p1.x, p1.y, p2.x, p2.y);
	}

	public void drawText(String s, Point p) {
		drawText(s, p.x, p.y);
	}

	/** Draws the outline of a rectangle with rounded corners (corners of arcWidth by arcHeight). */
	public void drawRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		drawRectangle(r);
	}

	public void fillRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		fillRectangle(r);
	}
}
