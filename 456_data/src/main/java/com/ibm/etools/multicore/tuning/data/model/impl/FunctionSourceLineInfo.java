/*
 * Pairs a function with one of its source lines, keyed by a SourceLineKey; the file-name and
 * line-number getters read through that key.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;

/** A source line of a function. */
public class FunctionSourceLineInfo {
	private final IFunctionModel _function;
	private final SourceLineKey _line;

	public FunctionSourceLineInfo(IFunctionModel function, SourceLineKey line) {
		_function = function;
		_line = line;
	}

	public FunctionSourceLineInfo(IFunctionModel function, String sourceFileName, int lineNumber) {
		// Builds the key with the line number first, then the file name.
		this(function, new SourceLineKey(lineNumber, sourceFileName));
	}

	public IFunctionModel getFunctionModel() {
		return _function;
	}

	public SourceLineKey getSourceLineKey() {
		return _line;
	}

	public String getSourceFileName() {
		return _line.getSourceFileName();
	}

	public int getSourceLineNumber() {
		return _line.getLineNumber();
	}
}
