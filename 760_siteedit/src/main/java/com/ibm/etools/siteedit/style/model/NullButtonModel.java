/*
 * Placeholder ButtonModel, NavigationModel's default for both buttons; reports isNull true and
 * formats to nothing.
 */
package com.ibm.etools.siteedit.style.model;

public class NullButtonModel extends ButtonModel {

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
