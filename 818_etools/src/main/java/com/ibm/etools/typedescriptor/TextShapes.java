package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the model object '<em><b>Text Shapes</b></em>'.
 */
public final class TextShapes extends AbstractEnumerator {
	/**
	 * This compile-time string is not among the literals and is not searched by either get method.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * The '<em><b>Nominal</b></em>' literal value.
	 */
	public static final int NOMINAL = 0;

	/**
	 * The '<em><b>Shaped</b></em>' literal value.
	 */
	public static final int SHAPED = 1;

	/**
	 * The '<em><b>Initial</b></em>' literal value.
	 */
	public static final int INITIAL = 2;

	/**
	 * The '<em><b>Middle</b></em>' literal value.
	 */
	public static final int MIDDLE = 3;

	/**
	 * The '<em><b>Final</b></em>' literal value.
	 */
	public static final int FINAL = 4;

	/**
	 * The '<em><b>Isolated</b></em>' literal value.
	 */
	public static final int ISOLATED = 5;

	/**
	 * The '<em><b>Nominal</b></em>' literal object.
	 */
	public static final TextShapes NOMINAL_LITERAL = new TextShapes(NOMINAL, "nominal");

	/**
	 * The '<em><b>Shaped</b></em>' literal object.
	 */
	public static final TextShapes SHAPED_LITERAL = new TextShapes(SHAPED, "shaped");

	/**
	 * The '<em><b>Initial</b></em>' literal object.
	 */
	public static final TextShapes INITIAL_LITERAL = new TextShapes(INITIAL, "initial");

	/**
	 * The '<em><b>Middle</b></em>' literal object.
	 */
	public static final TextShapes MIDDLE_LITERAL = new TextShapes(MIDDLE, "middle");

	/**
	 * The '<em><b>Final</b></em>' literal object.
	 */
	public static final TextShapes FINAL_LITERAL = new TextShapes(FINAL, "final");

	/**
	 * The '<em><b>Isolated</b></em>' literal object.
	 */
	public static final TextShapes ISOLATED_LITERAL = new TextShapes(ISOLATED, "isolated");

	/**
	 * An array of all the '<em><b>Text Shapes</b></em>' enumerators.
	 */
	private static final TextShapes[] VALUES_ARRAY = new TextShapes[] { NOMINAL_LITERAL, SHAPED_LITERAL,
			INITIAL_LITERAL, MIDDLE_LITERAL, FINAL_LITERAL, ISOLATED_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>Text Shapes</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Text Shapes</b></em>' literal with the specified literal value.
	 */
	public static TextShapes get(String literal) {
		// This is a linear scan in VALUES_ARRAY order; with six literals the cost is trivial. The
		// names are distinct, so at most one can match.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			TextShapes result = VALUES_ARRAY[i];
			// The match is exact and case-sensitive against the literal name: "shaped" finds
			// SHAPED_LITERAL, but "Shaped" does not. A null argument matches nothing, because
			// String.equals(null) is false.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// An unknown or null name gives null, not an exception, so callers must check the result
		// before they use it.
		return null;
	}

	/**
	 * Returns the '<em><b>Text Shapes</b></em>' literal with the specified integer value.
	 */
	public static TextShapes get(int value) {
		// The int constants 0 to 5 are the case labels. The mapping holds only while each constant
		// equals the value passed to its literal's constructor.
		switch (value) {
		case NOMINAL:
			return NOMINAL_LITERAL;
		case SHAPED:
			return SHAPED_LITERAL;
		case INITIAL:
			return INITIAL_LITERAL;
		case MIDDLE:
			return MIDDLE_LITERAL;
		case FINAL:
			return FINAL_LITERAL;
		case ISOLATED:
			return ISOLATED_LITERAL;
		}
		// Any value outside 0 to 5, such as -1 or 6, gives null instead of throwing.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private TextShapes(int value, String name) {
		// The private constructor means the six static literals are the only instances. Callers
		// can therefore compare TextShapes values with == as well as equals.
		super(value, name);
	}

}
