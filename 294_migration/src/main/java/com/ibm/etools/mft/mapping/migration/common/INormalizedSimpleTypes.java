/*
 * Integer codes for a fixed set of simple data types; the valid codes run from 0 to 9, and INVALID
 * is the -1 sentinel outside that range.
 */
package com.ibm.etools.mft.mapping.migration.common;

public interface INormalizedSimpleTypes 
{
	static public final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright " + //$NON-NLS-1$
        "IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
        "Restricted Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
        "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Negative, so it can never collide with a valid code, which run contiguously from BOOLEAN at
	 * 0 to TIME at 9.
	 */
	static public final int INVALID = -1;
	static public final int BOOLEAN = 0;
	static public final int DATE = 1;
	static public final int DATETIME = 2;
	static public final int DECIMAL = 3;
	static public final int DOUBLE = 4;
	static public final int DURATION = 5;
	static public final int HEXBINARY = 6;
	static public final int LONG = 7;
	static public final int STRING = 8;
	static public final int TIME = 9;
}
