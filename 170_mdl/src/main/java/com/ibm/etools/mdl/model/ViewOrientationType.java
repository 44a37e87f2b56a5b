package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>View Orientation Type</b></em>',
 * and utility methods for working with them.
 */
public final class ViewOrientationType extends AbstractEnumerator {
	/**
	 * The '<em><b>TOP TO BOTTOM</b></em>' literal value.
	 * @see #TOP_TO_BOTTOM_LITERAL
	 */
	public static final int TOP_TO_BOTTOM = 0;

	/**
	 * The '<em><b>RIGHT TO LEFT</b></em>' literal value.
	 * @see #RIGHT_TO_LEFT_LITERAL
	 */
	public static final int RIGHT_TO_LEFT = 1;

	/**
	 * The '<em><b>TOP TO BOTTOM</b></em>' literal object.
	 * @see #TOP_TO_BOTTOM
	 */
	public static final ViewOrientationType TOP_TO_BOTTOM_LITERAL = new ViewOrientationType(TOP_TO_BOTTOM, "TOP_TO_BOTTOM");

	/**
	 * The '<em><b>RIGHT TO LEFT</b></em>' literal object.
	 * @see #RIGHT_TO_LEFT
	 */
	public static final ViewOrientationType RIGHT_TO_LEFT_LITERAL = new ViewOrientationType(RIGHT_TO_LEFT, "RIGHT_TO_LEFT");

	/**
	 * An array of all the '<em><b>View Orientation Type</b></em>' enumerators.
	 */
	private static final ViewOrientationType VALUES_ARRAY[] =
		new ViewOrientationType[] {
			TOP_TO_BOTTOM_LITERAL,
			RIGHT_TO_LEFT_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>View Orientation Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>View Orientation Type</b></em>' literal with the specified literal value.
	 */
	public static ViewOrientationType get(String literal) {
		// Lookup compares the exact name, e.g. "RIGHT_TO_LEFT"; a differently cased or null string
		// finds nothing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewOrientationType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// A name not in the list returns null instead of throwing.
		return null;
	}

	/**
	 * Returns the '<em><b>View Orientation Type</b></em>' literal with the specified value.
	 */
	public static ViewOrientationType get(int value) {
		// Only 0 and 1 are mapped; adding a literal needs a new case here and an entry in the
		// array.
		switch (value) {
			case TOP_TO_BOTTOM: return TOP_TO_BOTTOM_LITERAL;
			case RIGHT_TO_LEFT: return RIGHT_TO_LEFT_LITERAL;
		}
		// Any other int, including negatives, returns null.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private ViewOrientationType(int value, String name) {
		// The private constructor keeps the literal set closed so == comparisons against the
		// literals hold.
		super(value, name);
	}

} //ViewOrientationType
