/*
 * Static helpers that split a string at the first occurrence of a marker, returning the text after
 * or before it.
 */
package com.ibm.etools.siteedit.sitetags.core;

public class Chopper {

	/**
	 * Constructor for Chopper.
	 */
	private Chopper() {
		super();
	}

	public static String getAfterChop(String inString, String chopString) {
		int chopIndex = inString.indexOf(chopString);
		// A missing marker gives "" rather than the whole string, e.g. getAfterChop("abc", "x") is
		// "".
		if (chopIndex < 0)
			return "";
		else
			return inString.substring(chopIndex + chopString.length());
	}

	public static String getBeforeChop(String inString, String chopString) {
		int chopIndex = inString.indexOf(chopString);
		if (chopIndex < 0)
			return "";
		else
			return inString.substring(0, chopIndex);
	}

}
