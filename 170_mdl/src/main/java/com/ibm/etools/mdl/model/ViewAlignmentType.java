package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>View Alignment Type</b></em>',
 * and utility methods for working with them.
 */
public final class ViewAlignmentType extends AbstractEnumerator {
	/**
	 * The '<em><b>RIGHT JOINED</b></em>' literal value.
	 */
	public static final int RIGHT_JOINED = 0;

	/**
	 * The '<em><b>RIGHT TABBED</b></em>' literal value.
	 */
	public static final int RIGHT_TABBED = 1;

	/**
	 * The '<em><b>CENTERED</b></em>' literal value.
	 */
	public static final int CENTERED = 2;

	/**
	 * The '<em><b>RIGHT JOINED</b></em>' literal object.
	 * @see #RIGHT_JOINED
	 */
	public static final ViewAlignmentType RIGHT_JOINED_LITERAL = new ViewAlignmentType(RIGHT_JOINED, "RIGHT_JOINED");

	/**
	 * The '<em><b>RIGHT TABBED</b></em>' literal object.
	 * @see #RIGHT_TABBED
	 */
	public static final ViewAlignmentType RIGHT_TABBED_LITERAL = new ViewAlignmentType(RIGHT_TABBED, "RIGHT_TABBED");

	/**
	 * The '<em><b>CENTERED</b></em>' literal object.
	 * @see #CENTERED
	 */
	public static final ViewAlignmentType CENTERED_LITERAL = new ViewAlignmentType(CENTERED, "CENTERED");

	/**
	 * An array of all the '<em><b>View Alignment Type</b></em>' enumerators.
	 */
	private static final ViewAlignmentType[] VALUES_ARRAY = new ViewAlignmentType[]{RIGHT_JOINED_LITERAL, RIGHT_TABBED_LITERAL, CENTERED_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>View Alignment Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>View Alignment Type</b></em>' literal with the specified string value.
	 */
	public static ViewAlignmentType get(String string) {
		// Compares against the constructor names exactly, so "RIGHT_JOINED" matches while "RIGHT
		// JOINED" or "right_joined" does not.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			ViewAlignmentType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		// Unknown names and a null argument both return null, since equals(null) is false.
		return null;
	}

	/**
	 * Returns the '<em><b>View Alignment Type</b></em>' literal with the specified integer value.
	 */
	public static ViewAlignmentType get(int value) {
		// RIGHT_JOINED is 0, RIGHT_TABBED is 1 and CENTERED is 2, and each maps to its one shared
		// literal object.
		switch (value) {
			case RIGHT_JOINED:
				return RIGHT_JOINED_LITERAL;
			case RIGHT_TABBED:
				return RIGHT_TABBED_LITERAL;
			case CENTERED:
				return CENTERED_LITERAL;
		}
		// Values outside 0 to 2 give null, not an exception.
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private ViewAlignmentType(int value, String string) {
		// Private, so these three literals remain the only instances and can be compared with ==.
		super(value, string);
	}

}
