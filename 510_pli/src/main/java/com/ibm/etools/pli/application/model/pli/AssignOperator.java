package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Assign Operator</b></em>'.
 */
public enum AssignOperator implements Enumerator
{
	/**
	 * The '<em><b>ASSIGN</b></em>' literal object.
	 * @see #ASSIGN_VALUE
	 */
	ASSIGN(0, "ASSIGN", "ASSIGN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>ADDASSIGN</b></em>' literal object.
	 * @see #ADDASSIGN_VALUE
	 */
	ADDASSIGN(1, "ADDASSIGN", "ADDASSIGN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>SUBTRACTASSIGN</b></em>' literal object.
	 * @see #SUBTRACTASSIGN_VALUE
	 */
	SUBTRACTASSIGN(2, "SUBTRACTASSIGN", "SUBTRACTASSIGN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>MULTIPLYASSIGN</b></em>' literal object.
	 * @see #MULTIPLYASSIGN_VALUE
	 */
	MULTIPLYASSIGN(3, "MULTIPLYASSIGN", "MULTIPLYASSIGN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>DIVIDEASSIGN</b></em>' literal object.
	 * @see #DIVIDEASSIGN_VALUE
	 */
	DIVIDEASSIGN(4, "DIVIDEASSIGN", "DIVIDEASSIGN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>ORASSIGN</b></em>' literal object.
	 * @see #ORASSIGN_VALUE
	 */
	ORASSIGN(5, "ORASSIGN", "ORASSIGN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>ANDASSIGN</b></em>' literal object.
	 * @see #ANDASSIGN_VALUE
	 */
	ANDASSIGN(6, "ANDASSIGN", "ANDASSIGN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>CONCATENATEASSIGN</b></em>' literal object.
	 * @see #CONCATENATEASSIGN_VALUE
	 */
	CONCATENATEASSIGN(7, "CONCATENATEASSIGN", "CONCATENATEASSIGN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>EXPONENTIATEASSIGN</b></em>' literal object.
	 * @see #EXPONENTIATEASSIGN_VALUE
	 */
	EXPONENTIATEASSIGN(8, "EXPONENTIATEASSIGN", "EXPONENTIATEASSIGN"), //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>XORASSIGN</b></em>' literal object.
	 * @see #XORASSIGN_VALUE
	 */
	XORASSIGN(9, "XORASSIGN", "XORASSIGN"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * This constant follows the enum constants because Java requires the constant list to come
	 * first in an enum body.
	 */
	public static final String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * The '<em><b>ASSIGN</b></em>' literal value.
	 * @see #ASSIGN
	 */
	public static final int ASSIGN_VALUE = 0;

	/**
	 * The '<em><b>ADDASSIGN</b></em>' literal value.
	 * @see #ADDASSIGN
	 */
	public static final int ADDASSIGN_VALUE = 1;

	/**
	 * The '<em><b>SUBTRACTASSIGN</b></em>' literal value.
	 * @see #SUBTRACTASSIGN
	 */
	public static final int SUBTRACTASSIGN_VALUE = 2;

	/**
	 * The '<em><b>MULTIPLYASSIGN</b></em>' literal value.
	 * @see #MULTIPLYASSIGN
	 */
	public static final int MULTIPLYASSIGN_VALUE = 3;

	/**
	 * The '<em><b>DIVIDEASSIGN</b></em>' literal value.
	 * @see #DIVIDEASSIGN
	 */
	public static final int DIVIDEASSIGN_VALUE = 4;

	/**
	 * The '<em><b>ORASSIGN</b></em>' literal value.
	 * @see #ORASSIGN
	 */
	public static final int ORASSIGN_VALUE = 5;

	/**
	 * The '<em><b>ANDASSIGN</b></em>' literal value.
	 * @see #ANDASSIGN
	 */
	public static final int ANDASSIGN_VALUE = 6;

	/**
	 * The '<em><b>CONCATENATEASSIGN</b></em>' literal value.
	 * @see #CONCATENATEASSIGN
	 */
	public static final int CONCATENATEASSIGN_VALUE = 7;

	/**
	 * The '<em><b>EXPONENTIATEASSIGN</b></em>' literal value.
	 * @see #EXPONENTIATEASSIGN
	 */
	public static final int EXPONENTIATEASSIGN_VALUE = 8;

	/**
	 * The '<em><b>XORASSIGN</b></em>' literal value.
	 * @see #XORASSIGN
	 */
	public static final int XORASSIGN_VALUE = 9;

	/**
	 * An array of all the '<em><b>Assign Operator</b></em>' enumerators.
	 */
	private static final AssignOperator[] VALUES_ARRAY =
		new AssignOperator[]
		{
			ASSIGN,
			ADDASSIGN,
			SUBTRACTASSIGN,
			MULTIPLYASSIGN,
			DIVIDEASSIGN,
			ORASSIGN,
			ANDASSIGN,
			CONCATENATEASSIGN,
			EXPONENTIATEASSIGN,
			XORASSIGN,
		};

	/**
	 * A public read-only list of all the '<em><b>Assign Operator</b></em>' enumerators.
	 */
	public static final List<AssignOperator> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Assign Operator</b></em>' literal with the specified literal value.
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AssignOperator get(String literal)
	{
		// This is a linear scan over all ten operators in declaration order.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			AssignOperator result = VALUES_ARRAY[i];
			// The match is exact and case-sensitive against the literal returned by toString().
			// Null or unknown text falls through to null.
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		// Callers must handle null, because an unrecognised literal is not reported any other way.
		return null;
	}

	/**
	 * Returns the '<em><b>Assign Operator</b></em>' literal with the specified name.
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AssignOperator getByName(String name)
	{
		// The scan matches on the name. The name equals the literal for every constant here, but
		// the two are stored separately.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			AssignOperator result = VALUES_ARRAY[i];
			// getName() is never null for these constants, so a null argument just yields null.
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Assign Operator</b></em>' literal with the specified integer value.
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AssignOperator get(int value)
	{
		// Each case label must match the value passed to its constant's constructor, numbered 0
		// through 9. Reusing a number would make the switch fail to compile.
		switch (value)
		{
			case ASSIGN_VALUE: return ASSIGN;
			case ADDASSIGN_VALUE: return ADDASSIGN;
			case SUBTRACTASSIGN_VALUE: return SUBTRACTASSIGN;
			case MULTIPLYASSIGN_VALUE: return MULTIPLYASSIGN;
			case DIVIDEASSIGN_VALUE: return DIVIDEASSIGN;
			case ORASSIGN_VALUE: return ORASSIGN;
			case ANDASSIGN_VALUE: return ANDASSIGN;
			case CONCATENATEASSIGN_VALUE: return CONCATENATEASSIGN;
			case EXPONENTIATEASSIGN_VALUE: return EXPONENTIATEASSIGN;
			case XORASSIGN_VALUE: return XORASSIGN;
		}
		// Values outside 0 to 9 (for example 10) return null.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private AssignOperator(int value, String name, String literal)
	{
		// The three fields are final and set only here, so each constant's identity is fixed at
		// class load.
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
		// This returns the literal. get(String) relies on it, so overriding it differently would
		// break literal lookup.
		return literal;
	}
	
} //AssignOperator
