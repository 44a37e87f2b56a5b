package com.ibm.etools.ocb.figures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.junit.Test;

import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Rectangle;

/**
 * The composition's grid (473's GridFigureDecoration, which Show Grid and Grid Properties work on):
 * snapping to the next grid line, the grid border inside the margin, and the grid dots drawn inside
 * the clip, scaled by the zoom, but not where a child figure starts.
 */
public class GridFigureDecorationTest {

	static class Figure implements IFigure {
		final List children = new ArrayList();
		final Rectangle bounds;

		Figure(Rectangle bounds) {
			this.bounds = bounds;
		}

		public List getChildren() {
			return children;
		}

		public Rectangle getBounds() {
			return bounds;
		}
	}

	static class Recorder extends Graphics {
		final List dots = new ArrayList();
		Color fg;
		final Rectangle clip;

		Recorder(Rectangle clip) {
			this.clip = clip;
		}

		public Color getForegroundColor() {
			return fg;
		}

		public void setForegroundColor(Color color) {
			fg = color;
		}

		public Rectangle getClip(Rectangle rect) {
			rect.x = clip.x;
			rect.y = clip.y;
			rect.width = clip.width;
			rect.height = clip.height;
			return rect;
		}

		public void drawLine(int x1, int y1, int x2, int y2) {
			dots.add(x1 + "," + y1);
		}

		public void fillRectangle(int x, int y, int w, int h) {
			dots.add("fill " + x + "," + y + "," + w + "," + h);
		}

		public void drawRectangle(int x, int y, int w, int h) {
			dots.add("rect " + x + "," + y + "," + w + "," + h + (getXORMode() ? " xor" : "") + " style " + getLineStyle());
		}

		public void drawImage(org.eclipse.swt.graphics.Image i, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh) {
			dots.add("image");
		}

		public void fillOval(int x, int y, int w, int h) {
			dots.add("oval");
		}

		public void drawOval(int x, int y, int w, int h) {
			dots.add("oval");
		}

		public void fillPolygon(int[] points) {
			dots.add("polygon");
		}

		public void drawText(String s, int x, int y) {
			dots.add("text");
		}

		public void translate(int dx, int dy) {
			dots.add("translate");
		}
	}

	@Test
	public void snapsToNextGridLine() {
		GridFigureDecoration grid = new GridFigureDecoration();
		assertEquals(40, grid.getNextGridPosition(25, 0, 20));
		assertEquals(40, grid.getNextGridPosition(20, 0, 20));
		assertEquals(5, grid.getNextGridPosition(3, 5, 20));
	}

	@Test
	public void borderLiesInsideTheMargin() {
		GridFigureDecoration grid = new GridFigureDecoration();
		grid.setGridMargin(10);
		Rectangle border = grid.getGridBorder(new Figure(new Rectangle(50, 50, 200, 100)));
		assertEquals(10, border.x);
		assertEquals(180, border.width);
		assertEquals(80, border.height);
	}

	@Test
	public void dotsSkipChildrenAndFollowZoom() {
		GridFigureDecoration grid = new GridFigureDecoration();
		Figure parent = new Figure(new Rectangle(0, 0, 60, 40));
		parent.children.add(new Figure(new Rectangle(15, 15, 30, 30)));
		Recorder g = new Recorder(new Rectangle(0, 0, 60, 40));
		grid.decorate(parent, g);
		assertTrue(g.dots.contains("0,0"));
		assertTrue(g.dots.contains("40,0"));
		assertFalse(g.dots.contains("20,20"));
		assertFalse(g.dots.contains("40,20"));
		assertEquals(4, g.dots.size());
		grid.setZoomValue(50);
		Recorder zoomed = new Recorder(new Rectangle(0, 0, 60, 40));
		grid.decorate(new Figure(new Rectangle(0, 0, 60, 40)), zoomed);
		assertEquals(6 * 4, zoomed.dots.size());
	}
}
