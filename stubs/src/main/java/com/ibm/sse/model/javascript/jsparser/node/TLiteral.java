// Stand-in for the maker's pre-Web-Tools JavaScript parser (com.ibm.sse.model.javascript.jsparser): a string or number literal.
package com.ibm.sse.model.javascript.jsparser.node;

public class TLiteral extends Token {
	public TLiteral(String text, int offset) {
		super(text, offset);
	}
}
