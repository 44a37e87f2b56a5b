package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Represents an i5 message file.
 */
public interface IQSYSMessageFile extends IQSYSObject
{
    /**
     * Descriptions are looked up by name. Passing refresh true forces the cached description list
     * to reload from the host.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the message descriptions for this message file.
     * @param monitor 
     * @return IQSYSMessageDescription  array
     */
    public IQSYSMessageDescription[] listMessageDescriptions(IProgressMonitor monitor) throws SystemMessageException,
                                                                                              InterruptedException;

    /**
     * Returns the message description requested by the given name
     */
    public IQSYSMessageDescription getMessageDescription(String name, IProgressMonitor monitor)
                                                                                               throws SystemMessageException,
                                                                                               InterruptedException;

    /**
     * Returns the message description requested by the given name
     */
    public IQSYSMessageDescription getMessageDescription(String name, IProgressMonitor monitor, boolean refresh)
                                                                                                               throws SystemMessageException,
                                                                                                               InterruptedException;
}
