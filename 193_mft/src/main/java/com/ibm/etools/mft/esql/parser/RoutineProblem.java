/*
 * A Routine subtype that adds no fields or behaviour; its two constructors pass every argument
 * unchanged to the matching Routine constructors.
 */
package com.ibm.etools.mft.esql.parser;

/**
 * Define the RoutineProblem node.
 *
 * 
 */

public class RoutineProblem extends Routine
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";

	public RoutineProblem (String xmiid, int start, int end)
	{
		super(xmiid, start, end);
	}
	
	public RoutineProblem (String xmiid, RoutineSignature routineSignature,
						   CompaundStatement body, int start, int end)
	{
		super(xmiid, routineSignature, body, start, end);
	}
}
