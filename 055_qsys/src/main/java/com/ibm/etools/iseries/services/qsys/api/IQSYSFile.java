package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface representing an i5 File.
 */
public interface IQSYSFile extends IQSYSObject
{
    /**
     * There are two overloads for both listing and lookup. The forms without a refresh flag leave
     * the caching choice to the implementation, while passing true forces the record format list
     * to reload. Every call may reach the host, so each one takes a progress monitor and may be
     * interrupted.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the records in this file.
     * @see #listRecordFormats(IProgressMonitor, boolean)
     */
    public IQSYSFileRecordFormat[] listRecordFormats(IProgressMonitor monitor) throws SystemMessageException,
                                                                                   InterruptedException;

    /**
     * Returns the records in this file.
     */
    public IQSYSFileRecordFormat[] listRecordFormats(IProgressMonitor monitor, boolean refresh)
                                                                                               throws SystemMessageException,
                                                                                               InterruptedException;

    /**
     * Returns the record format requested by the given name.
     * @param name 
     * @param monitor 
     */
    public IQSYSFileRecordFormat getRecordFormat(String name, IProgressMonitor monitor) throws SystemMessageException,
                                                                                               InterruptedException;

    /**
     * Returns the record format requested by the given name.
     * @param name 
     * @param monitor 
     * @param refresh Should the record format list be forced to refresh
     */
    public IQSYSFileRecordFormat getRecordFormat(String name, IProgressMonitor monitor, boolean refresh)
                                                                                                        throws SystemMessageException,
                                                                                                        InterruptedException;
}
