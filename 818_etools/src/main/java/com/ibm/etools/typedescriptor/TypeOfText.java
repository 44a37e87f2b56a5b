/*
 * Defines a closed two-member enumeration of text kinds on EMF's AbstractEnumerator. Each member
 * carries an int code and a string literal, and lookups by either form return the shared instance.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class TypeOfText extends AbstractEnumerator
{
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static final int IMPLICIT = 0;

	public static final int VISUAL = 1;

	public static final TypeOfText IMPLICIT_LITERAL = new TypeOfText(IMPLICIT, "implicit");

	public static final TypeOfText VISUAL_LITERAL = new TypeOfText(VISUAL, "visual");

	/**
	 * Array order fixes both the scan order of get(String) and the order seen in VALUES.
	 */
	private static final TypeOfText[] VALUES_ARRAY =
		new TypeOfText[] {
			IMPLICIT_LITERAL,
			VISUAL_LITERAL,
		};

	/**
	 * Read-only view over VALUES_ARRAY, so add or remove calls throw
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static TypeOfText get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			TypeOfText result = VALUES_ARRAY[i];
			// Matching is exact and case-sensitive against the literal, so "visual" gives
			// VISUAL_LITERAL while "Visual" or a null literal falls through and returns null.
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static TypeOfText get(int value)
	{
		switch (value)
		{
			case IMPLICIT :
				return IMPLICIT_LITERAL;
			case VISUAL :
				return VISUAL_LITERAL;
		}
		// Any code other than 0 or 1, for example 2, yields null rather than an exception.
		return null;
	}

	/**
	 * Private, so the two constants are the only instances and can be compared with ==.
	 */
	private TypeOfText(int value, String literal)
	{
		super(value, literal);
	}

}
