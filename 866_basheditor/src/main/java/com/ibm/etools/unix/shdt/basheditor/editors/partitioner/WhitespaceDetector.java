package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

/**
 * Blanks of the Bash source: spaces and tabs (line ends are separators of their own in Bash).
 */
public class WhitespaceDetector implements IWhitespaceDetector {

	public boolean isWhitespace(char c) {
		return c == ' ' || c == '\t';
	}
}
