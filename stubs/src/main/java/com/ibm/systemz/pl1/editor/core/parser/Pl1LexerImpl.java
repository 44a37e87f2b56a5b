/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser): the PL/I lexer.
 * It cuts a source into identifiers, numbers, strings and symbols, skips comments, and sets the
 * preprocessor %INCLUDE and %XINCLUDE statements aside as adjunct tokens, each registered as a
 * section of the parse stream. Only what the project's translator and its callers use.
 */
package com.ibm.systemz.pl1.editor.core.parser;

import lpg.runtime.IToken;
import lpg.runtime.LexStream;
import lpg.runtime.Token;

public class Pl1LexerImpl {
	public static final int TK_EOF = 0;
	public static final int TK_IDENTIFIER = 1;
	public static final int TK_INTEGER_LITERAL = 2;
	public static final int TK_STRING_LITERAL = 3;
	public static final int TK_SYMBOL = 4;
	public static final int TK_PERCENT_DIRECTIVE = 5;

	private final LexStream lexStream;
	private final Pl1PrsStream prsStream;

	public Pl1LexerImpl(String fileName, char[] input) {
		this.lexStream = new LexStream(fileName, input);
		this.prsStream = new Pl1PrsStream(this.lexStream);
	}

	public LexStream getLexStream() {
		return this.lexStream;
	}

	public Pl1PrsStream getPrsStream() {
		return this.prsStream;
	}

	/** Scans the whole source into the parse stream; the last token is an empty EOF token. */
	public void lexer() {
		char[] c = this.lexStream.getInputChars();
		int i = 0;
		IToken sectionOpener = null;
		while (i < c.length) {
			char ch = c[i];
			if (Character.isWhitespace(ch)) {
				i++;
				continue;
			}
			if (ch == '/' && i + 1 < c.length && c[i + 1] == '*') {
				int end = indexOf(c, "*/", i + 2);
				i = end < 0 ? c.length : end + 2;
				continue;
			}
			int start = i;
			int kind;
			if (isIdentifierStart(ch) || (ch == '%' && i + 1 < c.length && isIdentifierStart(c[i + 1]))) {
				i++;
				while (i < c.length && isIdentifierPart(c[i])) {
					i++;
				}
				kind = ch == '%' ? TK_PERCENT_DIRECTIVE : TK_IDENTIFIER;
			} else if (Character.isDigit(ch)) {
				while (i < c.length && Character.isDigit(c[i])) {
					i++;
				}
				kind = TK_INTEGER_LITERAL;
			} else if (ch == '\'' || ch == '"') {
				i++;
				while (i < c.length) {
					if (c[i] == ch) {
						if (i + 1 < c.length && c[i + 1] == ch) {
							i += 2;
							continue;
						}
						break;
					}
					i++;
				}
				i = Math.min(i + 1, c.length);
				kind = TK_STRING_LITERAL;
			} else {
				i++;
				kind = TK_SYMBOL;
			}
			Token token = new Token(this.prsStream, this.lexStream, start, i - 1, kind);
			String text = token.toString();
			if (sectionOpener == null && kind == TK_PERCENT_DIRECTIVE
					&& ("%INCLUDE".equalsIgnoreCase(text) || "%XINCLUDE".equalsIgnoreCase(text))) { //$NON-NLS-1$ //$NON-NLS-2$
				sectionOpener = token;
				this.prsStream.registerSection(token, this.lexStream.getFileName());
			}
			if (sectionOpener != null) {
				// the preprocessor statement is no part of the program: set aside up to its ';'
				this.prsStream.addAdjunct(token);
				if (";".equals(text)) { //$NON-NLS-1$
					sectionOpener = null;
				}
			} else {
				this.prsStream.addToken(token);
			}
		}
		this.prsStream.addToken(new Token(this.prsStream, this.lexStream, c.length, c.length - 1, TK_EOF));
	}

	private static boolean isIdentifierStart(char ch) {
		return Character.isLetter(ch) || ch == '_' || ch == '#' || ch == '@' || ch == '$';
	}

	private static boolean isIdentifierPart(char ch) {
		return isIdentifierStart(ch) || Character.isDigit(ch);
	}

	private static int indexOf(char[] c, String s, int from) {
		for (int i = from; i + s.length() <= c.length; i++) {
			if (new String(c, i, s.length()).equals(s)) {
				return i;
			}
		}
		return -1;
	}
}
