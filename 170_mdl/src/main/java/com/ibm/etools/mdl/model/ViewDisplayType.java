package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>View Display Type</b></em>',
 * and utility methods for working with them.
 */
public final class ViewDisplayType extends AbstractEnumerator {
	/**
	 * The '<em><b>FORM</b></em>' literal value.
	 */
	public static final int FORM = 0;

	/**
	 * The '<em><b>STATIC</b></em>' literal value.
	 */
	public static final int STATIC = 1;

	/**
	 * The '<em><b>FORM</b></em>' literal object.
	 * @see #FORM
	 */
	public static final ViewDisplayType FORM_LITERAL = new ViewDisplayType(FORM, "FORM");

	/**
	 * The '<em><b>STATIC</b></em>' literal object.
	 * @see #STATIC
	 */
	public static final ViewDisplayType STATIC_LITERAL = new ViewDisplayType(STATIC, "STATIC");

	/**
	 * An array of all the '<em><b>View Display Type</b></em>' enumerators.
	 */
	private static final ViewDisplayType[] VALUES_ARRAY = new ViewDisplayType[]{FORM_LITERAL, STATIC_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>View Display Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>View Display Type</b></em>' literal with the specified string value.
	 */
	public static ViewDisplayType get(String string) {
		// Exact, case-sensitive match on the literal name, so "STATIC" matches and "Static" does
		// not.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			ViewDisplayType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		// Unknown names and null both return null, so callers must check.
		return null;
	}

	/**
	 * Returns the '<em><b>View Display Type</b></em>' literal with the specified integer value.
	 */
	public static ViewDisplayType get(int value) {
		// FORM is 0 and STATIC is 1, and every other int falls through.
		switch (value) {
			case FORM:
				return FORM_LITERAL;
			case STATIC:
				return STATIC_LITERAL;
		}
		// Any value other than 0 or 1 gives null rather than an exception.
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private ViewDisplayType(int value, String string) {
		// Private, so FORM_LITERAL and STATIC_LITERAL are the only instances and == comparisons
		// hold.
		super(value, string);
	}

}
