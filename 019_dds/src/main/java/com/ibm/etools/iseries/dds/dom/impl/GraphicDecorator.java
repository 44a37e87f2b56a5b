package com.ibm.etools.iseries.dds.dom.impl;

/**
 * Writes a graphic (DBCS) literal: G'value', with an apostrophe inside the value written twice.
 */
public class GraphicDecorator extends AbstractQuotedDecorator {

	public String getBeginQuote() {
		return "G'"; //$NON-NLS-1$
	}

	public String getEndQuote() {
		return "'"; //$NON-NLS-1$
	}

	public String escapeEmbeddedQuotes(String in) {
		return in.replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String unescapeEmbeddedQuotes(String in) {
		return in.replace("''", "'"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
