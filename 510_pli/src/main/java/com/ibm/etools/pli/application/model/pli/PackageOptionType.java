package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Enumeration of values for a package option.
 */
public enum PackageOptionType implements Enumerator {
	/**
	 * The first argument must equal the matching *_VALUE constant, because get(int) switches on
	 * those constants rather than on ordinal(). Name and literal are the same string for every
	 * constant here.
	 */
	NOCHARGRAPHIC(0, "NOCHARGRAPHIC", "NOCHARGRAPHIC"),  //$NON-NLS-1$//$NON-NLS-2$
	CHARGRAPHIC(1, "CHARGRAPHIC", "CHARGRAPHIC"),  //$NON-NLS-1$//$NON-NLS-2$
	ORDER(2, "ORDER", "ORDER"),  //$NON-NLS-1$//$NON-NLS-2$
	REORDER(3, "REORDER", "REORDER"),  //$NON-NLS-1$//$NON-NLS-2$
	REENTRANT(4, "REENTRANT", "REENTRANT");  //$NON-NLS-1$//$NON-NLS-2$

	/**
	 * The copyright statement for this class.
	 */
	public static final String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * The value for NOCHARGRAPHIC.
	 */
	public static final int NOCHARGRAPHIC_VALUE = 0;
	
	/**
	 * The value for CHARGRAPHIC.
	 */
	public static final int CHARGRAPHIC_VALUE = 1;
	
	/**
	 * The value for ORDER.
	 */
	public static final int ORDER_VALUE = 2;
	/**
	 * The value for REORDER.
	 */
	public static final int REORDER_VALUE = 3;
	/**
	 * The value for REENTRANT.
	 */
	public static final int REENTRANT_VALUE = 4;
	/**
	 * The singleton instances of this class.
	 */
	private static final PackageOptionType[] VALUES_ARRAY = new PackageOptionType[]
	{
		NOCHARGRAPHIC,
		CHARGRAPHIC,
		ORDER,
		REORDER,
		REENTRANT,
	};
	/**
	 * A list of the enumerator instances.
	 */
	public static final List<PackageOptionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Gets the enumeration instance for the literal.
	 * @param literal The literal.
	 * @return The enumeration instance.
	 */
	public static PackageOptionType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PackageOptionType result = VALUES_ARRAY[i];
			// This compares against toString(), which returns the literal. The match is exact and
			// case-sensitive, so "reorder" yields null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// An unknown or null literal ends here, so callers must check for null.
		return null;
	}

	/**
	 * Gets the enumeration instance for the name.
	 * @param name The name.
	 * @return The enumeration instance.
	 */
	public static PackageOptionType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PackageOptionType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		// A null name also ends here, since equals(null) is false.
		return null;
	}

	/**
	 * Gets the enumeration instance for the key.
	 * @param value The value.
	 * @return The enumeration instance.
	 */
	public static PackageOptionType get(int value) {
		switch (value) {
			case NOCHARGRAPHIC_VALUE: return NOCHARGRAPHIC;
			case CHARGRAPHIC_VALUE: return CHARGRAPHIC;
			case ORDER_VALUE: return ORDER;
			case REORDER_VALUE: return REORDER;
			case REENTRANT_VALUE: return REENTRANT;
		}
		// Any value outside 0 to 4 falls through to null.
		return null;
	}

	/**
	 * The internal key.
	 */
	private final int value;

	/**
	 * The name of this instance.
	 */
	private final String name;

	/**
	 * The literal of this instance.
	 */
	private final String literal;

	/**
	 * Constructs an instance of this enumeration.
	 */
	private PackageOptionType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Gets the internal value for this enumeration instance.
	 * @return The internal value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Gets the name of this enumeration instance.
	 * @return The name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the literal of this enumeration instance.
	 * @return The literal.
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Gets the literal of this enumeration instance.
	 * @return The literal.
	 */
	public String toString() {
		// This overrides Enum.toString() to return the literal, which get(String) relies on.
		return literal;
	}
}
