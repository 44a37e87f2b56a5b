package com.ibm.etools.iseries.services.qsys.api;

/**
 *  A DDM file object on a host system.
 */
public interface IQSYSDDMFile extends IQSYSDatabaseFile
{
	/**
	 * This interface adds no members to IQSYSDatabaseFile.
	 */
	public static String copyright = "(C) Copyright ExampleCo 2008."; 
}
