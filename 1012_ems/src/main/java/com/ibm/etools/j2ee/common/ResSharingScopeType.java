package com.ibm.etools.j2ee.common;

/**
 * The res-sharing-scope values of a resource-ref.
 */
public final class ResSharingScopeType {
	public static final ResSharingScopeType SHAREABLE_LITERAL = new ResSharingScopeType("Shareable"); //$NON-NLS-1$
	public static final ResSharingScopeType UNSHAREABLE_LITERAL = new ResSharingScopeType("Unshareable"); //$NON-NLS-1$

	private final String name;

	private ResSharingScopeType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The value of the given text, or null for another text. */
	public static ResSharingScopeType get(String name) {
		if (SHAREABLE_LITERAL.name.equals(name))
			return SHAREABLE_LITERAL;
		if (UNSHAREABLE_LITERAL.name.equals(name))
			return UNSHAREABLE_LITERAL;
		return null;
	}

	public String toString() {
		return name;
	}
}
