/*
 * Written for this build: a keyword and its value found in deployable content
 * ("$MQSI keyword=value MQSI$"), as KeywordSearchHelper reports them.
 */
package com.ibm.etools.mft.bar.read.cmdline;

public class KeywordValuePair {

	private final String fKeyword;
	private final String fValue;

	public KeywordValuePair(String keyword, String value) {
		fKeyword = keyword;
		fValue = value;
	}

	public String getKeyword() {
		return fKeyword;
	}

	public String getValue() {
		return fValue;
	}

	public String toString() {
		return fKeyword + "=" + fValue; //$NON-NLS-1$
	}
}
