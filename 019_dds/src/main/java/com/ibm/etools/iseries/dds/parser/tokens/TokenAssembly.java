/*
 * Feeds a keyword area's tokens to the parser by index. The tokenizer runs once, in the
 * constructor. consumed and remainder rebuild text on either side of the current position by
 * joining token values.
 */
package com.ibm.etools.iseries.dds.parser.tokens;

import com.ibm.etools.iseries.parse.Assembly;

import java.util.List;

/**
 * An assembly of the tokens of a keyword area.
 */
public class TokenAssembly extends Assembly {

	private final List _tokens;

	public TokenAssembly(DdsTokenizer tokenizer) {
		_tokens = tokenizer.tokenize();
	}

	public String consumed(String delimiter) {
		return join(0, elementsConsumed(), delimiter);
	}

	public String remainder(String delimiter) {
		return join(elementsConsumed(), _tokens.size(), delimiter);
	}

	/**
	 * Joins tokens from index from up to index to. For example, DSPATR ( HI ) joined with " "
	 * gives "DSPATR ( HI )".
	 */
	private String join(int from, int to, String delimiter) {
		StringBuffer out = new StringBuffer();
		for (int i = from; i < to; i++) {
			if (i > from) {
				out.append(delimiter);
			}
			out.append(_tokens.get(i));
		}
		return out.toString();
	}

	public String defaultDelimiter() {
		return " "; //$NON-NLS-1$
	}

	public int length() {
		return _tokens.size();
	}

	public Object nextElement() {
		// Returns the token at _index and advances it. It does not check bounds, so callers test
		// peek or length first.
		return _tokens.get(_index++);
	}

	public Object peek() {
		// Returns null at the end instead of throwing.
		return _index < _tokens.size() ? _tokens.get(_index) : null;
	}
}
