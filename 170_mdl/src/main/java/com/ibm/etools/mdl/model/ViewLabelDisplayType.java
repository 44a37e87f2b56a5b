package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>View Label Display Type</b></em>',
 * and utility methods for working with them.
 */
public final class ViewLabelDisplayType extends AbstractEnumerator {
	/**
	 * The '<em><b>HORIZONTAL</b></em>' literal value.
	 * @see #HORIZONTAL_LITERAL
	 */
	public static final int HORIZONTAL = 0;

	/**
	 * The '<em><b>VERTICAL</b></em>' literal value.
	 * @see #VERTICAL_LITERAL
	 */
	public static final int VERTICAL = 1;

	/**
	 * The '<em><b>NO LABEL</b></em>' literal value.
	 * @see #NO_LABEL_LITERAL
	 */
	public static final int NO_LABEL = 2;

	/**
	 * The '<em><b>HORIZONTAL</b></em>' literal object.
	 * @see #HORIZONTAL
	 */
	public static final ViewLabelDisplayType HORIZONTAL_LITERAL = new ViewLabelDisplayType(HORIZONTAL, "HORIZONTAL");

	/**
	 * The '<em><b>VERTICAL</b></em>' literal object.
	 * @see #VERTICAL
	 */
	public static final ViewLabelDisplayType VERTICAL_LITERAL = new ViewLabelDisplayType(VERTICAL, "VERTICAL");

	/**
	 * The '<em><b>NO LABEL</b></em>' literal object.
	 * @see #NO_LABEL
	 */
	public static final ViewLabelDisplayType NO_LABEL_LITERAL = new ViewLabelDisplayType(NO_LABEL, "NO_LABEL");

	/**
	 * An array of all the '<em><b>View Label Display Type</b></em>' enumerators.
	 */
	private static final ViewLabelDisplayType VALUES_ARRAY[] =
		new ViewLabelDisplayType[] {
			HORIZONTAL_LITERAL,
			VERTICAL_LITERAL,
			NO_LABEL_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>View Label Display Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>View Label Display Type</b></em>' literal with the specified literal value.
	 */
	public static ViewLabelDisplayType get(String literal) {
		// Matching is exact and case-sensitive against each literal's name, so "HORIZONTAL"
		// matches but "horizontal" does not; a null literal matches nothing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewLabelDisplayType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Unknown names yield null rather than an exception, so callers must check the result.
		return null;
	}

	/**
	 * Returns the '<em><b>View Label Display Type</b></em>' literal with the specified value.
	 */
	public static ViewLabelDisplayType get(int value) {
		// The case labels are the same int constants passed to the constructors, so this stays
		// consistent with the literals only while those constants are distinct.
		switch (value) {
			case HORIZONTAL: return HORIZONTAL_LITERAL;
			case VERTICAL: return VERTICAL_LITERAL;
			case NO_LABEL: return NO_LABEL_LITERAL;
		}
		// Any value outside 0 to 2 falls through to null.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private ViewLabelDisplayType(int value, String name) {
		// Instances are created only here, so each literal is a singleton and identity comparison
		// with == is enough.
		super(value, name);
	}

} //ViewLabelDisplayType
