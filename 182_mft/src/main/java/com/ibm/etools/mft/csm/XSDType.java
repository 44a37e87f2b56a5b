package com.ibm.etools.mft.csm;

/**
 * A named item of the service model with its XML schema type: the name is the element's name,
 * the type the name of its (simple or complex) schema type.
 */
public class XSDType {

	private final String name;
	private final String type;

	public XSDType(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String toString() {
		return name + ":" + type; //$NON-NLS-1$
	}
}
