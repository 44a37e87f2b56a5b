/*
 * Enumerates five sign coding schemes as EMF enumerator literals with codes 0 to 4 and camel-case
 * names; IntegerTD holds one through its sign coding feature. The two get overloads map a stored
 * code or name back to the shared literal. They return null when nothing matches, so callers must
 * handle null.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class SignCodingValue extends AbstractEnumerator  {
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static final int TWOS_COMPLEMENT = 0;
	public static final int ONES_COMPLEMENT = 1;
	public static final int SIGN_MAGNITUDE = 2;
	public static final int UNSIGNED_BINARY = 3;
	public static final int UNSIGNED_DECIMAL = 4;
	public static final SignCodingValue TWOS_COMPLEMENT_LITERAL = new SignCodingValue(TWOS_COMPLEMENT, "twosComplement");
	public static final SignCodingValue ONES_COMPLEMENT_LITERAL = new SignCodingValue(ONES_COMPLEMENT, "onesComplement");
	public static final SignCodingValue SIGN_MAGNITUDE_LITERAL = new SignCodingValue(SIGN_MAGNITUDE, "signMagnitude");
	public static final SignCodingValue UNSIGNED_BINARY_LITERAL = new SignCodingValue(UNSIGNED_BINARY, "unsignedBinary");
	public static final SignCodingValue UNSIGNED_DECIMAL_LITERAL = new SignCodingValue(UNSIGNED_DECIMAL, "unsignedDecimal");

	/**
	 * The literals must be declared above this array because static fields initialize top to
	 * bottom. The array is listed in code order, so VALUES.get(4) is UNSIGNED_DECIMAL_LITERAL.
	 */
	private static final SignCodingValue[] VALUES_ARRAY =
		new SignCodingValue[] {
			TWOS_COMPLEMENT_LITERAL,
			ONES_COMPLEMENT_LITERAL,
			SIGN_MAGNITUDE_LITERAL,
			UNSIGNED_BINARY_LITERAL,
			UNSIGNED_DECIMAL_LITERAL,
		};

	/**
	 * Returns a read-only list of all the enumeration literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Returns the eEnum literal with the specified literal value.
	 */
	public static SignCodingValue get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SignCodingValue result = VALUES_ARRAY[i];
			// This is a linear, case-sensitive scan of five names: get("signMagnitude") returns
			// SIGN_MAGNITUDE_LITERAL on the third step, while get("SignMagnitude") finds nothing
			// and returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Returns the eEnum literal with the specified integer value.
	 */
	public static SignCodingValue get(int value) {
		// The switch cases repeat the int constants as bare numbers, so adding a literal means
		// updating the constant, this switch and VALUES_ARRAY together. A code of 5 currently
		// returns null.
		switch (value) {
			case 0 : return TWOS_COMPLEMENT_LITERAL;
			case 1 : return ONES_COMPLEMENT_LITERAL;
			case 2 : return SIGN_MAGNITUDE_LITERAL;
			case 3 : return UNSIGNED_BINARY_LITERAL;
			case 4 : return UNSIGNED_DECIMAL_LITERAL;
		}
		return null;
	}


	/**
	 * Only the SignCodingValue class can construct instances.
	 */
	private SignCodingValue(int value, String literal) {
		super(value, literal);
	}
}
