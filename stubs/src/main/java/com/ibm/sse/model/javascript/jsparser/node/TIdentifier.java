// Stand-in for the maker's pre-Web-Tools JavaScript parser (com.ibm.sse.model.javascript.jsparser): an identifier or keyword.
package com.ibm.sse.model.javascript.jsparser.node;

public class TIdentifier extends Token {
	public TIdentifier(String text, int offset) {
		super(text, offset);
	}
}
