/*
 * Holds a mutable tag position as a line offset plus a start and end column. toString renders it
 * as "(line,start,end)", so offset 3 with columns 10 to 15 prints "(3,10,15)".
 */
package com.ibm.etools.jsf.validation.internal.parser;

/**
 * Start and end text positions of a tag.
 */
public class TagLocation {
	
	/**
	 * The constructor and setters store values as given with no range check, so columnEnd is not
	 * forced to be at least columnStart.
	 */
	private int lineOffset;
	private int columnStart;
	private int columnEnd;
	
	public TagLocation(int newLineOffset, int newColStart, int newColEnd) {
		this.lineOffset = newLineOffset;
		this.columnStart = newColStart;
		this.columnEnd = newColEnd;
	}

	public int getColumnEnd() {
		return columnEnd;
	}

	public int getColumnStart() {
		return columnStart;
	}

	public int getLineOffset() {
		return lineOffset;
	}

	public void setColumnEnd(int newColumnEnd) {
		this.columnEnd = newColumnEnd;
	}

	public void setColumnStart(int newColumnStart) {
		this.columnStart = newColumnStart;
	}

	public void setLineOffset(int newLineOffset) {
		this.lineOffset = newLineOffset;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer("(");
		buffer.append(getLineOffset());
		buffer.append(",");
		buffer.append(getColumnStart());
		buffer.append(",");
		buffer.append(getColumnEnd());
		buffer.append(")");
		return buffer.toString();
	}
}
