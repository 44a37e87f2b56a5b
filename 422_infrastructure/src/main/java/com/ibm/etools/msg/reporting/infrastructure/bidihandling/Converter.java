package com.ibm.etools.msg.reporting.infrastructure.bidihandling;

/**
 * Wraps a text for the conversion of special expressions.
 * 
 */

class Converter {

	static final String COPYRIGHT = "Acme Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Acme Ltd. 2005, 2011."; //$NON-NLS-1$

	/**
	 * Both patterns are empty strings and nothing in the shown code reads them.
	 */
	static final String[] REGULAR_EXPRESSIONS = { "", "" }; //$NON-NLS-1$ //$NON-NLS-2$

	String notBidiText;

	Converter(String notBidiText) {
		this.notBidiText = notBidiText;
	}

	/**
	 * Always returns null, whatever orientation is passed.
	 */
	String convert(String orientation) {
		return null;
	}

	/**
	 * Tells whether the text contains a special expression; currently always false.
	 * 
	 */
	boolean containsSpecialExpression() {
		return false;
	}
}
