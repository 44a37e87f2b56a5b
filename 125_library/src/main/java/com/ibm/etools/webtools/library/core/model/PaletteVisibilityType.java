/*
 * Maps each palette visibility state to a fixed integer code and a lowercase literal, which also
 * serves as its name and string form, and finds a state from either one.
 */
package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.Enumerator;

/** The palette visibility (visible, hidden, absent) values of the common web library model (EMF enumeration). */
public enum PaletteVisibilityType implements Enumerator {
	VISIBLE(0, "visible"),
	HIDDEN(1, "hidden"),
	ABSENT(2, "absent");

	private final int value;
	private final String literal;

	private PaletteVisibilityType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static PaletteVisibilityType get(String literal) {
		// Scans in declaration order; a null or unknown literal matches nothing and yields null,
		// since equals is called on each constant's own literal.
		for (PaletteVisibilityType t : values())
			if (t.literal.equals(literal))
				return t;
		return null;
	}

	public static PaletteVisibilityType get(int value) {
		for (PaletteVisibilityType t : values())
			if (t.value == value)
				return t;
		return null;
	}

	public int getValue() { return value; }
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}
