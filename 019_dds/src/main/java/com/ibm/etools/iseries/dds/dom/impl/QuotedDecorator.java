package com.ibm.etools.iseries.dds.dom.impl;

/**
 * Encloses a value in a quote character; a quote inside the value is written twice, as DDS
 * literals require.
 */
public class QuotedDecorator extends AbstractQuotedDecorator {

	private final String _quote;

	public QuotedDecorator(char quote) {
		_quote = String.valueOf(quote);
	}

	public String getBeginQuote() {
		return _quote;
	}

	public String getEndQuote() {
		return _quote;
	}

	public String escapeEmbeddedQuotes(String in) {
		return in.replace(_quote, _quote + _quote);
	}

	public String unescapeEmbeddedQuotes(String in) {
		return in.replace(_quote + _quote, _quote);
	}
}
