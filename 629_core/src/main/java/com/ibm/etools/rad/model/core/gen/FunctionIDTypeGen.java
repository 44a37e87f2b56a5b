/*
 * Integer codes for the functions that combine values, numbered from zero to six.
 */
package com.ibm.etools.rad.model.core.gen;

public interface FunctionIDTypeGen
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public static final int
	SUM = 0,
	MULT = 1,
	AVERAGE = 2,
	MAX = 3,
	MIN = 4,
	AND = 5,
	OR = 6;

}
