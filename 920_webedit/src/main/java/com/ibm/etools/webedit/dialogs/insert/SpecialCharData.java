/*
 * Holds one special character entry, with its name, image location, numeric character code and
 * descriptive name, each set once by the package-private constructor.
 */
package com.ibm.etools.webedit.dialogs.insert;

public class SpecialCharData { //data class

	public String name;
	String imageLocation;
	public int charcode;
	String descriptiveName;

	SpecialCharData(String theNameString, String theImageLocation, int theCharCode, String theDescriptiveNameString) {
		name = theNameString;
		imageLocation = theImageLocation;
		charcode = theCharCode;
		descriptiveName = theDescriptiveNameString;
	}
}
