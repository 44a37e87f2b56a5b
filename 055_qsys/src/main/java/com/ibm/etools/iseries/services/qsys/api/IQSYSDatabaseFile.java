package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFileDefinition;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Represents a physical file or a logical file.
 */
public interface IQSYSDatabaseFile extends IQSYSFile, IISeriesHostFileDefinition
{
    /**
     * Database files add record-format lookup by member and a "based on" file list to the general
     * file handle. Refresh and member overloads are declared here, while the no-argument name
     * lookups come from the parent file type.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the record format of this database file.
     */
    public IQSYSDatabaseFileRecordFormat getRecordFormat(IProgressMonitor monitor) throws SystemMessageException, InterruptedException;

    /**
     * Returns the record format of this file for the given member.
     */
    public IQSYSDatabaseFileRecordFormat getRecordFormat(String inMember, IProgressMonitor monitor) throws SystemMessageException, InterruptedException;

    /**
     * Returns the record format of this file for the given member.
     */
    public IQSYSDatabaseFileRecordFormat getRecordFormat(String inMember, IProgressMonitor monitor, boolean refresh) throws SystemMessageException, InterruptedException;

    /**
     * Used to set the list of files that this file is "based" on.
     */
    public void setBasedOnFiles(List<String> files);
}
