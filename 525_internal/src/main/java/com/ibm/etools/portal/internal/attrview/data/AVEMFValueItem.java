package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVValueItem;

/**
 * Written for the build (in no part): a choice of a portal attributes view list whose value can
 * be replaced after it is made (the custom entry of a list takes the value the user entered).
 */
public class AVEMFValueItem implements AVValueItem {

	private final String displayString;
	private String value;

	public AVEMFValueItem(String displayString, String value) {
		this.displayString = displayString;
		this.value = value;
	}

	public String getDisplayString() {
		return displayString;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isAvailable() {
		return true;
	}

	public boolean matches(String v) {
		return value == null ? v == null : value.equals(v);
	}
}
