package com.ibm.etools.webtools.json.internal.core.model;

/** A JSON boolean; its value is "true" or "false". */
public class JSONBoolean extends JSONElement {

	public JSONBoolean(String name, String value, int lineNumber) {
		super(name, value, lineNumber);
	}
}
