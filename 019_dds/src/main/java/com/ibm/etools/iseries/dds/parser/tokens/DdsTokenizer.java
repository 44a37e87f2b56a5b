package com.ibm.etools.iseries.dds.parser.tokens;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a keyword area into tokens. Blanks separate tokens; ( ) / and + are tokens of their own;
 * 'text' and "text" are literals in which a doubled quote stands for one; X'...' and G'...' are hex
 * and graphic literals; &amp;name is a field name; anything else up to a blank or a symbol is a
 * word (a keyword, name, number or reserved word such as *ALL).
 */
public class DdsTokenizer {

	private final TokenizingReader _reader;

	public DdsTokenizer(TokenizingReader reader) {
		_reader = reader;
	}

	private static boolean isSymbol(int c) {
		return c == '(' || c == ')' || c == '/' || c == '+';
	}

	/** All the tokens of the keyword area, in order. */
	public List tokenize() {
		List tokens = new ArrayList();
		DdsToken t;
		while ((t = nextToken()) != null) {
			tokens.add(t);
		}
		return tokens;
	}

	/** The next token, or null at the end. */
	public DdsToken nextToken() {
		while (_reader.peek(0) == ' ') {
			_reader.read();
		}
		int begin = _reader.getPosition();
		int c = _reader.peek(0);
		if (c == -1) {
			return null;
		}
		StringBuffer text = new StringBuffer();
		int type;
		int next = _reader.peek(1);
		if (isSymbol(c)) {
			text.append((char) _reader.read());
			type = DdsToken.SYMBOL;
		} else if (c == '\'' || c == '"') {
			readQuoted(text);
			type = DdsToken.QUOTED;
		} else if ((c == 'X' || c == 'x' || c == 'G' || c == 'g') && next == '\'') {
			text.append((char) _reader.read());
			readQuoted(text);
			type = (c == 'X' || c == 'x') ? DdsToken.HEX : DdsToken.GRAPHIC;
		} else {
			type = c == '&' ? DdsToken.AMPERSAND : DdsToken.WORD;
			while (_reader.peek(0) != -1 && _reader.peek(0) != ' ' && !isSymbol(_reader.peek(0))
					&& _reader.peek(0) != '\'' && _reader.peek(0) != '"') {
				text.append((char) _reader.read());
			}
		}
		return new DdsToken(_reader.getLocation(begin, _reader.getPosition()), text.toString(), type);
	}

	/** Reads a literal from its opening quote to its closing quote, or to the end when it has none. */
	private void readQuoted(StringBuffer text) {
		char quote = (char) _reader.read();
		text.append(quote);
		while (_reader.peek(0) != -1) {
			char ch = (char) _reader.read();
			text.append(ch);
			if (ch == quote) {
				if (_reader.peek(0) == quote) {
					text.append((char) _reader.read());
				} else {
					return;
				}
			}
		}
	}
}
