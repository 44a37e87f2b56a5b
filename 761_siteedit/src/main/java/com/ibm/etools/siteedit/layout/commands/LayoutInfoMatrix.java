/*
 * Keeps layout cells with their rectangles in one Vector addressed row-major, where _w is the
 * column count and slot index = row * _w + column. The constructor sizes the grid through
 * initialize and enlarge, filling every slot with null. appendInfo adds entries after the grid's
 * slots, and the lookup methods read slots by index or by row and column. The span helpers read
 * the colspan and rowspan attributes, defaulting to 1.
 */
package com.ibm.etools.siteedit.layout.commands;

import java.util.Vector;

import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Element;

/**
 * Row-major matrix of layout cells and their bounds.
 */
public class LayoutInfoMatrix {
	protected class LayoutCell {
		protected Element cell = null;
		protected Rectangle rect = null;
		LayoutCell(Element e, Rectangle r) {
			cell = e;
			rect = r;
		}
	}
	protected Vector cells = new Vector();
	/**
	 * Column count; zero means the grid is unsized, and getNumRows divides by it only when it is
	 * positive.
	 */
	protected int _w = 0;
	protected static final String COLSPAN_ATTR_NAME = "colspan"; //$NON-NLS-1$
	protected static final String ROWSPAN_ATTR_NAME = "rowspan"; //$NON-NLS-1$
public LayoutInfoMatrix(int contentHeight, int contentWidth) {
	super();
	initialize(contentHeight, contentWidth);
}
/**
 * Append new info item
 */
public void appendInfo(Element cell, Rectangle rect) {
	if (cell == null || rect == null)
		return;
	LayoutCell ci = new LayoutCell(cell, rect);
	if (ci == null)
		return;
	if (cells == null )
		cells = new Vector();
	cells.addElement(ci);
}
/**
 * Grow the matrix to at least the given number of rows and columns, keeping existing cells in place.
 */
protected void enlarge(int height, int width) {
	// First sizing: width * height null slots, e.g. 3 rows by 4 columns gives 12 slots.
	if (_w == 0) {
		cells.setSize(width * height);
		_w = width;
	} else {	
		// The row count is derived from the vector size, rounding down when the size is not a
		// multiple of the column count.
		int h = cells.size() / _w;

		int eh = (h < height) ? height : h;
		int ew = (_w < width) ? width : _w;

		if (eh > h || ew > _w) {

			Vector temp = new Vector(eh * ew);
			temp.setSize(eh * ew);

			for (int i = 0; i < h; i++) {
				for (int j = 0; j < _w; j++) {
					// Each old cell moves from i*_w+j to i*ew+j; e.g. growing 2x2 to 2x3 moves
					// slot 2 (row 1, column 0) to slot 3, and the new column's slots stay null.
					temp.setElementAt(cells.elementAt(i * _w + j), i * ew + j);
				}
			}
			// The vector is resized and then overwritten from temp slot by slot, so the same
			// Vector object stays in use.
			cells.setSize(eh * ew);

			for (int i = 0; i < eh * ew; i++) {
				Object c = temp.elementAt(i);
				cells.setElementAt(c, i);
			}
			_w = ew;			
		}
	}
}
/**
 * A null cell gives 0 rather than the default of 1.
 */
public int getColSpan(Element cell) {
	if (cell == null)
		return 0;			
	String spanStr = cell.getAttribute(COLSPAN_ATTR_NAME);
	if (spanStr!=null && spanStr.length() >0) {
		// A non-numeric value throws NumberFormatException; zero or negative values fall back to
		// 1.
		int cspan = Integer.parseInt(spanStr);
		if (cspan >= 1)
			return cspan;
	}
	return 1;			
}
public Element getElement(int ind) {
	LayoutCell info =infoAt(ind);
	if (info == null)
		return null;
	return info.cell;
}
public Element getElement(int y1, int x1) {
	LayoutCell info =infoAt(y1, x1);
	if (info == null)
		return null;
	return info.cell;

}
/**
 * internal index to content
 */
public int getIndex(Element cell) {
	// Compares by identity rather than equals and skips empty slots; -1 means the element is not
	// in the matrix.
	for (int i = 0; i < cells.size(); i++) {
		LayoutCell companion = (LayoutCell)cells.elementAt(i);
		if (companion == null)
			continue;
		Element _cell = companion.cell;
		if (_cell == null)
			continue;
		if (cell == _cell)
			return i;
	}
	return -1;
}
public int getLength() {
	if (cells == null)
		return 0;
	return cells.size();
}
public int getNumCols() {
	return _w;
}
public int getNumRows() {
	return (_w > 0) ? (cells.size() / _w) : 0;
}
public int getRowSpan(Element cell) {
	if (cell == null)
		return 0;			
	String spanStr = cell.getAttribute(ROWSPAN_ATTR_NAME);
	if (spanStr!=null && spanStr.length() > 0) {
		int cspan = Integer.parseInt(spanStr);
		if (cspan >= 1)
			return cspan;
	}
	return 1;
}
public LayoutCell infoAt(int ind) {
	if (ind < 0 || cells.size() <= ind)
		return null;
	return (LayoutCell)cells.elementAt(ind);
}
public LayoutCell infoAt(int y1, int x1) {
	// A row is valid only when its first slot lies inside the vector; e.g. 6 slots with _w 3
	// accept rows 0 and 1 and reject row 2.
	if (y1 < 0 || cells.size() <= y1 * _w)
		return null;
	if (x1 < 0 || _w <= x1)
		return null;

	return (LayoutCell)cells.elementAt(y1 * _w + x1);
}
protected void initialize(int height, int width) {
	// Resetting _w to zero makes enlarge take its first-sizing path.
	_w = 0;
	cells.clear();
	enlarge(height, width);
}
private LayoutCell removeInfo(int ind) {
	if (cells == null)
		return null;
	if (ind < 0 || ind >= cells.size())
		return null;
	LayoutCell ci = (LayoutCell)cells.elementAt(ind);
	// Removing a slot shifts every later slot down by one, which moves those cells to other row
	// and column positions.
	cells.removeElementAt(ind);
	return ci;
}
}
