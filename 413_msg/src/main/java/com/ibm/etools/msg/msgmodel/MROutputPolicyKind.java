package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumeration of the two output policies. The values start at 1, not 0, so 0 is not a valid value
 * and get(0) returns null.
 */
public final class MROutputPolicyKind extends AbstractEnumerator {
	/**
	 * UseDefaultValue
	 */
	public static final int USE_DEFAULT_VALUE = 1;

	/**
	 * UseNullValue
	 */
	public static final int USE_NULL_VALUE = 2;

	/**
	 * UseDefaultValue
	 */
	public static final MROutputPolicyKind USE_DEFAULT_VALUE_LITERAL = new MROutputPolicyKind(USE_DEFAULT_VALUE,
			"UseDefaultValue", "UseDefaultValue");

	/**
	 * UseNullValue
	 */
	public static final MROutputPolicyKind USE_NULL_VALUE_LITERAL = new MROutputPolicyKind(USE_NULL_VALUE,
			"UseNullValue", "UseNullValue");

	/**
	 * The holding array for the literals.
	 */
	private static final MROutputPolicyKind[] VALUES_ARRAY = new MROutputPolicyKind[] { USE_DEFAULT_VALUE_LITERAL,
			USE_NULL_VALUE_LITERAL, };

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
	public static MROutputPolicyKind get(String literal) {
		// Case-sensitive match on literal text through toString(). Returns the first match in
		// VALUES_ARRAY order.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MROutputPolicyKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Unmatched or null text returns null.
		return null;
	}

	/**
	 * Get literal by name
	 * 
	 * @param name
	 * @return
	 */
	public static MROutputPolicyKind getByName(String name) {
		// Lookup by name. For these literals the name and the literal are the same string.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MROutputPolicyKind result = VALUES_ARRAY[i];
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
	public static MROutputPolicyKind get(int value) {
		// Only 1 and 2 map to instances. Any other int, including 0, returns null.
		switch (value) {
		case USE_DEFAULT_VALUE:
			return USE_DEFAULT_VALUE_LITERAL;
		case USE_NULL_VALUE:
			return USE_NULL_VALUE_LITERAL;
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
	private MROutputPolicyKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
