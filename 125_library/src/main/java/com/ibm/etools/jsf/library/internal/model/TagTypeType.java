package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.common.util.Enumerator;

/** The tag-type values of a tag's drop-info in the JSF library model (EMF enumeration); BEHAVIOR for JSF 2.0 behavior tags. */
public enum TagTypeType implements Enumerator {
	UICOMPONENT(0, "uicomponent", "uicomponent"),
	CONVERTER(1, "converter", "converter"),
	VALIDATOR(2, "validator", "validator"),
	NON_JSF(3, "nonJsf", "non-jsf"), //$NON-NLS-1$ //$NON-NLS-2$
	BEHAVIOR(4, "behavior", "behavior");

	private final int value;
	private final String name;
	private final String literal;

	private TagTypeType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public static TagTypeType get(String literal) {
		for (TagTypeType t : values())
			if (t.literal.equals(literal))
				return t;
		return null;
	}

	public int getValue() { return value; }
	public String getName() { return name; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}
