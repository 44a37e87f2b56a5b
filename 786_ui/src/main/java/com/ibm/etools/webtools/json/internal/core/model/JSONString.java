package com.ibm.etools.webtools.json.internal.core.model;

/** A JSON string; its value is the source text with the quotes. */
public class JSONString extends JSONElement {

	public JSONString(String name, String value, int lineNumber) {
		super(name, value, lineNumber);
	}
}
