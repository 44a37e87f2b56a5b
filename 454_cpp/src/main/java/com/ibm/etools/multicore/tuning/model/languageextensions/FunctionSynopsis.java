package com.ibm.etools.multicore.tuning.model.languageextensions;

/** A function found in a source file: its name and the lines it spans. */
public class FunctionSynopsis {

	private final IFunctionName functionName;
	private final int startLine;
	private final int endLine;

	public FunctionSynopsis(IFunctionName functionName, int startLine, int endLine) {
		this.functionName = functionName;
		this.startLine = startLine;
		this.endLine = endLine;
	}

	public IFunctionName getFunctionName() {
		return functionName;
	}

	public int getStartLine() {
		return startLine;
	}

	public int getEndLine() {
		return endLine;
	}

	public String toString() {
		return functionName + " [" + startLine + "-" + endLine + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
