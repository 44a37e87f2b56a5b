package com.ibm.etools.webtools.json.internal.core.syntax;

import com.ibm.etools.webtools.json.internal.core.model.JSONArray;
import com.ibm.etools.webtools.json.internal.core.model.JSONBoolean;
import com.ibm.etools.webtools.json.internal.core.model.JSONElement;
import com.ibm.etools.webtools.json.internal.core.model.JSONObject;
import com.ibm.etools.webtools.json.internal.core.model.JSONString;

/**
 * Parses JSON text into the element model, recording the line of each element. The parse is
 * tolerant, as for a document being edited: at a syntax error it stops and keeps what it has read.
 */
public class Parser {

	private char[] text;
	private int pos;
	private int line;

	/** The root element; an empty object when the text holds no value. */
	public JSONElement parse(char[] contents) {
		text = contents;
		pos = 0;
		line = 1;
		skipWhitespace();
		JSONElement root = pos < text.length ? parseValue(null, line) : null;
		return root != null ? root : new JSONObject(null, 1);
	}

	/** The value at pos, named name; null at a syntax error. */
	private JSONElement parseValue(String name, int startLine) {
		char c = text[pos];
		if (c == '{') {
			JSONObject object = new JSONObject(name, startLine);
			pos++;
			skipWhitespace();
			while (pos < text.length && text[pos] != '}') {
				if (text[pos] != '"') {
					return object;
				}
				int keyLine = line;
				String key = readString();
				skipWhitespace();
				if (key == null || pos >= text.length || text[pos] != ':') {
					return object;
				}
				pos++;
				skipWhitespace();
				if (pos >= text.length) {
					return object;
				}
				JSONElement member = parseValue(key, keyLine);
				if (member == null) {
					return object;
				}
				object.addPair(member);
				if (!skipComma('}')) {
					return object;
				}
			}
			pos++;
			return object;
		}
		if (c == '[') {
			JSONArray array = new JSONArray(name, startLine);
			pos++;
			skipWhitespace();
			while (pos < text.length && text[pos] != ']') {
				JSONElement item = parseValue(null, line);
				if (item == null) {
					return array;
				}
				array.addElement(item);
				if (!skipComma(']')) {
					return array;
				}
			}
			pos++;
			return array;
		}
		if (c == '"') {
			String s = readString();
			return s != null ? new JSONString(name, s, startLine) : null;
		}
		int start = pos;
		while (pos < text.length && ",:]}\"{[ \t\r\n".indexOf(text[pos]) < 0) {
			pos++;
		}
		if (pos == start) {
			return null;
		}
		String token = new String(text, start, pos - start);
		if (token.equals("true") || token.equals("false")) { //$NON-NLS-1$ //$NON-NLS-2$
			return new JSONBoolean(name, token, startLine);
		}
		return new JSONElement(name, token, startLine);
	}

	/** Skips a comma before the next member or item; false when neither a comma nor the closer follows. */
	private boolean skipComma(char closer) {
		skipWhitespace();
		if (pos < text.length && text[pos] == ',') {
			pos++;
			skipWhitespace();
			return pos < text.length;
		}
		return pos < text.length && text[pos] == closer;
	}

	/** The string at pos with its quotes, or null when it is not closed on its line. */
	private String readString() {
		int start = pos++;
		while (pos < text.length && text[pos] != '"') {
			if (text[pos] == '\n') {
				return null;
			}
			if (text[pos] == '\\') {
				pos++;
			}
			pos++;
		}
		if (pos >= text.length) {
			return null;
		}
		pos++;
		return new String(text, start, pos - start);
	}

	private void skipWhitespace() {
		while (pos < text.length && Character.isWhitespace(text[pos])) {
			if (text[pos] == '\n') {
				line++;
			}
			pos++;
		}
	}
}
