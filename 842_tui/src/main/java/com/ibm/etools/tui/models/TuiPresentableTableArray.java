/*
 * Extends the spaced field array with a table shape made of a row count, a column count, a column
 * width and a horizontal or vertical orientation. The shorter constructors chain to the full one,
 * filling in one row, one column, width -1 and HORIZONTAL.
 */
package com.ibm.etools.tui.models;

import java.util.Vector;

public class TuiPresentableTableArray extends TuiPresentableArray {
	public static final int VERTICAL = 1;
	public static final int HORIZONTAL = 2;
	protected static int DEFAULT_COLUMNS = 1;
	protected static int DEFAULT_ROWS = 1;
	protected static int DEFAULT_COLUMN_WIDTH = -1;
	
	protected boolean isHorizontal;
	protected int columns;
	protected int rows;
	protected int columnWidth;
	
	public TuiPresentableTableArray(Vector fields){
		this( fields, DEFAULT_HORIZONTAL_SPACING, DEFAULT_VERTICAL_SPACING );
	}

	public TuiPresentableTableArray(Vector fields, int horizontalSpacing, int verticalSpacing){
		this( fields, horizontalSpacing, verticalSpacing, DEFAULT_ROWS, DEFAULT_COLUMNS );
	}
	
	/**
	 * Rows come before columns in this argument list.
	 */
	public TuiPresentableTableArray(Vector fields, int horizontalSpacing, int verticalSpacing, int rows, int columns ){
		this( fields, horizontalSpacing, verticalSpacing, rows, columns, DEFAULT_COLUMN_WIDTH, HORIZONTAL );
	}
	
	public TuiPresentableTableArray(Vector fields, int horizontalSpacing, int verticalSpacing, int rows, int columns, int colWidth, int orientation ){
		super( fields, horizontalSpacing, verticalSpacing );
		
		this.rows = rows;
		this.columns = columns;
		this.columnWidth = colWidth;
		
		setOrientation(orientation);
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns( int columns ) {
		this.columns = columns;
	}

	public int getColumnWidth() {
		return columnWidth;
	}

	public void setColumnWidth( int columnWidth ) {
		this.columnWidth = columnWidth;
	}

	public int getOrientation() {
		if( isHorizontal )
			return HORIZONTAL;
		else
			return VERTICAL;
	}

	/**
	 * Tests only the HORIZONTAL bit (2) of the argument: 2 and 3 give horizontal, while 0, 1 and 4
	 * give vertical. getOrientation then reports one of the two constants, never the value passed
	 * in.
	 */
	public void setOrientation( int rowSpacing ) {
		if( (rowSpacing&HORIZONTAL) == HORIZONTAL )
			this.isHorizontal = true;
		else
			this.isHorizontal = false;
	}
	
	public int getRows() {
		return rows;
	}

	public void setRows( int rowSpacing ) {
		this.rows = rowSpacing;
	}
}
