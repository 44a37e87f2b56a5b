package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>List View Selection Type</b></em>',
 * and utility methods for working with them.
 */
public final class ListViewSelectionType extends AbstractEnumerator {
	/**
	 * The '<em><b>SIMPLE</b></em>' literal value.
	 */
	public static final int SIMPLE = 0;

	/**
	 * The '<em><b>MULTIPLE</b></em>' literal value.
	 */
	public static final int MULTIPLE = 1;

	/**
	 * The '<em><b>NONE</b></em>' literal value.
	 */
	public static final int NONE = 2;

	/**
	 * The '<em><b>SIMPLE</b></em>' literal object.
	 * @see #SIMPLE
	 */
	public static final ListViewSelectionType SIMPLE_LITERAL = new ListViewSelectionType(SIMPLE, "SIMPLE");

	/**
	 * The '<em><b>MULTIPLE</b></em>' literal object.
	 * @see #MULTIPLE
	 */
	public static final ListViewSelectionType MULTIPLE_LITERAL = new ListViewSelectionType(MULTIPLE, "MULTIPLE");

	/**
	 * The '<em><b>NONE</b></em>' literal object.
	 * @see #NONE
	 */
	public static final ListViewSelectionType NONE_LITERAL = new ListViewSelectionType(NONE, "NONE");

	/**
	 * An array of all the '<em><b>List View Selection Type</b></em>' enumerators.
	 */
	private static final ListViewSelectionType[] VALUES_ARRAY = new ListViewSelectionType[]{SIMPLE_LITERAL, MULTIPLE_LITERAL, NONE_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>List View Selection Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>List View Selection Type</b></em>' literal with the specified string value.
	 */
	public static ListViewSelectionType get(String string) {
		// Compares the argument with each literal's name exactly, so "MULTIPLE" finds
		// MULTIPLE_LITERAL and "multiple" finds nothing.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			ListViewSelectionType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		// This null is not NONE_LITERAL. It means the name was not recognised, and a null argument
		// lands here too.
		return null;
	}

	/**
	 * Returns the '<em><b>List View Selection Type</b></em>' literal with the specified integer value.
	 */
	public static ListViewSelectionType get(int value) {
		// SIMPLE is 0, MULTIPLE is 1 and NONE is 2, which matches their order in VALUES_ARRAY.
		switch (value) {
			case SIMPLE:
				return SIMPLE_LITERAL;
			case MULTIPLE:
				return MULTIPLE_LITERAL;
			case NONE:
				return NONE_LITERAL;
		}
		// Values outside 0 to 2 return null, and callers must not read that as NONE_LITERAL.
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private ListViewSelectionType(int value, String string) {
		// Private, so these three literals are the only instances and == comparisons hold.
		super(value, string);
	}

}
