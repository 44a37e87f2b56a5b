/*
 * Placeholder H3Model that reports isNull as true and formats to an empty string.
 */
package com.ibm.etools.siteedit.style.model;

public class NullH3Model extends H3Model {

	/**
	 * @see StyleComponent#isNull()
	 */
	public boolean isNull() {
		return true;
	}

	/**
	 * @see StyleComponent#toFormattedString(int)
	 */
	public String toFormattedString(int indent) {
		return "";
	}
}
