package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Activate Option</b></em>'.
 */
public enum ActivateOption implements Enumerator
{
	/**
	 * The '<em><b>RESCAN</b></em>' literal object.
	 * @see #RESCAN_VALUE
	 */
	RESCAN(0, "RESCAN", "RESCAN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>SCAN</b></em>' literal object.
	 * @see #SCAN_VALUE
	 */
	SCAN(1, "SCAN", "SCAN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>NORESCAN</b></em>' literal object.
	 * @see #NORESCAN_VALUE
	 */
	NORESCAN(2, "NORESCAN", "NORESCAN"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * This constant is declared after the enum constants because Java requires the constant list
	 * to come first in an enum body.
	 */
	public static final String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * The '<em><b>RESCAN</b></em>' literal value.
	 * @see #RESCAN
	 */
	public static final int RESCAN_VALUE = 0;

	/**
	 * The '<em><b>SCAN</b></em>' literal value.
	 * @see #SCAN
	 */
	public static final int SCAN_VALUE = 1;

	/**
	 * The '<em><b>NORESCAN</b></em>' literal value.
	 * @see #NORESCAN
	 */
	public static final int NORESCAN_VALUE = 2;

	/**
	 * An array of all the '<em><b>Activate Option</b></em>' enumerators.
	 */
	private static final ActivateOption[] VALUES_ARRAY =
		new ActivateOption[]
		{
			RESCAN,
			SCAN,
			NORESCAN,
		};

	/**
	 * A public read-only list of all the '<em><b>Activate Option</b></em>' enumerators.
	 */
	public static final List<ActivateOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Activate Option</b></em>' literal with the specified literal value.
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ActivateOption get(String literal)
	{
		// This is a linear scan in declaration order. With only three entries, a lookup map would
		// gain nothing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ActivateOption result = VALUES_ARRAY[i];
			// The match uses toString(), which returns the literal, so the comparison is exact and
			// case-sensitive. "rescan" finds nothing. A null argument never matches, because
			// equals(null) is false.
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		// Unknown or null input gives null rather than an exception, so callers must check the
		// result.
		return null;
	}

	/**
	 * Returns the '<em><b>Activate Option</b></em>' literal with the specified name.
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ActivateOption getByName(String name)
	{
		// The scan matches on the name, not the literal. The two are identical for every constant
		// here, but they could differ if one is edited.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ActivateOption result = VALUES_ARRAY[i];
			// getName() is never null for these constants, so a null name simply falls through to
			// the null return.
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Activate Option</b></em>' literal with the specified integer value.
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ActivateOption get(int value)
	{
		// The case labels are the *_VALUE constants. Each must equal the first constructor
		// argument of its enum constant, or get(int) and getValue() will disagree.
		switch (value)
		{
			case RESCAN_VALUE: return RESCAN;
			case SCAN_VALUE: return SCAN;
			case NORESCAN_VALUE: return NORESCAN;
		}
		// Any integer outside 0 to 2 (for example 3 or -1) returns null.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private ActivateOption(int value, String name, String literal)
	{
		// Each constant fixes its value, name and literal once here. The fields are final, so they
		// never change afterwards.
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The value.
	 */
	private final int value;

	/**
	 * The name.
	 */
	private final String name;

	/**
	 * The literal.
	 */
	private final String literal;

	/**
	 * Returns the integer value of the enumerator.
	 * @return the integer value.
	 */
	public int getValue()
	{
	  return value;
	}

	/**
	 * Returns the name of the enumerator.
	 * @return the name.
	 */
	public String getName()
	{
	  return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * @return the literal value.
	 */
	public String getLiteral()
	{
	  return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * @return the literal value.
	 */
	@Override
	public String toString()
	{
		// This returns the literal, not the Java constant name. get(String) depends on this
		// override, so changing it changes lookups.
		return literal;
	}
	
} //ActivateOption
