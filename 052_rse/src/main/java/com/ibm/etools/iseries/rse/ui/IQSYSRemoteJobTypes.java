package com.ibm.etools.iseries.rse.ui;

/**
 * Type constants for remote jobs.
 */
public interface IQSYSRemoteJobTypes 
{
	/**
	 * Class Copyright
	 */
	final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";             
	/**
	 * One of the category for jobs
	 */
	final String TYPECATEGORY_JOBS = "JOBS";

	/**
	 * For Job objects, the Secondary Type categories, one of them being for the type
	 */
	final String TYPE_JOB = "JOB";

	/**
	 * The following is for Job objects, Secondary Type is *OUTQ
	 */
	final String SUBTYPE_JOB_OUTQ = "*OUTQ";
	/**
	 * The following is for Job objects, Secondary Type is *JOBQ
	 */
	final String SUBTYPE_JOB_JOBQ = "*JOBQ";
	/**
	 * The following is for Job objects, Secondary Type is *ACTIVE
	 */
	final String SUBTYPE_JOB_ACTIVE = "*ACTIVE";
}
