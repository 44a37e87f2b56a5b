package com.ibm.etools.iseries.services.qsys.api;

/**
 *  An iSeries host data member (source, data), on an iSeries system.
 */
public interface IQSYSDataMember extends IQSYSMember
{
	/**
	 * This interface adds no members to IQSYSMember.
	 */
	public static String copyright = "(C) Copyright ExampleCo 2008."; 
}
