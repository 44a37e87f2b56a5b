/*
 * Enumerates four orientation literals as EMF enumerator values with int codes 0 to 3. Two names
 * are uppercase and two mix case. The get overloads map a code or a name to the shared instance
 * and return null when nothing matches.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Orientation extends AbstractEnumerator  {
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static final int LTR = 0;
	public static final int RTL = 1;
	public static final int CONTEXTUAL_LTR = 2;
	public static final int CONTEXTUAL_RTL = 3;
	/**
	 * These literal strings are what toString returns and what get(String) matches against.
	 */
	public static final Orientation LTR_LITERAL = new Orientation(LTR, "LTR");
	public static final Orientation RTL_LITERAL = new Orientation(RTL, "RTL");
	public static final Orientation CONTEXTUAL_LTR_LITERAL = new Orientation(CONTEXTUAL_LTR, "contextual_LTR");
	public static final Orientation CONTEXTUAL_RTL_LITERAL = new Orientation(CONTEXTUAL_RTL, "contextual_RTL");

	/**
	 * Array order equals code order, so VALUES.get(3) is CONTEXTUAL_RTL_LITERAL. The array must
	 * follow the literal fields, which static initialization builds first.
	 */
	private static final Orientation[] VALUES_ARRAY =
		new Orientation[] {
			LTR_LITERAL,
			RTL_LITERAL,
			CONTEXTUAL_LTR_LITERAL,
			CONTEXTUAL_RTL_LITERAL,
		};

	/**
	 * Returns a read-only list of all the enumeration literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Returns the eEnum literal with the specified literal value.
	 */
	public static Orientation get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Orientation result = VALUES_ARRAY[i];
			// Names match exactly, case included: get("RTL") returns RTL_LITERAL, but get("rtl")
			// or get("contextual_rtl") returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Returns the eEnum literal with the specified integer value.
	 */
	public static Orientation get(int value) {
		// Only codes 0 to 3 are mapped; 4, -1 or any other int returns null.
		switch (value) {
			case 0 : return LTR_LITERAL;
			case 1 : return RTL_LITERAL;
			case 2 : return CONTEXTUAL_LTR_LITERAL;
			case 3 : return CONTEXTUAL_RTL_LITERAL;
		}
		return null;
	}


	/**
	 * Only the Orientation class can construct instances.
	 */
	private Orientation(int value, String literal) {
		super(value, literal);
	}
}
