package com.ibm.etools.bms;

/** Position of a BMS field: 1-based line and column (POS=(line,column)). */
public class BMSPosition {
	private final int line;
	private final int column;

	public BMSPosition(int line, int column) {
		this.line = line;
		this.column = column;
	}

	public int getLine() { return line; }
	public int getColumn() { return column; }
}
