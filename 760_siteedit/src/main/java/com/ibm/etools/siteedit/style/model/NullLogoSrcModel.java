/*
 * LogoModel's default for its three logo sources; reports isNull true and formats to nothing.
 */
package com.ibm.etools.siteedit.style.model;

public class NullLogoSrcModel extends LogoSrcModel {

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
