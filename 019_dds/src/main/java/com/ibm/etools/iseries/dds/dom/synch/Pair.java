package com.ibm.etools.iseries.dds.dom.synch;

/**
 * An inclusive range of columns in a source line: the first and last column of a field of the
 * line's fixed layout.
 */
public class Pair {

	private final int _first;
	private final int _second;

	public Pair(int first, int second) {
		_first = first;
		_second = second;
	}

	public int first() {
		return _first;
	}

	public int second() {
		return _second;
	}

	public String toString() {
		return "(" + _first + ", " + _second + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
