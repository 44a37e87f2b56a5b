/*
 * Names the value types a message node can carry, as string constants. Interface fields are
 * implicitly public, static and final, so the mixed modifiers make no difference. NodeUtils
 * matches DATE, TIME and TIMESTAMP to choose a date pattern, and records INTEGER after storing a
 * whole number as Long.
 */
package com.ibm.etools.mft.debug.message;

public interface INodeTypes {

	String copyright = "Licensed Material - Property of Northwind Software " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Software 2002, 2012 - All Rights Reserved. "  //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
			+ "Northwind Software."; //$NON-NLS-1$

	// valueTypes
	public final String DATE = "DATE"; //$NON-NLS-1$

	public final String TIME = "TIME"; //$NON-NLS-1$

	public final String TIMESTAMP = "TIMESTAMP"; //$NON-NLS-1$

	public final String BOOLEAN = "BOOLEAN"; //$NON-NLS-1$

	public final String BLOB = "BLOB"; //$NON-NLS-1$

	public final String CHARACTER = "CHARACTER"; //$NON-NLS-1$

	public final String INTEGER = "INTEGER"; //$NON-NLS-1$

	public final String FLOAT = "FLOAT"; //$NON-NLS-1$

	public final String DECIMAL = "DECIMAL"; //$NON-NLS-1$

	public final String BIT = "BIT"; //$NON-NLS-1$

	/**
	 * valueToString uses the length of this name plus one to cut the leading characters from
	 * interval text.
	 */
	public final String INTERVAL = "INTERVAL"; //$NON-NLS-1$

	public final String REFERENCE = "REFERENCE"; //$NON-NLS-1$

	public static final String NULL = "NULL"; //$NON-NLS-1$

	public static final String UNKNOWN = "UNKNOWN"; //$NON-NLS-1$

}
