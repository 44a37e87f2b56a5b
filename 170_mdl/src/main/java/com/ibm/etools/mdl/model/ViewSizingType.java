package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>View Sizing Type</b></em>',
 * and utility methods for working with them.
 */
public final class ViewSizingType extends AbstractEnumerator {
	/**
	 * The '<em><b>ADJUSTED</b></em>' literal value.
	 * @see #ADJUSTED_LITERAL
	 */
	public static final int ADJUSTED = 0;

	/**
	 * The '<em><b>EQUALIZED</b></em>' literal value.
	 * @see #EQUALIZED_LITERAL
	 */
	public static final int EQUALIZED = 1;

	/**
	 * The '<em><b>ADJUSTED</b></em>' literal object.
	 * @see #ADJUSTED
	 */
	public static final ViewSizingType ADJUSTED_LITERAL = new ViewSizingType(ADJUSTED, "ADJUSTED");

	/**
	 * The '<em><b>EQUALIZED</b></em>' literal object.
	 * @see #EQUALIZED
	 */
	public static final ViewSizingType EQUALIZED_LITERAL = new ViewSizingType(EQUALIZED, "EQUALIZED");

	/**
	 * An array of all the '<em><b>View Sizing Type</b></em>' enumerators.
	 */
	private static final ViewSizingType VALUES_ARRAY[] =
		new ViewSizingType[] {
			ADJUSTED_LITERAL,
			EQUALIZED_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>View Sizing Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>View Sizing Type</b></em>' literal with the specified literal value.
	 */
	public static ViewSizingType get(String literal) {
		// Names must match exactly, such as "EQUALIZED"; case differences and null never match.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewSizingType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Callers get null for an unrecognised name.
		return null;
	}

	/**
	 * Returns the '<em><b>View Sizing Type</b></em>' literal with the specified value.
	 */
	public static ViewSizingType get(int value) {
		// Values other than 0 and 1 fall through the switch.
		switch (value) {
			case ADJUSTED: return ADJUSTED_LITERAL;
			case EQUALIZED: return EQUALIZED_LITERAL;
		}
		// Unmapped ints return null rather than a default literal.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private ViewSizingType(int value, String name) {
		// Construction is limited to this class, keeping the two literals unique instances.
		super(value, name);
	}

} //ViewSizingType
