/*
 * Enumerates three numeral shape options as EMF enumerator literals with int codes 0 to 2 and
 * lowercase names. Lookups by code or by name return the shared literal instance, or null when the
 * input matches none.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class NumeralShapes extends AbstractEnumerator  {
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static final int NOMINAL = 0;
	public static final int NATIONAL = 1;
	public static final int CONTEXTUAL = 2;
	public static final NumeralShapes NOMINAL_LITERAL = new NumeralShapes(NOMINAL, "nominal");
	public static final NumeralShapes NATIONAL_LITERAL = new NumeralShapes(NATIONAL, "national");
	public static final NumeralShapes CONTEXTUAL_LITERAL = new NumeralShapes(CONTEXTUAL, "contextual");

	/**
	 * The order matches the int codes, so VALUES.get(1) is NATIONAL_LITERAL, and the trailing
	 * comma adds no element. The array must come after the literal fields or it would capture
	 * nulls.
	 */
	private static final NumeralShapes[] VALUES_ARRAY =
		new NumeralShapes[] {
			NOMINAL_LITERAL,
			NATIONAL_LITERAL,
			CONTEXTUAL_LITERAL,
		};

	/**
	 * Returns a read-only list of all the enumeration literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Returns the eEnum literal with the specified literal value.
	 */
	public static NumeralShapes get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			NumeralShapes result = VALUES_ARRAY[i];
			// This is an exact, case-sensitive name match: get("contextual") returns
			// CONTEXTUAL_LITERAL, while get("Contextual") or a null argument returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Returns the eEnum literal with the specified integer value.
	 */
	public static NumeralShapes get(int value) {
		// Codes 0, 1 and 2 map to the literals; any other int returns null.
		switch (value) {
			case 0 : return NOMINAL_LITERAL;
			case 1 : return NATIONAL_LITERAL;
			case 2 : return CONTEXTUAL_LITERAL;
		}
		return null;
	}


	/**
	 * Only the NumeralShapes class can construct instances.
	 */
	private NumeralShapes(int value, String literal) {
		super(value, literal);
	}
}
