// Stand-in for the maker's pre-Web-Tools JavaScript parser (com.ibm.sse.model.javascript.jsparser): a one-character punctuator.
package com.ibm.sse.model.javascript.jsparser.node;

public class TPunctuator1 extends Token {
	public TPunctuator1(String text, int offset) {
		super(text, offset);
	}
}
