// Stand-in for the maker's pre-Web-Tools JavaScript parser (com.ibm.sse.model.javascript.jsparser): splits JavaScript source
// into identifiers, literals, comments, white space and one-character punctuators, ending with EOF.
package com.ibm.sse.model.javascript.jsparser.lexer;

import java.io.IOException;
import java.io.PushbackReader;

import com.ibm.sse.model.javascript.jsparser.node.EOF;
import com.ibm.sse.model.javascript.jsparser.node.TComment;
import com.ibm.sse.model.javascript.jsparser.node.TIdentifier;
import com.ibm.sse.model.javascript.jsparser.node.TLiteral;
import com.ibm.sse.model.javascript.jsparser.node.TPunctuator1;
import com.ibm.sse.model.javascript.jsparser.node.TWhiteSpace;
import com.ibm.sse.model.javascript.jsparser.node.Token;

public class Lexer {
	private final PushbackReader in;
	private int pos;

	public Lexer(PushbackReader in) {
		this.in = in;
	}

	private int read() throws IOException {
		int c = in.read();
		if (c != -1)
			pos++;
		return c;
	}

	private void unread(int c) throws IOException {
		if (c != -1) {
			in.unread(c);
			pos--;
		}
	}

	public Token next() throws IOException {
		int start = pos;
		int c = read();
		if (c == -1)
			return new EOF("", start);
		StringBuffer sb = new StringBuffer().append((char) c);
		if (Character.isWhitespace((char) c)) {
			while ((c = read()) != -1 && Character.isWhitespace((char) c))
				sb.append((char) c);
			unread(c);
			return new TWhiteSpace(sb.toString(), start);
		}
		if (Character.isJavaIdentifierStart((char) c)) {
			while ((c = read()) != -1 && Character.isJavaIdentifierPart((char) c))
				sb.append((char) c);
			unread(c);
			return new TIdentifier(sb.toString(), start);
		}
		if (Character.isDigit((char) c)) {
			while ((c = read()) != -1 && (Character.isLetterOrDigit((char) c) || c == '.'))
				sb.append((char) c);
			unread(c);
			return new TLiteral(sb.toString(), start);
		}
		if (c == '"' || c == '\'') {
			int quote = c;
			while ((c = read()) != -1 && c != quote && c != '\n') {
				sb.append((char) c);
				if (c == '\\' && (c = read()) != -1)
					sb.append((char) c);
			}
			if (c == quote)
				sb.append((char) c);
			else
				unread(c);
			return new TLiteral(sb.toString(), start);
		}
		if (c == '/') {
			int d = read();
			if (d == '/') {
				sb.append('/');
				while ((c = read()) != -1 && c != '\n' && c != '\r')
					sb.append((char) c);
				unread(c);
				return new TComment(sb.toString(), start);
			}
			if (d == '*') {
				sb.append('*');
				int prev = 0;
				while ((c = read()) != -1) {
					sb.append((char) c);
					if (prev == '*' && c == '/')
						break;
					prev = c;
				}
				return new TComment(sb.toString(), start);
			}
			unread(d);
		}
		return new TPunctuator1(sb.toString(), start);
	}
}
