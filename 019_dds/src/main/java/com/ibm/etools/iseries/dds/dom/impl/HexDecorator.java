package com.ibm.etools.iseries.dds.dom.impl;

/**
 * Writes a hexadecimal literal: X'value'. Hex digits need no escaping.
 */
public class HexDecorator extends AbstractQuotedDecorator {

	public String getBeginQuote() {
		return "X'"; //$NON-NLS-1$
	}

	public String getEndQuote() {
		return "'"; //$NON-NLS-1$
	}
}
