// Stand-in for outside code: the mapping engine's domain model (com.ibm.msl.mapping.domain), not available.
package com.ibm.msl.mapping.domain;

import javax.xml.namespace.QName;

/** Stand-in: a parameter of a function declaration, with its name, type and occurrence bounds. */
public class FunctionParameter {
	private final String name;
	private final QName type;
	private final boolean optional;
	private final int minOccurs;
	private final int maxOccurs;

	public FunctionParameter(String name, QName type, boolean optional, int minOccurs, int maxOccurs) {
		this.name = name;
		this.type = type;
		this.optional = optional;
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
	}

	public String getName() { return name; }
	public QName getType() { return type; }
	public boolean isOptional() { return optional; }
	public int getMinOccurs() { return minOccurs; }
	public int getMaxOccurs() { return maxOccurs; }
}
