package com.ibm.etools.iseries.services.qsys.api;

/**
 *  A data file object on a host system.
 */
public interface IQSYSDataFile extends IQSYSPhysicalFile
{
	/**
	 * This interface adds no members to IQSYSPhysicalFile.
	 */
	public static String copyright = "(C) Copyright ExampleCo 2008."; 
}
