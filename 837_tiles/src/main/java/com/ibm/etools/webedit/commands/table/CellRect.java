package com.ibm.etools.webedit.commands.table;

/**
 * A rectangle of cells in a table matrix: x is the first column, y the first row, width the
 * number of columns and height the number of rows it covers.
 */
public class CellRect {
	public int x;
	public int y;
	public int width;
	public int height;

	public CellRect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
