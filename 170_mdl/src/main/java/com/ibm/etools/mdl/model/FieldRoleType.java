package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Field Role Type</b></em>',
 * and utility methods for working with them.
 */
public final class FieldRoleType extends AbstractEnumerator {
	/**
	 * The '<em><b>MONO</b></em>' literal value.
	 */
	public static final int MONO = 0;

	/**
	 * The '<em><b>MULTI</b></em>' literal value.
	 */
	public static final int MULTI = 1;

	/**
	 * The '<em><b>MONO</b></em>' literal object.
	 * @see #MONO
	 */
	public static final FieldRoleType MONO_LITERAL = new FieldRoleType(MONO, "MONO");

	/**
	 * The '<em><b>MULTI</b></em>' literal object.
	 * @see #MULTI
	 */
	public static final FieldRoleType MULTI_LITERAL = new FieldRoleType(MULTI, "MULTI");

	/**
	 * An array of all the '<em><b>Field Role Type</b></em>' enumerators.
	 */
	private static final FieldRoleType[] VALUES_ARRAY = new FieldRoleType[]{MONO_LITERAL, MULTI_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Field Role Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Field Role Type</b></em>' literal with the specified string value.
	 */
	public static FieldRoleType get(String string) {
		// Exact, case-sensitive comparison with each literal's name, so "MULTI" matches and
		// "Multi" does not.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			FieldRoleType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		// Reached for unknown names and for null, which never equals a name.
		return null;
	}

	/**
	 * Returns the '<em><b>Field Role Type</b></em>' literal with the specified integer value.
	 */
	public static FieldRoleType get(int value) {
		// MONO is 0 and MULTI is 1, and every other int falls through.
		switch (value) {
			case MONO:
				return MONO_LITERAL;
			case MULTI:
				return MULTI_LITERAL;
		}
		// Callers get null, not an exception, for values that have no literal.
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private FieldRoleType(int value, String string) {
		// Private, so the two literals above are the only instances and == comparisons between
		// them hold.
		super(value, string);
	}

}
