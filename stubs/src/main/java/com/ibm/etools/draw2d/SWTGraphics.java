// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): SWTGraphics, the Graphics that paints
// through an SWT GC (translation kept here and added to the coordinates).
package com.ibm.etools.draw2d;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

import com.ibm.etools.draw2d.geometry.Rectangle;

public class SWTGraphics extends Graphics {

	private final GC gc;
	private int dx;
	private int dy;

	public SWTGraphics(GC gc) {
		this.gc = gc;
	}

	public Color getForegroundColor() {
		return gc.getForeground();
	}

	public void setForegroundColor(Color color) {
		gc.setForeground(color);
	}

	public void setBackgroundColor(Color color) {
		super.setBackgroundColor(color);
		gc.setBackground(color);
	}

	public void setLineStyle(int style) {
		super.setLineStyle(style);
		gc.setLineStyle(style);
	}

	public void setXORMode(boolean xor) {
		super.setXORMode(xor);
		gc.setXORMode(xor);
	}

	public void setLineWidth(int w) {
		super.setLineWidth(w);
		gc.setLineWidth(w);
	}

	public void setFont(org.eclipse.swt.graphics.Font f) {
		super.setFont(f);
		gc.setFont(f);
	}

	public void setClip(Rectangle r) {
		gc.setClipping(r.x + dx, r.y + dy, r.width, r.height);
	}

	public Rectangle getClip(Rectangle rect) {
		org.eclipse.swt.graphics.Rectangle clip = gc.getClipping();
		rect.x = clip.x - dx;
		rect.y = clip.y - dy;
		rect.width = clip.width;
		rect.height = clip.height;
		return rect;
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		gc.drawLine(x1 + dx, y1 + dy, x2 + dx, y2 + dy);
	}

	public void fillRectangle(int x, int y, int width, int height) {
		gc.fillRectangle(x + dx, y + dy, width, height);
	}

	public void drawRectangle(int x, int y, int width, int height) {
		gc.drawRectangle(x + dx, y + dy, width, height);
	}

	public void drawImage(Image image, int sx, int sy, int sw, int sh, int tx, int ty, int tw, int th) {
		gc.drawImage(image, sx, sy, sw, sh, tx + dx, ty + dy, tw, th);
	}

	public void fillOval(int x, int y, int width, int height) {
		gc.fillOval(x + dx, y + dy, width, height);
	}

	public void drawOval(int x, int y, int width, int height) {
		gc.drawOval(x + dx, y + dy, width, height);
	}

	public void fillPolygon(int[] points) {
		int[] moved = new int[points.length];
		for (int i = 0; i + 1 < points.length; i += 2) {
			moved[i] = points[i] + dx;
			moved[i + 1] = points[i + 1] + dy;
		}
		gc.fillPolygon(moved);
	}

	public void translate(int x, int y) {
		dx += x;
		dy += y;
	}

	public void drawText(String s, int x, int y) {
		gc.drawText(s, x + dx, y + dy, true);
	}
}
