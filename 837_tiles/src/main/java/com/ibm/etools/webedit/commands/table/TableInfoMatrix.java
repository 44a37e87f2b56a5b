package com.ibm.etools.webedit.commands.table;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * The grid of a table: rows of _w slots stored row by row in cells, slot (row, col) at index
 * row * _w + col. Each slot holds the TableCell covering it, or null where no cell lies.
 */
public class TableInfoMatrix {
	protected int _w = 0;
	protected Vector cells = new Vector();

	public TableInfoMatrix(int rows, int cols) {
		initialize(rows, cols);
	}

	/**
	 * Empties the grid and makes it rows x cols slots, all empty.
	 */
	protected void initialize(int rows, int cols) {
		cells = new Vector();
		_w = (rows > 0 && cols > 0) ? cols : 0;
		if (_w > 0)
			cells.setSize(rows * cols);
	}

	/**
	 * Grows the grid to at least rows x cols slots. Slots already filled keep their row and column.
	 */
	protected void enlarge(int rows, int cols) {
		int oldRows = getNumRows();
		int newRows = Math.max(rows, oldRows);
		int newCols = Math.max(cols, _w);
		if (newRows == oldRows && newCols == _w)
			return;
		Vector grown = new Vector();
		grown.setSize(newRows * newCols);
		for (int r = 0; r < oldRows; r++) {
			for (int c = 0; c < _w; c++)
				grown.setElementAt(cells.elementAt(r * _w + c), r * newCols + c);
		}
		cells = grown;
		_w = newCols;
	}

	public int getNumRows() {
		return (_w == 0) ? 0 : cells.size() / _w;
	}

	public int getNumCols() {
		return _w;
	}

	/**
	 * The number of slots.
	 */
	public int getLength() {
		return cells.size();
	}

	public TableCell infoAt(int index) {
		if (index < 0 || index >= cells.size())
			return null;
		return (TableCell) cells.elementAt(index);
	}

	public TableCell infoAt(int row, int col) {
		if (row < 0 || col < 0 || col >= _w)
			return null;
		return infoAt(row * _w + col);
	}

	public Element getElement(int index) {
		TableCell cell = infoAt(index);
		return (cell != null) ? cell.cell : null;
	}

	public Element getElement(int row, int col) {
		TableCell cell = infoAt(row, col);
		return (cell != null) ? cell.cell : null;
	}

	/**
	 * The first slot (top left of its span) the element covers, or -1.
	 */
	public int getIndex(Element element) {
		if (element == null)
			return -1;
		for (int i = 0; i < cells.size(); i++) {
			TableCell cell = (TableCell) cells.elementAt(i);
			if (cell != null && cell.cell == element)
				return i;
		}
		return -1;
	}

	public int getRowSpan(Element element) {
		return getSpanAttribute(element, "rowspan"); //$NON-NLS-1$
	}

	public int getColSpan(Element element) {
		return getSpanAttribute(element, "colspan"); //$NON-NLS-1$
	}

	/**
	 * The span of a COL or COLGROUP element.
	 */
	public int getSpan(Element element) {
		return getSpanAttribute(element, "span"); //$NON-NLS-1$
	}

	/**
	 * A span attribute's value; 1 when it is missing, not a number or less than 1.
	 */
	private static int getSpanAttribute(Element element, String name) {
		if (element == null)
			return 1;
		String value = element.getAttribute(name);
		if (value == null || value.trim().length() == 0)
			return 1;
		try {
			int span = Integer.parseInt(value.trim());
			return (span < 1) ? 1 : span;
		} catch (NumberFormatException e) {
			return 1;
		}
	}
}
