package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Field Display Type</b></em>',
 * and utility methods for working with them.
 */
public final class FieldDisplayType extends AbstractEnumerator {
	/**
	 * The '<em><b>TEXT</b></em>' literal value.
	 */
	public static final int TEXT = 0;

	/**
	 * The '<em><b>EDIT</b></em>' literal value.
	 */
	public static final int EDIT = 1;

	/**
	 * The '<em><b>PASSWORD</b></em>' literal value.
	 */
	public static final int PASSWORD = 2;

	/**
	 * The '<em><b>HIDDEN</b></em>' literal value.
	 */
	public static final int HIDDEN = 3;

	/**
	 * The '<em><b>TEXT</b></em>' literal object.
	 * @see #TEXT
	 */
	public static final FieldDisplayType TEXT_LITERAL = new FieldDisplayType(TEXT, "TEXT");

	/**
	 * The '<em><b>EDIT</b></em>' literal object.
	 * @see #EDIT
	 */
	public static final FieldDisplayType EDIT_LITERAL = new FieldDisplayType(EDIT, "EDIT");

	/**
	 * The '<em><b>PASSWORD</b></em>' literal object.
	 * @see #PASSWORD
	 */
	public static final FieldDisplayType PASSWORD_LITERAL = new FieldDisplayType(PASSWORD, "PASSWORD");

	/**
	 * The '<em><b>HIDDEN</b></em>' literal object.
	 * @see #HIDDEN
	 */
	public static final FieldDisplayType HIDDEN_LITERAL = new FieldDisplayType(HIDDEN, "HIDDEN");

	/**
	 * An array of all the '<em><b>Field Display Type</b></em>' enumerators.
	 */
	private static final FieldDisplayType[] VALUES_ARRAY = new FieldDisplayType[]{TEXT_LITERAL, EDIT_LITERAL, PASSWORD_LITERAL, HIDDEN_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Field Display Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Field Display Type</b></em>' literal with the specified string value.
	 */
	public static FieldDisplayType get(String string) {
		// Matches the exact, case-sensitive name given to the constructor, so "PASSWORD" gives
		// PASSWORD_LITERAL but "password" gives nothing.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			FieldDisplayType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		// Both an unknown name and a null argument end here, because equals(null) is false, so
		// callers must check for null.
		return null;
	}

	/**
	 * Returns the '<em><b>Field Display Type</b></em>' literal with the specified integer value.
	 */
	public static FieldDisplayType get(int value) {
		// Maps the int constants 0 to 3 back to their shared literal objects.
		switch (value) {
			case TEXT:
				return TEXT_LITERAL;
			case EDIT:
				return EDIT_LITERAL;
			case PASSWORD:
				return PASSWORD_LITERAL;
			case HIDDEN:
				return HIDDEN_LITERAL;
		}
		// Any other value, such as 4 or -1, gives null rather than an exception.
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private FieldDisplayType(int value, String string) {
		// The value and name stored here are what getValue() and toString() report, and
		// get(String) compares against that name.
		super(value, string);
	}

}
