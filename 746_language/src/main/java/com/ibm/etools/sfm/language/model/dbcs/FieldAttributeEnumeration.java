/*
 * Defines the fixed set of field-attribute values NONE, GRAPHIC, DBCS and SBCS as singleton
 * objects, each pairing an int code with its name. Lookups by name or by code return those same
 * instances, so callers can compare them by identity.
 */
package com.ibm.etools.sfm.language.model.dbcs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class FieldAttributeEnumeration extends AbstractEnumerator
{
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static final int NONE = 0;
	public static final int GRAPHIC = 1;
	public static final int DBCS = 2;
	public static final int SBCS = 3;
	
	public static final FieldAttributeEnumeration NONE_LITERAL = new FieldAttributeEnumeration(NONE, "NONE"); //$NON-NLS-1$
	public static final FieldAttributeEnumeration GRAPHIC_LITERAL = new FieldAttributeEnumeration(GRAPHIC, "GRAPHIC"); //$NON-NLS-1$
	public static final FieldAttributeEnumeration DBCS_LITERAL = new FieldAttributeEnumeration(DBCS, "DBCS"); //$NON-NLS-1$
	public static final FieldAttributeEnumeration SBCS_LITERAL = new FieldAttributeEnumeration(SBCS, "SBCS"); //$NON-NLS-1$

	/**
	 * Listed in code order, so each literal's array index equals its int value.
	 */
	private static final FieldAttributeEnumeration[] VALUES_ARRAY = new FieldAttributeEnumeration[]
	{
		NONE_LITERAL,
		GRAPHIC_LITERAL,
		DBCS_LITERAL,
		SBCS_LITERAL,
	};
	
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * Scans in array order and matches case-sensitively on toString(), so get("DBCS") returns
	 * DBCS_LITERAL, while "dbcs" or a null literal yields null.
	 */
	public static FieldAttributeEnumeration get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; i++)
		{
			FieldAttributeEnumeration result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Maps a code straight to its literal, for example 3 to SBCS_LITERAL; any other code, such as
	 * 4 or -1, returns null.
	 */
	public static FieldAttributeEnumeration get(int value)
	{
		switch (value)
		{
			case NONE:
				return NONE_LITERAL;
			case GRAPHIC:
				return GRAPHIC_LITERAL;
			case DBCS:
				return DBCS_LITERAL;
			case SBCS:
				return SBCS_LITERAL;
		}
		return null;
	}

	private FieldAttributeEnumeration(int value,
	                                  String name)
	{
		super(value, name);
	}
}
