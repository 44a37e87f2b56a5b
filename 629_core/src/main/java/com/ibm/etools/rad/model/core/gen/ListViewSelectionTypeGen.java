/*
 * Integer codes for list selection modes, numbered from zero to two.
 */
package com.ibm.etools.rad.model.core.gen;

public interface ListViewSelectionTypeGen
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public static final int
	SIMPLE = 0,
	MULTIPLE = 1,
	NONE = 2;

}
