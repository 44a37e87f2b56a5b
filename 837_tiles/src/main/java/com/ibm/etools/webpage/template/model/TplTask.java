package com.ibm.etools.webpage.template.model;

/** A problem found in a template model: its type (such as "SyntaxError"), offsets and line. */
public class TplTask {
	private final String type;
	private final int start;
	private final int end;
	private final int line;

	public TplTask(String type, int start, int end, int line) {
		this.type = type;
		this.start = start;
		this.end = end;
		this.line = line;
	}

	public String getType() {
		return type;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int getLine() {
		return line;
	}
}
