package com.ibm.etools.iseries.services.qsys.api;

/**
 * Represents a System i5 command object.
 */
public interface IQSYSCommand extends IQSYSObject
{
	/**
	 * This interface adds no members to IQSYSObject.
	 */
	public static String copyright = "(C) Copyright ExampleCo 2008."; 
}
