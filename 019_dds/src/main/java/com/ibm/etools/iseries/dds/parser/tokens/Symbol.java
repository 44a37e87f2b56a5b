/*
 * A parser terminal that matches one fixed symbol. The token must be typed SYMBOL, and its text
 * must equal the character given at construction.
 */
package com.ibm.etools.iseries.dds.parser.tokens;

import com.ibm.etools.iseries.parse.Terminal;

/**
 * Recognizes one symbol token, such as '('.
 */
public class Symbol extends Terminal {

	private final String _symbol;

	public Symbol(char symbol) {
		_symbol = String.valueOf(symbol);
	}

	public boolean qualifies(Object o) {
		return o instanceof DdsToken && ((DdsToken) o).getType() == DdsToken.SYMBOL
				&& _symbol.equals(((DdsToken) o).getStringValue());
	}

	/**
	 * Returns the bare symbol text, whatever has been visited.
	 */
	public String unvisitedString(java.util.Vector visited) {
		return _symbol;
	}
}
