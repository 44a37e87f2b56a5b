package com.ibm.etools.qev.model.impl;

/**
 * Where a script function lies in its script block: the function from its keyword to its closing
 * brace (start, end) and its body inside the braces (body start, body end).
 */
public class FunctionBounds {
	private int functionStart = -1;
	private int functionEnd = -1;
	private int bodyStart = -1;
	private int bodyEnd = -1;

	public int getFunctionStart() { return functionStart; }
	public void setFunctionStart(int functionStart) { this.functionStart = functionStart; }
	public int getFunctionEnd() { return functionEnd; }
	public void setFunctionEnd(int functionEnd) { this.functionEnd = functionEnd; }
	public int getBodyStart() { return bodyStart; }
	public void setBodyStart(int bodyStart) { this.bodyStart = bodyStart; }
	public int getBodyEnd() { return bodyEnd; }
	public void setBodyEnd(int bodyEnd) { this.bodyEnd = bodyEnd; }
}
