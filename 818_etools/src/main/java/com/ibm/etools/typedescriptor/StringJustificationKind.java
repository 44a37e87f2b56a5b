/*
 * Enumerates three justification kinds, left, right and center, as EMF enumerator literals with
 * codes 0 to 2 and camel-case names. The get overloads map a code or a name back to the shared
 * literal and return null when nothing matches.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class StringJustificationKind extends AbstractEnumerator  {
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static final int LEFT_JUSTIFY = 0;
	public static final int RIGHT_JUSTIFY = 1;
	public static final int CENTER_JUSTIFY = 2;
	public static final StringJustificationKind LEFT_JUSTIFY_LITERAL = new StringJustificationKind(LEFT_JUSTIFY, "leftJustify");
	public static final StringJustificationKind RIGHT_JUSTIFY_LITERAL = new StringJustificationKind(RIGHT_JUSTIFY, "rightJustify");
	public static final StringJustificationKind CENTER_JUSTIFY_LITERAL = new StringJustificationKind(CENTER_JUSTIFY, "centerJustify");

	/**
	 * The array must follow the literal fields, which static initialization builds first. It is in
	 * code order, so VALUES.get(0) is LEFT_JUSTIFY_LITERAL.
	 */
	private static final StringJustificationKind[] VALUES_ARRAY =
		new StringJustificationKind[] {
			LEFT_JUSTIFY_LITERAL,
			RIGHT_JUSTIFY_LITERAL,
			CENTER_JUSTIFY_LITERAL,
		};

	/**
	 * Returns a read-only list of all the enumeration literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Returns the eEnum literal with the specified literal value.
	 */
	public static StringJustificationKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			StringJustificationKind result = VALUES_ARRAY[i];
			// This is a case-sensitive exact match: get("centerJustify") returns
			// CENTER_JUSTIFY_LITERAL, while get("center") or get(null) returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Returns the eEnum literal with the specified integer value.
	 */
	public static StringJustificationKind get(int value) {
		// Only 0, 1 and 2 are mapped; any other int, including a negative one, returns null.
		switch (value) {
			case 0 : return LEFT_JUSTIFY_LITERAL;
			case 1 : return RIGHT_JUSTIFY_LITERAL;
			case 2 : return CENTER_JUSTIFY_LITERAL;
		}
		return null;
	}


	/**
	 * Only the StringJustificationKind class can construct instances.
	 */
	private StringJustificationKind(int value, String literal) {
		// Passes the code and name up to AbstractEnumerator, whose toString yields that name for
		// get(String) to match.
		super(value, literal);
	}
}
