/*
 * An immutable record that ties a function's instruction offset to a source file and line.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

/** The source line that an instruction offset of a function maps to. */
public class OffsetSourceTimingModel {
	private final long _offset;
	private final String _sourceFileName;
	private final int _lineNumber;

	public OffsetSourceTimingModel(long offset, String sourceFileName, int lineNumber) {
		_offset = offset;
		_sourceFileName = sourceFileName;
		_lineNumber = lineNumber;
	}

	public long getOffset() {
		return _offset;
	}

	public String getSourceFileName() {
		return _sourceFileName;
	}

	public int getLineNumber() {
		return _lineNumber;
	}

	/**
	 * A new key on each call; keys are equal by line and file, so they work as map keys across
	 * calls.
	 */
	public SourceLineKey getSourceLineKey() {
		return new SourceLineKey(_lineNumber, _sourceFileName);
	}
}
