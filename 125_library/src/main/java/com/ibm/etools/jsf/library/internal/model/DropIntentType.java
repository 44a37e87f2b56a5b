package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.common.util.Enumerator;

/** The drop-intent values (bind, insert, both) of a data binding in the JSF library model (EMF enumeration). */
public enum DropIntentType implements Enumerator {
	BIND(0, "bind"), //$NON-NLS-1$
	INSERT(1, "insert"), //$NON-NLS-1$
	BOTH(2, "both"); //$NON-NLS-1$

	private final int value;
	private final String literal;

	private DropIntentType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static DropIntentType get(String literal) {
		for (DropIntentType t : values())
			if (t.literal.equals(literal))
				return t;
		return null;
	}

	public int getValue() { return value; }
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}
