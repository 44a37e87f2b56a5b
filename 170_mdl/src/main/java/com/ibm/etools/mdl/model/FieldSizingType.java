package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Field Sizing Type</b></em>',
 * and utility methods for working with them.
 */
public final class FieldSizingType extends AbstractEnumerator {
	/**
	 * The '<em><b>PIXELS</b></em>' literal value.
	 */
	public static final int PIXELS = 0;

	/**
	 * The '<em><b>PERCENTAGE</b></em>' literal value.
	 */
	public static final int PERCENTAGE = 1;

	/**
	 * The '<em><b>PIXELS</b></em>' literal object.
	 * @see #PIXELS
	 */
	public static final FieldSizingType PIXELS_LITERAL = new FieldSizingType(PIXELS, "PIXELS");

	/**
	 * The '<em><b>PERCENTAGE</b></em>' literal object.
	 * @see #PERCENTAGE
	 */
	public static final FieldSizingType PERCENTAGE_LITERAL = new FieldSizingType(PERCENTAGE, "PERCENTAGE");

	/**
	 * An array of all the '<em><b>Field Sizing Type</b></em>' enumerators.
	 */
	private static final FieldSizingType[] VALUES_ARRAY = new FieldSizingType[]{PIXELS_LITERAL, PERCENTAGE_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Field Sizing Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Field Sizing Type</b></em>' literal with the specified string value.
	 */
	public static FieldSizingType get(String string) {
		// Looks up by the name passed to the constructor, compared exactly, so "PIXELS" matches
		// and "pixels" does not.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			FieldSizingType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		// Null or an unknown name gives null instead of throwing.
		return null;
	}

	/**
	 * Returns the '<em><b>Field Sizing Type</b></em>' literal with the specified integer value.
	 */
	public static FieldSizingType get(int value) {
		// 0 means PIXELS and 1 means PERCENTAGE, and these cases must stay in step with the int
		// constants above.
		switch (value) {
			case PIXELS:
				return PIXELS_LITERAL;
			case PERCENTAGE:
				return PERCENTAGE_LITERAL;
		}
		// Any value other than 0 or 1 gives null.
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private FieldSizingType(int value, String string) {
		// Private, so the two literals above remain the only instances and == comparisons hold.
		super(value, string);
	}

}
