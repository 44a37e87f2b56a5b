package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumeration with two values, END_OF_TYPE = 0 and NEVER = 1. The NEVER here is a separate
 * constant from MROutputPolicyForXsiTypeAttributeKind.NEVER, whose value is 0, so the two ints
 * must not be mixed.
 */
public final class MRSuppressAbsentElementDelimitersKind extends AbstractEnumerator {
	/**
	 * EndOfType
	 */
	public static final int END_OF_TYPE = 0;

	/**
	 * Never
	 */
	public static final int NEVER = 1;

	/**
	 * EndOfType
	 */
	public static final MRSuppressAbsentElementDelimitersKind END_OF_TYPE_LITERAL = new MRSuppressAbsentElementDelimitersKind(
			END_OF_TYPE, "EndOfType", "EndOfType");

	/**
	 * Never
	 */
	public static final MRSuppressAbsentElementDelimitersKind NEVER_LITERAL = new MRSuppressAbsentElementDelimitersKind(
			NEVER, "Never", "Never");

	/**
	 * The holding array for the literals.
	 */
	private static final MRSuppressAbsentElementDelimitersKind[] VALUES_ARRAY = new MRSuppressAbsentElementDelimitersKind[] {
			END_OF_TYPE_LITERAL, NEVER_LITERAL, };

	/**
	 * An unmodifiable list holding the literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Get literal by text
	 * 
	 * @param literal
	 * @return
	 */
	public static MRSuppressAbsentElementDelimitersKind get(String literal) {
		// Exact match on the literal text "EndOfType" or "Never". Anything else returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRSuppressAbsentElementDelimitersKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Get literal by name
	 * 
	 * @param name
	 * @return
	 */
	public static MRSuppressAbsentElementDelimitersKind getByName(String name) {
		// Name lookup. It gives the same result as get(String) for these literals.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRSuppressAbsentElementDelimitersKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Get literal by integer value
	 * 
	 * @param value
	 * @return
	 */
	public static MRSuppressAbsentElementDelimitersKind get(int value) {
		// Only 0 and 1 map to instances. Any other int returns null.
		switch (value) {
		case END_OF_TYPE:
			return END_OF_TYPE_LITERAL;
		case NEVER:
			return NEVER_LITERAL;
		}
		return null;
	}

	/**
	 * Constructs a new instance of the enumerator with the given value, name, and
	 * literal.
	 * 
	 * @param value
	 * @param name
	 * @param literal
	 */
	private MRSuppressAbsentElementDelimitersKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
