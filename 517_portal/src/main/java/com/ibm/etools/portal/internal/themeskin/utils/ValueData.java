package com.ibm.etools.portal.internal.themeskin.utils;

/**
 * 
 * ValueData is placeholder of default values
 * 
 * 
 * 
 */
public class ValueData {
	public String displayString;
	public String value;

	/**
	 * Pairs the text shown to the user with the value actually stored.
	 */
	public ValueData(String displayString, String value) {
		this.displayString = displayString;
		this.value = value;
	}
}
