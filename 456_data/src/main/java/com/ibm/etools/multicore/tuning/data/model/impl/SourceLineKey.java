/*
 * A value key for a line in a source file. equals and hashCode use both the line and the possibly
 * null file name, and compareTo orders keys by file, then by line.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

/** A source line: the line number within a source file (a key of line maps). */
public class SourceLineKey implements Comparable<SourceLineKey> {
	private final int _lineNumber;
	private final String _sourceFileName;

	public SourceLineKey(int lineNumber, String sourceFileName) {
		_lineNumber = lineNumber;
		_sourceFileName = sourceFileName;
	}

	public int getLineNumber() {
		return _lineNumber;
	}

	public String getSourceFileName() {
		return _sourceFileName;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SourceLineKey)) return false;
		SourceLineKey k = (SourceLineKey) o;
		return k._lineNumber == _lineNumber
				&& (_sourceFileName == null ? k._sourceFileName == null : _sourceFileName.equals(k._sourceFileName));
	}

	@Override
	public int hashCode() {
		return _lineNumber * 31 + (_sourceFileName == null ? 0 : _sourceFileName.hashCode());
	}

	/** By file name (no name first), then by line. */
	public int compareTo(SourceLineKey o) {
		// Reference equality covers two null names. A null name sorts before any real one, for
		// example (null, 9) before (a.c, 1) before (b.c, 0).
		if (_sourceFileName != o._sourceFileName) {
			if (_sourceFileName == null) return -1;
			if (o._sourceFileName == null) return 1;
			int c = _sourceFileName.compareTo(o._sourceFileName);
			if (c != 0) return c;
		}
		// Lines are compared rather than subtracted, so extreme line numbers cannot overflow into
		// the wrong sign.
		return _lineNumber < o._lineNumber ? -1 : (_lineNumber == o._lineNumber ? 0 : 1);
	}

	@Override
	public String toString() {
		return _sourceFileName + ":" + _lineNumber; //$NON-NLS-1$
	}
}
