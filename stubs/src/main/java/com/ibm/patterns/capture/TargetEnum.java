/*
 * Stand-in for the pattern capture model's target kind enumeration (com.ibm.patterns.capture
 * .TargetEnum, an EMF model no registry serves); held in the model as its literal.
 */
package com.ibm.patterns.capture;

public enum TargetEnum {
	NODE_PROPERTY("NodeProperty"), //$NON-NLS-1$
	PROMOTED_NODE_PROPERTY("PromotedNodeProperty"), //$NON-NLS-1$
	USER_DEFINED_PROPERTY("UserDefinedProperty"); //$NON-NLS-1$

	private final String literal;

	private TargetEnum(String literal) {
		this.literal = literal;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * @return the enumerator with the given literal or name, or null
	 */
	public static TargetEnum get(String literal) {
		for (TargetEnum value : values()) {
			if (value.literal.equals(literal) || value.name().equals(literal)) {
				return value;
			}
		}
		return null;
	}
}
