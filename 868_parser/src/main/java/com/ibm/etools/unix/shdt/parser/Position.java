package com.ibm.etools.unix.shdt.parser;

/**
 * Where a token lies in the script text: start is one-based and end inclusive, so the text of a
 * token is {@code text.substring(start() - 1, end())}.
 */
public final class Position {
	private final int start;
	private final int end;

	public Position(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int start() {
		return start;
	}

	public int end() {
		return end;
	}

	public String toString() {
		return "(" + start + "," + end + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
