package com.ibm.etools.attrview.sdk;

/**
 * Attributes view framework: a choice with its display text and value; the value matches ignoring
 * case when the item says so. A null value stands for "not set".
 */
public class ValueItem implements AVValueItem {
	private String displayString;
	private String value;
	private boolean ignoreCase;
	private boolean available = true;

	public ValueItem(String displayString, String value) {
		this(displayString, value, false);
	}

	public ValueItem(String displayString, String value, boolean ignoreCase) {
		this.displayString = displayString;
		this.value = value;
		this.ignoreCase = ignoreCase;
	}

	public String getDisplayString() {
		return displayString;
	}

	public String getValue() {
		return value;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public boolean isIgnoreCase() {
		return ignoreCase;
	}

	public boolean matches(String v) {
		if (value == null || v == null)
			return value == v;
		return ignoreCase ? value.equalsIgnoreCase(v) : value.equals(v);
	}

	public String toString() {
		return displayString;
	}
}
