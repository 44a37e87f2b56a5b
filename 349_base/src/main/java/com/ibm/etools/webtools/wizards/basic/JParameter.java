package com.ibm.etools.webtools.wizards.basic;

/**
 * A parameter of a method to generate: its type name and name.
 */
public class JParameter {

	private final String type;
	private final String name;

	/** The parameter's type and name, read directly by the method body writers. */
	public final String parameterType;
	public final String parameterName;

	public JParameter(String type, String name) {
		this.type = type;
		this.name = name;
		this.parameterType = type;
		this.parameterName = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
