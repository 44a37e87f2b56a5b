/*
 * Enumerates three length encodings as EMF enumerator literals, each tying an int code from 0 to 2
 * to a camel-case name. The get overloads turn a stored code or name back into the shared
 * instance, and both return null when nothing matches.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class LengthEncodingValue extends AbstractEnumerator  {
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static final int FIXED_LENGTH = 0;
	public static final int LENGTH_PREFIXED = 1;
	public static final int NULL_TERMINATED = 2;
	public static final LengthEncodingValue FIXED_LENGTH_LITERAL = new LengthEncodingValue(FIXED_LENGTH, "fixedLength");
	public static final LengthEncodingValue LENGTH_PREFIXED_LITERAL = new LengthEncodingValue(LENGTH_PREFIXED, "lengthPrefixed");
	public static final LengthEncodingValue NULL_TERMINATED_LITERAL = new LengthEncodingValue(NULL_TERMINATED, "nullTerminated");

	/**
	 * This array must stay below the three literal fields, because static fields initialize in
	 * text order and an earlier array would hold nulls. Each index here equals the literal's int
	 * code.
	 */
	private static final LengthEncodingValue[] VALUES_ARRAY =
		new LengthEncodingValue[] {
			FIXED_LENGTH_LITERAL,
			LENGTH_PREFIXED_LITERAL,
			NULL_TERMINATED_LITERAL,
		};

	/**
	 * Returns a read-only list of all the enumeration literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Returns the eEnum literal with the specified literal value.
	 */
	public static LengthEncodingValue get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LengthEncodingValue result = VALUES_ARRAY[i];
			// The comparison is case-sensitive against the stored name, so get("nullTerminated")
			// finds index 2 but get("nullterminated") falls through to null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Returns the eEnum literal with the specified integer value.
	 */
	public static LengthEncodingValue get(int value) {
		// Any code outside 0 to 2, such as 3 or -1, skips every case and returns null.
		switch (value) {
			case 0 : return FIXED_LENGTH_LITERAL;
			case 1 : return LENGTH_PREFIXED_LITERAL;
			case 2 : return NULL_TERMINATED_LITERAL;
		}
		return null;
	}


	/**
	 * Only the LengthEncodingValue class can construct instances.
	 */
	private LengthEncodingValue(int value, String literal) {
		super(value, literal);
	}
}
