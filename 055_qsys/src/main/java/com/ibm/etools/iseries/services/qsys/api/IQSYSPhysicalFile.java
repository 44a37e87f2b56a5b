package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Represents a physical file.
 */
public interface IQSYSPhysicalFile extends IQSYSDatabaseFile
{
    /**
     * listMembers may return an empty array, because not every physical file has members.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the members in this file.  Not all physical files have members so this list could be empty.
     */
    public IQSYSMember[] listMembers(IProgressMonitor monitor) throws SystemMessageException, InterruptedException;

    /**
     * Used to set the list of files that this file is "based" on.
     */
    @Override
    public void setBasedOnFiles(List<String> files);
}
