package com.ibm.etools.iseries.services.qsys.api;

/**
 * Interface representing a factory to create job objects.
 */
public interface IQSYSJobFactory
{
    /**
     * createJob returns a new, unpopulated job object.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
    
    /**
     * Returns a new job object
     * @return a new job object
     */
    public IQSYSJob createJob();
}
