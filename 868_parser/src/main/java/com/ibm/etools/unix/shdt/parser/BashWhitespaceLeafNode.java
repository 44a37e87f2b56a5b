package com.ibm.etools.unix.shdt.parser;

/**
 * Leaf for a blank or comment token inside a command; it adds no text to summaries and compress
 * removes it.
 */
public class BashWhitespaceLeafNode extends BashLeafNode {
	protected BashWhitespaceLeafNode(BashNodePath parent, int index, BashToken t) {
		super(parent, index, t);
	}

	public String toSummaryString(TokenArray sl, String backingFileString) {
		return ""; //$NON-NLS-1$
	}
}
