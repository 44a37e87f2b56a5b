// Stand-in for the maker's pre-Web-Tools JavaScript parser (com.ibm.sse.model.javascript.jsparser): the end of the source.
package com.ibm.sse.model.javascript.jsparser.node;

public class EOF extends Token {
	public EOF(String text, int offset) {
		super(text, offset);
	}
}
