/*
 * Stand-in for com.ibm.tools.BasicCheckerResult, the maker's document checker framework: a plain
 * holder of one finding.
 */
package com.ibm.tools;

public class BasicCheckerResult implements CheckerResult {

	private final String resource;
	private final int id;
	private final int severity;
	private final int line;
	private final int column;
	private final String message;

	public BasicCheckerResult(String resource, int id, int severity, int line, int column, String message) {
		this.resource = resource;
		this.id = id;
		this.severity = severity;
		this.line = line;
		this.column = column;
		this.message = message;
	}

	public String getResource() {
		return resource;
	}

	public int getId() {
		return id;
	}

	public int getSeverity() {
		return severity;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	public String getMessage() {
		return message;
	}

	public String toString() {
		return resource + ":" + line + ":" + column + ": [" + id + "/" + severity + "] " + message;
	}
}
