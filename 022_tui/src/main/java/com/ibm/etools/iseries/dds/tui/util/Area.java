package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Represents a screen area.
 * The area is expressed as the start screen row and end screen row, where the 
 * start and end can be identical for a single row.
 */
public class Area {

	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	public int iStartRow = 0;	// The starting screen row (1-based)
	public int iStartCol = 0;	// The starting screen column (1-based)
	public int iEndRow = 0;	// The ending screen row (1-based)
	public int iEndCol = 0;	// The ending screen column (1-based)
	public int iRowWidth = 0;	// The row display area width, in columns
	/**
	 * Constructor for Area.
	 */
	public Area() {
	}
	/**
	 * Constructor for Area.
	 * <p>
	 * 
	 * @param iStartCol The starting screen column (1-relative).
	 * @param iStartRow The starting screen row (1-relative).
	 * @param iEndCol The ending screen column (1-relative).
	 * @param iEndRow The ending screen row (1-relative).
	 * @param iRowWidth The screen width.
	 */
	public Area(int iStartCol, int iStartRow, int iEndCol, int iEndRow, int iRowWidth) {
		this.iStartCol = iStartCol;
		this.iStartRow = iStartRow;
		this.iEndCol = iEndCol;
		this.iEndRow = iEndRow;
		this.iRowWidth = iRowWidth;
		Assert.isTrue(iStartRow > 0);
		Assert.isTrue(iStartCol > 0);
		Assert.isTrue(iEndRow >= iStartRow);
		Assert.isTrue(iEndCol > 0);
		Assert.isTrue(iRowWidth > 0);
	}
	/**
	 * Returns the bounding rectangle for this area.
	 * The row and column values will be 1-relative (i.e. not 0-relative). 
	 * @return The bounding rectangle.
	 */
	public Rectangle getBoundingRectangle() {
		Rectangle rectBounds = new Rectangle();
		Rectangle[] recta = getRectangles();
		if (recta.length == 1)
			rectBounds = recta[0].getCopy();
		else {
			// union grows the copy in place, leaving the first rectangle unchanged; the multi-row
			// example below bounds to (1,2,80,3).
			rectBounds = recta[0].getCopy();
			for (int i = 1; i < recta.length; i++)
				rectBounds = rectBounds.union(recta[i]);
		}
		return rectBounds;
	}
	/**
	 * Returns the bounding rectangle for this area, converted to pixels by the given mapper.
	 * @return The bounding rectangle in pixels.
	 */
	public Rectangle getMappedBoundingRectangle(ITuiLayoutMapper mapper) {
		Rectangle rectCharacters = getBoundingRectangle();
		// The bounds are in 1-based character cells until the mapper converts them.
		Rectangle rectPixels = mapper.convertToPixelRectangle(rectCharacters);
		return rectPixels;
	}
	/**
	 * Returns the area rectangles, converted to pixels by the given mapper.
	 * @return The area rectangles in pixels.
	 */
	public Rectangle[] getMappedRectangles(ITuiLayoutMapper mapper) {
		Rectangle[] rectaCharacters = getRectangles();
		Rectangle[] rectaPixels = new Rectangle[rectaCharacters.length];
		for (int i = 0; i < rectaPixels.length; i++)
			rectaPixels[i] = mapper.convertToPixelRectangle(rectaCharacters[i]);
		return rectaPixels;
	}
	/**
	 * Returns 1-to-3 rectangles for this area.
	 * A single rectangle is returned if the start and end row are the same (i.e.
	 * only one row value).
	 * The row and column values will be 1-relative (i.e. not 0-relative). 
	 * @return The area rectangles.
	 */
	public Rectangle[] getRectangles() {
		// Checked again because the public fields can be set after construction, and the
		// no-argument constructor or reset() leave zeros that fail these checks.
		Assert.isTrue(iStartRow > 0);
		Assert.isTrue(iStartCol > 0);
		Assert.isTrue(iEndRow >= iStartRow);
		Assert.isTrue(iEndCol > 0);
		Assert.isTrue(iRowWidth > 0);

		// If much like a single line of text
		if (iEndRow == iStartRow) {
			// Columns are inclusive: columns 5 to 12 give width 8.
			Rectangle rectSingleRow = new Rectangle(iStartCol, iStartRow, iEndCol - iStartCol + 1, 1);
			return new Rectangle[] { rectSingleRow };
		}

		// Otherwise, create top row, middle and then bottom row
		Rectangle rectA = new Rectangle(iStartCol, iStartRow, iRowWidth - iStartCol + 1, 1);
		Rectangle rectB = new Rectangle(1, iStartRow + 1, iRowWidth, iEndRow - 1 - iStartRow);
		Rectangle rectC = new Rectangle(1, iEndRow, iEndCol, 1);
		int i = 0;
		// When the two rows are adjacent the middle rectangle has height 0 and is dropped, so 2
		// rectangles are returned; a start column past the row width drops the top one the same
		// way.
		if (!rectA.isEmpty())
			i++;
		if (!rectB.isEmpty())
			i++;
		if (!rectC.isEmpty())
			i++;
		Rectangle[] rects = new Rectangle[i];
		i = 0;
		if (!rectA.isEmpty())
			rects[i++] = rectA;
		if (!rectB.isEmpty())
			rects[i++] = rectB;
		if (!rectC.isEmpty())
			rects[i] = rectC;
		return rects;
	}
	/**
	 * Resets the contents to all zeros.
	 */
	public void reset() {
		iStartRow = 0;
		iStartCol = 0;
		iEndRow = 0;
		iEndCol = 0;
		iRowWidth = 0;
	}
}
