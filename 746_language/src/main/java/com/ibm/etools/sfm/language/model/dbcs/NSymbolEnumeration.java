/*
 * Defines the fixed NSymbol values NONE, NATIONAL and DBCS as singletons that pair an int code
 * with a name, with lookups by name or by code that return those same instances or null.
 */
package com.ibm.etools.sfm.language.model.dbcs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class NSymbolEnumeration extends AbstractEnumerator
{
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static final int NONE = 0;
	public static final int NATIONAL = 1;
	public static final int DBCS = 2;
	
	public static final NSymbolEnumeration NONE_LITERAL = new NSymbolEnumeration(NONE, "NONE"); //$NON-NLS-1$
	public static final NSymbolEnumeration NATIONAL_LITERAL = new NSymbolEnumeration(NATIONAL, "NATIONAL"); //$NON-NLS-1$
	public static final NSymbolEnumeration DBCS_LITERAL = new NSymbolEnumeration(DBCS, "DBCS"); //$NON-NLS-1$

	/**
	 * Array index equals each literal's int value, 0 to 2.
	 */
	private static final NSymbolEnumeration[] VALUES_ARRAY = new NSymbolEnumeration[]
	{
		NONE_LITERAL,
		NATIONAL_LITERAL,
		DBCS_LITERAL,
	};
	
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * Case-sensitive match on toString(): "NATIONAL" finds NATIONAL_LITERAL, but "national" finds
	 * nothing.
	 */
	public static NSymbolEnumeration get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; i++)
		{
			NSymbolEnumeration result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Only 0, 1 and 2 map to literals; for example 2 gives DBCS_LITERAL, a different object from
	 * FieldAttributeEnumeration's DBCS_LITERAL despite the shared code.
	 */
	public static NSymbolEnumeration get(int value)
	{
		switch (value)
		{
			case NONE:
				return NONE_LITERAL;
			case NATIONAL:
				return NATIONAL_LITERAL;
			case DBCS:
				return DBCS_LITERAL;
		}
		return null;
	}

	private NSymbolEnumeration(int value,
	                           String name)
	{
		super(value, name);
	}
}
