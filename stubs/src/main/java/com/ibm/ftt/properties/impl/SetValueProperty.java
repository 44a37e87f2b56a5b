/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties), which no registry
 * serves: a property with the value set for it. Added for the MFS editor (179_ui).
 */
package com.ibm.ftt.properties.impl;

import com.ibm.ftt.properties.IProperty;

public class SetValueProperty implements IProperty {
	private final String name;
	private String value;

	public SetValueProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
