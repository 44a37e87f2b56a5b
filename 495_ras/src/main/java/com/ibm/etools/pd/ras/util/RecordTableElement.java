package com.ibm.etools.pd.ras.util;

/**
 * One row of the record pane's table: a field name and its value as text.
 */
public class RecordTableElement {

	private final String name;
	private final String value;

	public RecordTableElement(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
