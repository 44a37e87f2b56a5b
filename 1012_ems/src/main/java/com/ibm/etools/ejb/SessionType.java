package com.ibm.etools.ejb;

/**
 * The session-type values of a session bean.
 */
public final class SessionType {
	public static final SessionType STATEFUL_LITERAL = new SessionType("Stateful"); //$NON-NLS-1$
	public static final SessionType STATELESS_LITERAL = new SessionType("Stateless"); //$NON-NLS-1$

	private final String name;

	private SessionType(String name) {
		this.name = name;
	}

	/** The literal's value: 0 for Stateful, 1 for Stateless. */
	public int intValue() {
		return this == STATEFUL_LITERAL ? 0 : 1;
	}

	public String getName() {
		return name;
	}

	/** The value of the given text (either case), or null for another text. */
	public static SessionType get(String name) {
		if (name == null)
			return null;
		if (STATEFUL_LITERAL.name.equalsIgnoreCase(name.trim()))
			return STATEFUL_LITERAL;
		if (STATELESS_LITERAL.name.equalsIgnoreCase(name.trim()))
			return STATELESS_LITERAL;
		return null;
	}

	public String toString() {
		return name;
	}
}
