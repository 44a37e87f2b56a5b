/*
 * Paints a dot grid over a figure. decorate scales the spacing by the zoom percentage, walks grid
 * points across the area from getGridBorder, and draws a dot at each point that is in the clip and
 * inside no child's bounds. The setters only store values, so changes show at the next paint;
 * decorate does not use the snapping helpers getNextGridPosition and getMaximumGridPosition.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Rectangle;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.graphics.Color;

public class GridFigureDecoration implements IFigureDecoration, IZoomableDecoration {

	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	protected int gridWidth = 20;
	protected int gridHeight = 20;
	protected int gridMargin = 0;
	/**
	 * Percentage; 100 draws the grid at its nominal 20-pixel spacing.
	 */
	protected int zoomValue = 100;

	public static Color fGridColor = ColorConstants.black;
	public static Color fGridBorderColor = ColorConstants.black;

	/**
	 * Default GridFigureDecoration constructor.
	 */
	public GridFigureDecoration() {
		super();
	}
    
	/**
	 * Returns true if any rectangle contains the point; an empty array gives false.
	 */
	protected boolean childAtPoint(int x, int y, Rectangle[] children) {
		for (int i = 0; i < children.length; i++) {
			Rectangle r = children[i];

			if (r.contains(x, y))
				return true;
		}
		return false;
	}
	/**
	 * @see com.ibm.etools.ocb.figures.IFigureDecoration#decorate(IFigure, Graphics)
	 */
	public void decorate(IFigure f, Graphics g) {
		Color backColor = g.getForegroundColor();
		g.setForegroundColor(fGridColor);

		Rectangle[] children = getChildRectangles(f);
		Rectangle bounds = getGridBorder(f);
		// Integer scaling: a width of 20 at zoom 150 gives 30, and at zoom 50 gives 10.
		int gWidth = gridWidth * zoomValue / 100;
		int gHeight = gridHeight * zoomValue / 100;
		int gMargin = gridMargin * zoomValue / 100;
		Rectangle clip = g.getClip(new Rectangle());

		for (int x = 0, maxx = bounds.width; x < maxx; x += gWidth) {
			for (int y = 0, maxy = bounds.height; y < maxy; y += gHeight) {

					// Cells outside the clip are skipped, so a partial repaint only draws dots in
					// the clipped area.
					Rectangle checkMe = new Rectangle(x, y, gWidth, gHeight);
					// nothing needs drawn if it's not in the clip region
					if (checkMe.intersects(clip)) {
						if (!childAtPoint(x, y, children)) {
							// A zero-length line draws a single dot.
							g.drawLine(x, y, x, y);
						}
					}
			}
		}
		// Restores the foreground color saved at entry.
		g.setForegroundColor(backColor);
	}
	/**
	 * Returns the bounds of the figure's children.
	 */
	protected Rectangle[] getChildRectangles(IFigure f) {
		Vector shapeVector = new Vector();
		for (Iterator li = f.getChildren().listIterator(); li.hasNext();) {
			IFigure fi = (IFigure) li.next();
				shapeVector.addElement(fi.getBounds());
		}
		Rectangle[] children = new Rectangle[shapeVector.size()];
		shapeVector.copyInto(children);
		return children;
	}
	/**
	 * @return com.ibm.etools.draw2d.geometry.Rectangle
	 * @param f com.ibm.etools.draw2d.IFigure
	 */
	public Rectangle getGridBorder(IFigure f) {
		Rectangle r = f.getBounds();
		// Insets the figure size by the margin on every side: 200×100 with margin 10 gives
		// (10,10,180,80).
		return new Rectangle(getGridMargin(), getGridMargin(), r.width - 2 * getGridMargin(), r.height - 2 * getGridMargin());
	}
	protected int getMaximumGridPosition(int widthOrHeight, int gridSpace) {
		// Example: widthOrHeight 100, gridSpace 40 and margin 0 give 40.
		return Math.min(widthOrHeight, gridSpace - getGridMargin());
	}

	public int getNextGridPosition(int loc, int gridInset, int gridInc) {
		int xin = loc - gridInset;
		int nth = xin / gridInc;
		int x3 = xin - nth * gridInc;
	
		// Example: loc 47, inset 10 and increment 20 give xin 37 and x3 17, so the result is 50. A
		// loc already on a line, such as 30, moves to the following line, 50. Any loc at or before
		// the inset returns the inset.
		if (xin > 0)
			return loc + gridInc - x3;
		else
			return gridInset;
	}
	/**
	 * @return int
	 */
	public int getGridWidth() {
		return gridWidth;
	}
	/**
	 * @param newGridWidth int
	 */
	public void setGridWidth(int newGridWidth) {
		if (newGridWidth != gridWidth) {
			gridWidth = newGridWidth;
		}
	}
	/**
	 * @return int
	 */
	public int getGridHeight() {
		return gridHeight;
	}

	/**
	 * @param newGridHeight int
	 */
	public void setGridHeight(int newGridHeight) {
		if (newGridHeight != gridHeight) {
			gridHeight = newGridHeight;
		}
	}
	/**
	 * @return int
	 */
	public int getGridMargin() {
		return gridMargin;
	}

	/**
	 * @param newGridMargin int
	 */
	public void setGridMargin(int newGridMargin) {
		if (newGridMargin != gridMargin) {
			gridMargin = newGridMargin;
		}
	}
	/**
	 * @see com.ibm.etools.ocb.figures.IZoomableDecoration#setZoomValue(int)
	 */
	public void setZoomValue(int i) {
		if (i != zoomValue) {
			zoomValue = i;
		}
	}
}
