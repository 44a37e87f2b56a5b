package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Suppress Option</b></em>',
 * and utility methods for working with them.
 */
public enum SuppressOption implements Enumerator {
	/**
	 * The '<em><b>UNINIT</b></em>' literal object.
	 * @see #UNINIT_VALUE
	 */
	UNINIT(0, "UNINIT", "UNINIT"),

	/**
	 * The '<em><b>UNREF</b></em>' literal object.
	 * @see #UNREF_VALUE
	 */
	UNREF(1, "UNREF", "UNREF"),

	/**
	 * The '<em><b>LAXNESTED</b></em>' literal object.
	 * @see #LAXNESTED_VALUE
	 */
	LAXNESTED(2, "LAXNESTED", "LAXNESTED"),

	/**
	 * The '<em><b>NOPADDING</b></em>' literal object.
	 * @see #NOPADDING_VALUE
	 */
	NOPADDING(3, "NOPADDING", "NOPADDING"),

	/**
	 * The '<em><b>NOGLOBAL</b></em>' literal object.
	 * @see #NOGLOBAL_VALUE
	 */
	NOGLOBAL(4, "NOGLOBAL", "NOGLOBAL"),

	/**
	 * The '<em><b>NOLAXENTRY</b></em>' literal object.
	 * @see #NOLAXENTRY_VALUE
	 */
	NOLAXENTRY(5, "NOLAXENTRY", "NOLAXENTRY");

	/**
	 * The '<em><b>UNINIT</b></em>' literal value.
	 * @see #UNINIT
	 */
	public static final int UNINIT_VALUE = 0;

	/**
	 * The '<em><b>UNREF</b></em>' literal value.
	 * @see #UNREF
	 */
	public static final int UNREF_VALUE = 1;

	/**
	 * The '<em><b>LAXNESTED</b></em>' literal value.
	 * @see #LAXNESTED
	 */
	public static final int LAXNESTED_VALUE = 2;

	/**
	 * The '<em><b>NOPADDING</b></em>' literal value.
	 * @see #NOPADDING
	 */
	public static final int NOPADDING_VALUE = 3;

	/**
	 * The '<em><b>NOGLOBAL</b></em>' literal value.
	 * @see #NOGLOBAL
	 */
	public static final int NOGLOBAL_VALUE = 4;

	/**
	 * The '<em><b>NOLAXENTRY</b></em>' literal value.
	 * @see #NOLAXENTRY
	 */
	public static final int NOLAXENTRY_VALUE = 5;

	/**
	 * An array of all the '<em><b>Suppress Option</b></em>' enumerators.
	 */
	private static final SuppressOption[] VALUES_ARRAY =
		new SuppressOption[] {
			UNINIT,
			UNREF,
			LAXNESTED,
			NOPADDING,
			NOGLOBAL,
			NOLAXENTRY,
		};

	/**
	 * A public read-only list of all the '<em><b>Suppress Option</b></em>' enumerators.
	 */
	public static final List<SuppressOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Suppress Option</b></em>' literal with the specified literal value.
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static SuppressOption get(String literal) {
		// Matches on toString(), which returns the literal, so this method compares literals, not
		// names. A null argument never matches and yields null. The search is linear, which is
		// fine for six values.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SuppressOption result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// An unknown literal yields null, not an exception, so callers must check the result.
		return null;
	}

	/**
	 * Returns the '<em><b>Suppress Option</b></em>' literal with the specified name.
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static SuppressOption getByName(String name) {
		// Matches on the name. Name and literal are equal for every constant here, but the two
		// lookups are still kept separate.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SuppressOption result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		// An unknown name yields null, so callers must check the result.
		return null;
	}

	/**
	 * Returns the '<em><b>Suppress Option</b></em>' literal with the specified integer value.
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static SuppressOption get(int value) {
		// Each case relies on the *_VALUE constants matching the constructor arguments. If an
		// ordinal is renumbered, both places must change together.
		switch (value) {
			case UNINIT_VALUE: return UNINIT;
			case UNREF_VALUE: return UNREF;
			case LAXNESTED_VALUE: return LAXNESTED;
			case NOPADDING_VALUE: return NOPADDING;
			case NOGLOBAL_VALUE: return NOGLOBAL;
			case NOLAXENTRY_VALUE: return NOLAXENTRY;
		}
		// Any integer outside 0 to 5 yields null.
		return null;
	}

	public static final String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The integer value of the literal object.
	 */
	private final int value;

	/**
	 * The name of the literal object.
	 */
	private final String name;

	/**
	 * The literal value of the literal object.
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private SuppressOption(int value, String name, String literal) {
		// These fields are fixed when the constant is constructed and never change afterward.
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		// Returns the literal, not the enum name, so the get(String) lookup depends on this
		// override.
		return literal;
	}
	
	/**
	 * Returns the integer value of the enumerator.
	 */
	public int getValue() {
	  return value;
	}

	/**
	 * Returns the name of the enumerator.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	public String getLiteral() {
		return literal;
	}

} //SuppressOption
