/*
 * Placeholder returned by NavigationModel.newNull; reports isNull true and formats to nothing.
 */
package com.ibm.etools.siteedit.style.model;

public class NullNavigationModel extends NavigationModel {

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
