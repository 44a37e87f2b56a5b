package com.ibm.etools.j2ee.common;

/**
 * The res-auth values of a resource-ref.
 */
public final class ResAuthTypeBase {
	public static final ResAuthTypeBase CONTAINER_LITERAL = new ResAuthTypeBase("Container"); //$NON-NLS-1$
	public static final ResAuthTypeBase APPLICATION_LITERAL = new ResAuthTypeBase("Application"); //$NON-NLS-1$

	private final String name;

	private ResAuthTypeBase(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The value of the given text, or null for another text. */
	public static ResAuthTypeBase get(String name) {
		if (CONTAINER_LITERAL.name.equals(name))
			return CONTAINER_LITERAL;
		if (APPLICATION_LITERAL.name.equals(name))
			return APPLICATION_LITERAL;
		return null;
	}

	public String toString() {
		return name;
	}
}
