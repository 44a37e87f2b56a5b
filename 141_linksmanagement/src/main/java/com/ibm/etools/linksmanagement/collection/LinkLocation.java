package com.ibm.etools.linksmanagement.collection;

/**
 * Where a link stands in its document: the line it begins on and the document offsets of its
 * first and last character (both inclusive, so a four-character link at 10 ends at 13).
 */
public class LinkLocation {

	private final int lineOffset;

	private final int columnStart;

	private final int columnEnd;

	public LinkLocation(int lineOffset, int columnStart, int columnEnd) {
		this.lineOffset = lineOffset;
		this.columnStart = columnStart;
		this.columnEnd = columnEnd;
	}

	public int getLineOffset() {
		return lineOffset;
	}

	public int getColumnStart() {
		return columnStart;
	}

	public int getColumnEnd() {
		return columnEnd;
	}

	public String toString() {
		return "line " + lineOffset + " [" + columnStart + ".." + columnEnd + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
