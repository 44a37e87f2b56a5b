package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * The description of one CL built-in function: its name (%SST, %TRIM, ...), the least and most
 * number of parameters, the function code used by ClBuiltInFunction, and the type of its result.
 */
class ClBuiltInFunctionConstant
{
	final String bifName;
	final int minParm;
	final int maxParm;
	final int bifCode;
	final int resultType;

	ClBuiltInFunctionConstant(String bifName, int minParm, int maxParm, int bifCode, int resultType)
	{
		this.bifName = bifName;
		this.minParm = minParm;
		this.maxParm = maxParm;
		this.bifCode = bifCode;
		this.resultType = resultType;
	}
}
