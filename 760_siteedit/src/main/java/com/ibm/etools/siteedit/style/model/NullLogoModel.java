/*
 * Placeholder returned by LogoModel.newNull; reports isNull true and formats to nothing.
 */
package com.ibm.etools.siteedit.style.model;

public class NullLogoModel extends LogoModel {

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
