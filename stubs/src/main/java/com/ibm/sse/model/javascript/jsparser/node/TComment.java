// Stand-in for the maker's pre-Web-Tools JavaScript parser (com.ibm.sse.model.javascript.jsparser): a comment.
package com.ibm.sse.model.javascript.jsparser.node;

public class TComment extends Token {
	public TComment(String text, int offset) {
		super(text, offset);
	}
}
