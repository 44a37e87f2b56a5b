package com.ibm.etools.mft.esql.parser;

/**
 * A comment of the source ("--" to the end of the line, or a block between "/*" and its end),
 * from its first character to the position after it. The lexer skips comments; this node only
 * records where one was.
 */
public class Comment extends SyntaxNode {

	public Comment(String xmiid, int start, int end) {
		super(start, end);
	}

	public String translate() {
		return ""; //$NON-NLS-1$
	}
}
