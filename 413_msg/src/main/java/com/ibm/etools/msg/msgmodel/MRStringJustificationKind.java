package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumeration of the four justification kinds with values 0 to 3. NOT_APPLICABLE is a distinct
 * value, separate from the Java null that the lookups return on no match.
 */
public final class MRStringJustificationKind extends AbstractEnumerator {
	/**
	 * leftJustify
	 */
	public static final int LEFT_JUSTIFY = 0;

	/**
	 * rightJustify
	 */
	public static final int RIGHT_JUSTIFY = 1;

	/**
	 * centerJustify
	 */
	public static final int CENTER_JUSTIFY = 2;

	/**
	 * notApplicable
	 */
	public static final int NOT_APPLICABLE = 3;

	/**
	 * leftJustify
	 */
	public static final MRStringJustificationKind LEFT_JUSTIFY_LITERAL = new MRStringJustificationKind(LEFT_JUSTIFY,
			"leftJustify", "leftJustify");

	/**
	 * rightJustify
	 */
	public static final MRStringJustificationKind RIGHT_JUSTIFY_LITERAL = new MRStringJustificationKind(RIGHT_JUSTIFY,
			"rightJustify", "rightJustify");

	/**
	 * centerJustify
	 */
	public static final MRStringJustificationKind CENTER_JUSTIFY_LITERAL = new MRStringJustificationKind(
			CENTER_JUSTIFY, "centerJustify", "centerJustify");

	/**
	 * notApplicable
	 */
	public static final MRStringJustificationKind NOT_APPLICABLE_LITERAL = new MRStringJustificationKind(
			NOT_APPLICABLE, "notApplicable", "notApplicable");

	/**
	 * The holding array for the literals.
	 */
	private static final MRStringJustificationKind[] VALUES_ARRAY = new MRStringJustificationKind[] {
			LEFT_JUSTIFY_LITERAL, RIGHT_JUSTIFY_LITERAL, CENTER_JUSTIFY_LITERAL, NOT_APPLICABLE_LITERAL, };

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
	public static MRStringJustificationKind get(String literal) {
		// Case-sensitive comparison against literals such as "leftJustify". An upper-case first
		// letter fails to match.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRStringJustificationKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Unknown or null text returns null, not NOT_APPLICABLE_LITERAL.
		return null;
	}

	/**
	 * Get literal by name
	 * 
	 * @param name
	 * @return
	 */
	public static MRStringJustificationKind getByName(String name) {
		// Name lookup. The names equal the literals, so the results agree with get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRStringJustificationKind result = VALUES_ARRAY[i];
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
	public static MRStringJustificationKind get(int value) {
		// Values outside 0 to 3 return null.
		switch (value) {
		case LEFT_JUSTIFY:
			return LEFT_JUSTIFY_LITERAL;
		case RIGHT_JUSTIFY:
			return RIGHT_JUSTIFY_LITERAL;
		case CENTER_JUSTIFY:
			return CENTER_JUSTIFY_LITERAL;
		case NOT_APPLICABLE:
			return NOT_APPLICABLE_LITERAL;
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
	private MRStringJustificationKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
