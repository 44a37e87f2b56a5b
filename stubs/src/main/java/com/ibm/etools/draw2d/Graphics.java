// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): the drawing surface a figure paints
// on, with the members the figure decorations use.
package com.ibm.etools.draw2d;

import org.eclipse.swt.graphics.Color;

import com.ibm.etools.draw2d.geometry.Rectangle;

public abstract class Graphics {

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
	public void drawImage(org.eclipse.swt.graphics.Image image, int x, int y) {
		org.eclipse.swt.graphics.Rectangle b = image.getBounds();
		drawImage(image, 0, 0, b.width, b.height, x, y, b.width, b.height);
	}
}
