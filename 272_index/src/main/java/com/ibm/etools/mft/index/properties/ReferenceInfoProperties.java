package com.ibm.etools.mft.index.properties;

import com.ibm.bpm.index.util.Properties;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ESQL reference-info index properties. It holds no state of its own: subclasses
 * write their state after {@link #toString()} (empty here), rebuild it from that text with
 * {@link #tokenize(String, String)}, and merge another entry's state in {@link #addProperties(Properties)}.
 */
public abstract class ReferenceInfoProperties extends Properties {

	protected ReferenceInfoProperties() {
	}

	/**
	 * Splits text at every occurrence of the (possibly multi-character) delimiter; empty pieces
	 * are dropped, so an empty or null text gives an empty list.
	 */
	protected static List<String> tokenize(String text, String delimiter) {
		List<String> tokens = new ArrayList<String>();
		if (text == null || text.length() == 0) {
			return tokens;
		}
		int start = 0;
		int at;
		while ((at = text.indexOf(delimiter, start)) >= 0) {
			if (at > start) {
				tokens.add(text.substring(start, at));
			}
			start = at + delimiter.length();
		}
		if (start < text.length()) {
			tokens.add(text.substring(start));
		}
		return tokens;
	}

	/** Merges the given entry's properties into this one and returns the merged properties. */
	public abstract Properties addProperties(Properties props);

	public String toString() {
		return ""; //$NON-NLS-1$
	}
}
