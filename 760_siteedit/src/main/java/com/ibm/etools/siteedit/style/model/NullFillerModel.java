/*
 * Placeholder FillerModel reporting isNull as true and formatting to nothing.
 */
package com.ibm.etools.siteedit.style.model;

public class NullFillerModel extends FillerModel {

	/**
	 * @see StyleComponent#isNull()
	 */
	public boolean isNull() {
		return true;
	}

	public String toFormattedString(int indent) {
		return "";
	}
}
