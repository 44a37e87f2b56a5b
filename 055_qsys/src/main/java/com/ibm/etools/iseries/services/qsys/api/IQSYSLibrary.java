package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Represents an i5 library.
 */
public interface IQSYSLibrary extends IQSYSObject
{
    /**
     * Listing may contact the host. The type overload narrows the result to one object type, and
     * the plain form returns every object in the library.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * list all the objects within a given library.
     * @param monitor 
     * @return array of IQSYSObject objects
     */
    public IQSYSObject[] listObjects(IProgressMonitor monitor) throws SystemMessageException, InterruptedException;

    /**
     * list all objects of a certain type within a given library
     * @param type The type of object
     * @param monitor 
     * @return array of IQSYSObject objects
     */
    public IQSYSObject[] listObjects(String type, IProgressMonitor monitor) throws SystemMessageException, InterruptedException;

}
