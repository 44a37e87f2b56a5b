package com.ibm.etools.webtools.wizards.basic;

/**
 * A parameter of a method to generate: its type name and name.
 */
public class JParameter {

	private final String type;
	private final String name;

	public JParameter(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
