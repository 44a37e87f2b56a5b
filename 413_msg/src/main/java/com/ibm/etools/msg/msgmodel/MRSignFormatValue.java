package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumeration of the six sign formats with values 0 to 5. The names and literals are camel-case
 * starting with a lower-case letter, such as "leadingSeparate", so "Leading" matches nothing.
 */
public final class MRSignFormatValue extends AbstractEnumerator {
	/**
	 * leading
	 */
	public static final int LEADING = 0;

	/**
	 * leadingSeparate
	 */
	public static final int LEADING_SEPARATE = 1;

	/**
	 * trailing
	 */
	public static final int TRAILING = 2;

	/**
	 * trailingSeparate
	 */
	public static final int TRAILING_SEPARATE = 3;

	/**
	 * leadingOverpunched
	 */
	public static final int LEADING_OVERPUNCHED = 4;

	/**
	 * trailingOverpunched
	 */
	public static final int TRAILING_OVERPUNCHED = 5;

	/**
	 * leading
	 */
	public static final MRSignFormatValue LEADING_LITERAL = new MRSignFormatValue(LEADING, "leading", "leading");

	/**
	 * leadingSeparate
	 */
	public static final MRSignFormatValue LEADING_SEPARATE_LITERAL = new MRSignFormatValue(LEADING_SEPARATE,
			"leadingSeparate", "leadingSeparate");

	/**
	 * trailing
	 */
	public static final MRSignFormatValue TRAILING_LITERAL = new MRSignFormatValue(TRAILING, "trailing", "trailing");

	/**
	 * trailingSeparate
	 */
	public static final MRSignFormatValue TRAILING_SEPARATE_LITERAL = new MRSignFormatValue(TRAILING_SEPARATE,
			"trailingSeparate", "trailingSeparate");

	/**
	 * leadingOverpunched
	 */
	public static final MRSignFormatValue LEADING_OVERPUNCHED_LITERAL = new MRSignFormatValue(LEADING_OVERPUNCHED,
			"leadingOverpunched", "leadingOverpunched");

	/**
	 * trailingOverpunched
	 */
	public static final MRSignFormatValue TRAILING_OVERPUNCHED_LITERAL = new MRSignFormatValue(TRAILING_OVERPUNCHED,
			"trailingOverpunched", "trailingOverpunched");

	/**
	 * The holding array for the literals.
	 */
	private static final MRSignFormatValue[] VALUES_ARRAY = new MRSignFormatValue[] { LEADING_LITERAL,
			LEADING_SEPARATE_LITERAL, TRAILING_LITERAL, TRAILING_SEPARATE_LITERAL, LEADING_OVERPUNCHED_LITERAL,
			TRAILING_OVERPUNCHED_LITERAL, };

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
	public static MRSignFormatValue get(String literal) {
		// Case-sensitive lookup on the literal text. It scans at most six entries and returns null
		// when nothing matches.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRSignFormatValue result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// A null or unknown literal ends here with null, so callers must handle a missing result.
		return null;
	}

	/**
	 * Get literal by name
	 * 
	 * @param name
	 * @return
	 */
	public static MRSignFormatValue getByName(String name) {
		// Name lookup. It returns the same instance as get(String) because each name equals its
		// literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRSignFormatValue result = VALUES_ARRAY[i];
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
	public static MRSignFormatValue get(int value) {
		// Each case maps one int constant to its instance. Any int outside 0 to 5 returns null.
		switch (value) {
		case LEADING:
			return LEADING_LITERAL;
		case LEADING_SEPARATE:
			return LEADING_SEPARATE_LITERAL;
		case TRAILING:
			return TRAILING_LITERAL;
		case TRAILING_SEPARATE:
			return TRAILING_SEPARATE_LITERAL;
		case LEADING_OVERPUNCHED:
			return LEADING_OVERPUNCHED_LITERAL;
		case TRAILING_OVERPUNCHED:
			return TRAILING_OVERPUNCHED_LITERAL;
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
	private MRSignFormatValue(int value, String name, String literal) {
		super(value, name, literal);
	}
}
