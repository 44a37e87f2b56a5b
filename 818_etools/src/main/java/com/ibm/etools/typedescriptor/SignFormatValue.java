/*
 * Enumerates four sign format literals (leading, leading separate, trailing, trailing separate) as
 * EMF enumerator values with codes 0 to 3. Lookups by code or by name return the shared instance,
 * or null when the input matches none.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class SignFormatValue extends AbstractEnumerator  {
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static final int LEADING = 0;
	public static final int LEADING_SEPARATE = 1;
	public static final int TRAILING = 2;
	public static final int TRAILING_SEPARATE = 3;
	public static final SignFormatValue LEADING_LITERAL = new SignFormatValue(LEADING, "leading");
	public static final SignFormatValue LEADING_SEPARATE_LITERAL = new SignFormatValue(LEADING_SEPARATE, "leadingSeparate");
	public static final SignFormatValue TRAILING_LITERAL = new SignFormatValue(TRAILING, "trailing");
	public static final SignFormatValue TRAILING_SEPARATE_LITERAL = new SignFormatValue(TRAILING_SEPARATE, "trailingSeparate");

	/**
	 * The array is ordered by code and placed after the literal fields so that static
	 * initialization has built them; VALUES.get(2) is TRAILING_LITERAL.
	 */
	private static final SignFormatValue[] VALUES_ARRAY =
		new SignFormatValue[] {
			LEADING_LITERAL,
			LEADING_SEPARATE_LITERAL,
			TRAILING_LITERAL,
			TRAILING_SEPARATE_LITERAL,
		};

	/**
	 * Returns a read-only list of all the enumeration literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Returns the eEnum literal with the specified literal value.
	 */
	public static SignFormatValue get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SignFormatValue result = VALUES_ARRAY[i];
			// Names are compared with equals, so get("trailingSeparate") returns
			// TRAILING_SEPARATE_LITERAL but get("trailing_separate") returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Returns the eEnum literal with the specified integer value.
	 */
	public static SignFormatValue get(int value) {
		// Codes outside 0 to 3 fall past the switch and return null rather than throwing.
		switch (value) {
			case 0 : return LEADING_LITERAL;
			case 1 : return LEADING_SEPARATE_LITERAL;
			case 2 : return TRAILING_LITERAL;
			case 3 : return TRAILING_SEPARATE_LITERAL;
		}
		return null;
	}


	/**
	 * Only the SignFormatValue class can construct instances.
	 */
	private SignFormatValue(int value, String literal) {
		// Hands the code and name to AbstractEnumerator, whose toString returns that name for
		// get(String) to match.
		super(value, literal);
	}
}
