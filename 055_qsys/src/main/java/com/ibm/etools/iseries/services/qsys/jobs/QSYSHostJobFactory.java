package com.ibm.etools.iseries.services.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobFactory;

/**
 * Default implementation of a job factory.
 */
public class QSYSHostJobFactory implements IQSYSJobFactory
{
    /**
     * The copyright.
     */
    public static String copyright = "(C) Copyright IBM Corp 2008.";

    /**
	 * Constructor.
	 */
	public QSYSHostJobFactory()
	{		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobFactory#createJob()
	 */
	public IQSYSJob createJob() 
	{
		// Each call returns a new job with every field unset.
		return new QSYSHostJob();
	}
}
