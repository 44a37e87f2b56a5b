// Stand-in for the maker's pre-Web-Tools JavaScript parser (com.ibm.sse.model.javascript.jsparser): a run of white space and line terminators.
package com.ibm.sse.model.javascript.jsparser.node;

public class TWhiteSpace extends Token {
	public TWhiteSpace(String text, int offset) {
		super(text, offset);
	}
}
