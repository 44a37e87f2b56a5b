package com.ibm.etools.sqlj.utils;

/**
 * Text buffer for generated code (the customize Ant scripts): put appends text, nl ends the
 * line, and indent/undent change the indentation written before the next line's first text.
 * Every method returns the buffer, so calls can be chained.
 */
public class CodeBuffer {
	private static final String INDENT = "  "; //$NON-NLS-1$
	private final StringBuffer buffer = new StringBuffer();
	private int level = 0;
	private boolean lineStart = true;

	public CodeBuffer put(Object text) {
		if (lineStart) {
			for (int i = 0; i < level; i++)
				buffer.append(INDENT);
			lineStart = false;
		}
		buffer.append(text);
		return this;
	}

	public CodeBuffer nl() {
		buffer.append(System.getProperty("line.separator")); //$NON-NLS-1$
		lineStart = true;
		return this;
	}

	public CodeBuffer indent() {
		level++;
		return this;
	}

	public CodeBuffer undent() {
		if (level > 0)
			level--;
		return this;
	}

	public String toString() {
		return buffer.toString();
	}
}
