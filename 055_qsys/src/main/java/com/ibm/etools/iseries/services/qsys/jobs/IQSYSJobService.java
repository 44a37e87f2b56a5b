package com.ibm.etools.iseries.services.qsys.jobs;

/**
 * Service interface for the job APIs.
 */
public interface IQSYSJobService 
{    
	/**
     * The copyright.
     */
    static String  copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

}
