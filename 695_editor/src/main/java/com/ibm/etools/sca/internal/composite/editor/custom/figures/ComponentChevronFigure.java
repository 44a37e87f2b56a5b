/*
 * Draws a fixed-size chevron shape with Draw2D polygon calls, plus a two-colour outline that can
 * be shown around it as feedback. Every shape is a hand-built array of alternating x and y values:
 * each new point is the previous point plus a small pixel step, and the last point repeats the
 * first. The chevron outline and the left whiteout take their position only from the top-left
 * corner of the rectangle they are given. The two right-side whiteouts also use its width or
 * height. The feedback figure has no geometry of its own; it borrows the enclosing chevron's
 * bounds and calls the outer and inner drawing methods in that order.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.layout.ChevronLayout;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Abstract, so a concrete subclass must be created; the colour fields used below
 * (chevronBorderColor, topGradientDarkerColor and the whiteout colours) are inherited, not set
 * here.
 */
public abstract class ComponentChevronFigure extends BaseChevronFigure {

	public ComponentChevronFigure() {
		// Both sides of the size get 4 pixels added to the shared width and height constants
		// before the size goes to the superclass, and ChevronLayout is installed so children are
		// placed by that layout.
		super(new Dimension(ComponentRelatedFigureConstants.COMPONENT_CHEVRON_WIDTH + 4, ComponentRelatedFigureConstants.COMPONENT_CHEVRON_HEIGHT + 4));
		setLayoutManager(new ChevronLayout());
	}

	public ComponentChevronFigure(Dimension dim) {
		// Unlike the no-argument constructor, this one installs no ChevronLayout; the given size
		// goes straight to the superclass.
		super(dim);
	}

	/**
	 * Traces 19 points, the last equal to the first, and draws them as a polyline so the outline
	 * closes. With r at (0,0) the path runs down a notched left side from (1,2) to (1,17), passing
	 * (4,9) and (4,10). It runs along the bottom to (14,17), then up a pointed right side whose
	 * tip is (18,9)-(18,10). It comes back to (14,2), and the closing point draws the straight top
	 * edge at y = 2.
	 */
	@Override
	protected void drawChevronOutline(Rectangle r, Graphics g) {
		g.setForegroundColor(chevronBorderColor);
		int[] points = new int[38];
		int xIndex = 0;
		int yIndex = 1;

		points[xIndex] = r.x + 1;
		points[yIndex] = r.y + 2;
		// Java works out the left-hand index, and with it the new xIndex, before the right-hand
		// side, so xIndex - 2 on the right always reads the point just stored; the same holds for
		// yIndex.
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 2;
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 2;
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 13;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		// Copying the first pair into the last slot closes the shape; drawPolyline does not join
		// the ends by itself.
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];

		g.setForegroundColor(chevronBorderColor);
		g.drawPolyline(points);
	}

	/**
	 * Fills the inner ring of the feedback outline in colour c, one pixel inside the outer ring.
	 * It is made of four filled pieces and one line: a band along the notched left edge, thin
	 * strips at the bottom and top, a line across the top, and a band along the pointed right
	 * edge.
	 */
	protected void drawInnerChevronFeedbackOutline(Rectangle r, Graphics g, Color c) {
		g.setBackgroundColor(c);
		int[] points = new int[34];
		int xIndex = 0;
		int yIndex = 1;

		// Walks down the notched left edge at its inner offset, from (2,2) to (2,17) for r at
		// (0,0). It steps one pixel left and walks back up the same notch to (1,2), so the filled
		// polygon is a one-pixel-wide band following the notch.
		points[xIndex] = r.x + 2;
		points[yIndex] = r.y + 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 2;
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 2;
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 2;
		points[yIndex += 2] = points[yIndex - 2] - 3;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] - 2;
		points[yIndex += 2] = points[yIndex - 2] - 3;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];
		g.fillPolygon(points);

		points = new int[10];
		xIndex = 0;
		yIndex = 1;

		// A 13-by-1 rectangle from (r.x+1, r.y+17) to (r.x+14, r.y+18), covering the bottom edge
		// of the ring.
		points[xIndex] = r.x + 1;
		points[yIndex] = r.y + 17;
		points[xIndex += 2] = points[xIndex - 2] + 13;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 13;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];
		g.fillPolygon(points);

		points = new int[10];
		xIndex = 0;
		yIndex = 1;

		// Only five points are stored; the last pair is derived as the fourth minus one in y,
		// which returns exactly to (r.x+1, r.y+1), so the polygon closes without reading
		// points[0].
		points[xIndex] = r.x + 1;
		points[yIndex] = r.y + 1;
		points[xIndex += 2] = points[0] + 13;
		points[yIndex += 2] = points[1];
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 13;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 1;
		g.fillPolygon(points);

		// This line uses the foreground colour, not the background colour just used for the fills,
		// and leaves topGradientDarkerColor set on the Graphics. It spans x from r.x+2 to r.x+14
		// at y = r.y+2.
		g.setForegroundColor(topGradientDarkerColor);
		int x = r.x + 2;
		int y = r.y + 2;
		g.drawLine(x, y, x + 12, y);


		points = new int[50];
		xIndex = 0;
		yIndex = 1;

		// Goes up the pointed right edge from (13,18) through the tip (18,9)-(18,10) to (13,1) for
		// r at (0,0). It steps one pixel right to (14,1) and comes back down one column further
		// out, reaching (19,9)-(19,10). That makes a one-pixel band, 25 points including the
		// repeated start.
		points[xIndex] = r.x + 13;
		points[yIndex] = r.y + 18;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];
		g.fillPolygon(points);
	}

	/**
	 * Fills the outer ring in colour c, one pixel further out than the inner ring on every side,
	 * so the two rings sit side by side. For r at (0,0) it covers x from 0 to 20 and y from 0 to
	 * 19, while the inner ring stays within x 1 to 19 and y 1 to 18.
	 */
	protected void drawOuterChevronFeedbackOutline(Rectangle r, Graphics g, Color c) {
		g.setBackgroundColor(c);
		int[] points = new int[34];
		int xIndex = 0;
		int yIndex = 1;

		// Same notched-band walk as the inner ring, but from (1,1) to (1,18) and back up at x = 0,
		// reaching (3,9)-(3,10) in the notch. The vertical runs are 3 pixels long at the ends
		// instead of 2, so the band also reaches one row higher and lower.
		points[xIndex] = r.x + 1;
		points[yIndex] = r.y + 1;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 2;
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 2;
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 3;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 2;
		points[yIndex += 2] = points[yIndex - 2] - 3;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] - 2;
		points[yIndex += 2] = points[yIndex - 2] - 3;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 3;
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];
		g.fillPolygon(points);

		points = new int[10];
		xIndex = 0;
		yIndex = 1;

		// A 14-by-1 rectangle from (r.x, r.y+18) to (r.x+14, r.y+19), one row below the inner
		// ring's bottom strip.
		points[xIndex] = r.x;
		points[yIndex] = r.y + 18;
		points[xIndex += 2] = points[xIndex - 2] + 14;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 14;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];
		g.fillPolygon(points);

		points = new int[10];
		xIndex = 0;
		yIndex = 1;

		// Top strip at rows r.y to r.y+1; as in the inner version, the fifth point closes the
		// shape by stepping back up by one.
		points[xIndex] = r.x;
		points[yIndex] = r.y;
		points[xIndex += 2] = points[0] + 14;
		points[yIndex += 2] = points[1];
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 14;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 1;
		g.fillPolygon(points);

		// Draws the same line as the inner method; because the inner ring is painted after this,
		// the inner call's line is the one left on top.
		g.setForegroundColor(topGradientDarkerColor);
		int x = r.x + 2;
		int y = r.y + 2;
		g.drawLine(x, y, x + 12, y);


		points = new int[56];
		xIndex = 0;
		yIndex = 1;

		// Right-edge band traced with 28 points: up from (14,18) to the tip (19,9)-(19,10) and on
		// to (13,0), then one pixel right and back down to the outer tip at (20,9)-(20,10), ending
		// at (14,19).
		points[xIndex] = r.x + 14;
		points[yIndex] = r.y + 18;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];
		g.fillPolygon(points);
	}

	/**
	 * Fills the pocket between the vertical line x = r.x+1 and the inward notch of the left edge
	 * with leftWhiteoutColor. It uses 8 points: down the notch from (1,4) to (1,17), then the
	 * closing point returns straight up along x = 1.
	 */
	@Override
	protected void whiteoutLeftArea(Rectangle r, Graphics g) {
		int[] points = new int[16];
		int xIndex = 0;
		int yIndex = 1;

		points[xIndex] = r.x + 1;
		points[yIndex] = r.y + 4;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2] + 2;
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 1;
		points[xIndex += 2] = points[xIndex - 2] - 2;
		points[yIndex += 2] = points[yIndex - 2] + 3;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] + 2;
		points[xIndex += 2] = points[xIndex - 2];
		points[yIndex += 2] = points[yIndex - 2] + 2;
		// The closing pair joins (r.x+1, r.y+17) back to (r.x+1, r.y+4), which forms the straight
		// side of the pocket.
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];

		g.setBackgroundColor(leftWhiteoutColor);
		g.fillPolygon(points);
	}

	/**
	 * Covers the corner above the sloping upper-right edge, anchored on the right to r.width. With
	 * r.x = 0 and r.width = 21, it starts at (18,9), climbs the slope to (14,2), runs across to
	 * (18,2) and closes down. Those are the same slope points the chevron outline passes through.
	 */
	@Override
	protected void whiteoutUpperRightArea(Rectangle r, Graphics g) {
		int[] points = new int[14];
		int xIndex = 0;
		int yIndex = 1;

		points[xIndex] = r.x + r.width - 3;
		points[yIndex] = r.y + 9;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] - 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] + 4;
		points[yIndex += 2] = points[yIndex - 2];
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];

		g.setBackgroundColor(upperRightWhiteoutColor);
		g.fillPolygon(points);
		// Outlining in the same colour after the fill also paints the polygon's boundary pixels,
		// so the whiteout reaches the slope itself.
		g.setForegroundColor(upperRightWhiteoutColor);
		g.drawPolygon(points);
	}

	/**
	 * Covers the corner below the sloping lower-right edge, anchored on the bottom to r.height.
	 * With r.height = 19, it starts at (r.x+14, r.y+17) and climbs to (r.x+18, r.y+10), both
	 * points on the chevron outline. It then drops 7 pixels back to the starting row and closes.
	 */
	@Override
	protected void whiteoutBottomRightArea(Rectangle r, Graphics g) {
		int[] points = new int[14];
		int xIndex = 0;
		int yIndex = 1;

		// The x start is a fixed 14 pixels from r.x, matching where the outline's bottom edge
		// ends, whatever the width.
		points[xIndex] = r.x + 13 + 1;
		points[yIndex] = r.y + r.height - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 1;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2] + 1;
		points[yIndex += 2] = points[yIndex - 2] - 2;
		points[xIndex += 2] = points[xIndex - 2];
		// Going straight down by 7 undoes the four upward steps (1 + 2 + 2 + 2), so this point
		// sits on the starting row, and the closing edge runs flat along the bottom.
		points[yIndex += 2] = points[yIndex - 2] + 7;
		points[xIndex += 2] = points[0];
		points[yIndex += 2] = points[1];

		g.setBackgroundColor(bottomRightWhiteoutColor);
		g.fillPolygon(points);
		g.setForegroundColor(bottomRightWhiteoutColor);
		g.drawPolygon(points);
	}

	/**
	 * Returns a new feedback figure on each call; the outer and inner colours it is given are
	 * fixed for that figure's lifetime.
	 */
	@Override
	public IFigure getChevronFeedbackFigure(Color outerColor, Color innerColor) {
		return new ComponentChevronFeedbackBorder(outerColor, innerColor);
	}

	/**
	 * Non-static inner class, so each instance is tied to the chevron that created it and paints
	 * using that chevron's drawing methods.
	 */
	private class ComponentChevronFeedbackBorder extends Figure {

		private Color outerColor;
		private Color innerColor;

		public ComponentChevronFeedbackBorder(Color outerColor, Color innerColor) {
			this.outerColor = outerColor;
			this.innerColor = innerColor;
		}

		/**
		 * Reports the enclosing chevron's bounds, so the feedback is placed over the chevron even
		 * if this figure's own bounds are never set.
		 */
		@Override
		public Rectangle getBounds() {
			return ComponentChevronFigure.this.getBounds();
		}

		/**
		 * Overrides paint itself rather than paintFigure, so Figure's usual painting of client
		 * area, children and border does not run. The outer ring is drawn first and the inner ring
		 * second; where they overlap, the inner colour wins.
		 */
		public void paint(Graphics g) {
			ComponentChevronFigure.this.drawOuterChevronFeedbackOutline(getBounds(), g, outerColor);
			ComponentChevronFigure.this.drawInnerChevronFeedbackOutline(getBounds(), g, innerColor);
		}
	}
}
