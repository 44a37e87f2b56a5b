/*
 * Maps the drop intent values to their integer codes and literals both ways, answering null for
 * any code or literal that matches none.
 */
package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.Enumerator;

/** The drop intent (bind, insert, both) values of the library definition model (EMF enumeration). */
public enum DropIntentType implements Enumerator {
	BIND(0, "bind"),
	INSERT(1, "insert"),
	BOTH(2, "both");

	private final int value;
	private final String literal;

	private DropIntentType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/**
	 * Linear search by literal: get("both") gives BOTH, while null or unknown text gives null
	 * because equals never matches.
	 */
	public static DropIntentType get(String literal) {
		for (DropIntentType t : values())
			if (t.literal.equals(literal))
				return t;
		return null;
	}

	/**
	 * get(1) gives INSERT; a code outside 0 to 2 gives null.
	 */
	public static DropIntentType get(int value) {
		for (DropIntentType t : values())
			if (t.value == value)
				return t;
		return null;
	}

	public int getValue() { return value; }
	/**
	 * The name is the literal itself, so getName, getLiteral and toString all return the same
	 * text.
	 */
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}
