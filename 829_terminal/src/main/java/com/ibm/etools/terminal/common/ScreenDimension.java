package com.ibm.etools.terminal.common;

/**
 * The size of a host terminal screen in rows and columns (24 x 80 unless told otherwise), and the
 * conversion between a 1-based row/column and the 1-based position in the screen buffer.
 */
public class ScreenDimension {
	/** The standard 24 x 80 screen. */
	public static final ScreenDimension STANDARD = new ScreenDimension(24, 80);

	public int rows;
	public int columns;

	public ScreenDimension() {
		this(24, 80);
	}

	public ScreenDimension(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setRows(Integer rows) {
		if (rows != null) this.rows = rows.intValue();
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setColumns(Integer columns) {
		if (columns != null) this.columns = columns.intValue();
	}

	/** Takes the screen size stored for the terminal application project (24 x 80 if none). */
	public void setScreenSize(org.eclipse.core.resources.IProject project) {
		TerminalConnectionPropertyHandler h = new TerminalConnectionPropertyHandler(project);
		h.initialize();
		ScreenDimension d = TerminalScreenSizes.toDimension(h.getScreenSize());
		rows = d.rows;
		columns = d.columns;
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return columns;
	}

	public int getSize() {
		return rows * columns;
	}

	/** The 1-based row of 1-based buffer position pos. */
	public int getRow(int pos) {
		return ((pos - 1) / columns) + 1;
	}

	/** The 1-based column of 1-based buffer position pos. */
	public int getCol(int pos) {
		return ((pos - 1) % columns) + 1;
	}

	/** The 1-based buffer position of 1-based row and column. */
	public int getPosition(int row, int col) {
		return (row - 1) * columns + col;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ScreenDimension)) return false;
		ScreenDimension d = (ScreenDimension) o;
		return d.rows == rows && d.columns == columns;
	}

	public int hashCode() {
		return rows * 1000 + columns;
	}

	public String toString() {
		return rows + "x" + columns; //$NON-NLS-1$
	}
}
