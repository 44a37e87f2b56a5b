package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Represents a source physical file.
 */
public interface IQSYSSourceFile extends IQSYSPhysicalFile
{
    /**
     * These overloads filter the member list by one name, by several names, or by a name plus
     * member types. They add to the unfiltered listMembers inherited from the physical file.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the source members in this file, filtered by given names.
     */
    public IQSYSMember[] listMembers(String[] inNames, IProgressMonitor monitor) throws SystemMessageException,
                                                                                InterruptedException;

    /**
     * Returns the source members in this file, filtered by given name.
     */
    public IQSYSMember[] listMembers(String inName, IProgressMonitor monitor) throws SystemMessageException,
                                                                                         InterruptedException;

    /**
     * Returns the source members in this file, filtered by given names and types.
     */
    public IQSYSMember[] listMembers(String inName, String[] inTypes, IProgressMonitor monitor)
                                                                                               throws SystemMessageException,
                                                                                               InterruptedException;
}
