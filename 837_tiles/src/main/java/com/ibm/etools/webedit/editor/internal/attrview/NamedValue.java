package com.ibm.etools.webedit.editor.internal.attrview;

/**
 * A pair of an attribute name and its value for the attributes view commands; specified false
 * stands for "remove the attribute".
 */
public class NamedValue {
	private final String name;
	private final String value;
	private final boolean specified;

	public NamedValue(String name, String value) {
		this(name, value, true);
	}

	public NamedValue(String name, String value, boolean specified) {
		this.name = name;
		this.value = value;
		this.specified = specified;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public boolean isSpecified() {
		return specified;
	}
}
