// Stand-in for the maker's pre-Web-Tools JavaScript parser (com.ibm.sse.model.javascript.jsparser): a lexer token:
// its text, its offset in the source and whether it holds a line terminator.
package com.ibm.sse.model.javascript.jsparser.node;

public abstract class Token {
	private final String text;
	private final int offset;

	protected Token(String text, int offset) {
		this.text = text;
		this.offset = offset;
	}

	public String getText() { return text; }
	public int getLPOffset() { return offset; }
	public int getEndLPOffset() { return offset + text.length(); }
	public boolean getContainsLineTerminator() { return text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0; }
	public String toString() { return text; }
}
