package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordBasic;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface representing a record format within a file.
 */
public interface IQSYSFileRecordFormat extends IISeriesHostRecordBasic
{
    /**
     * setParent exists for record formats created without a parent. A caller that builds a format
     * from a factory must set it before calling getParent. Field lookups can force a refresh of
     * the cached field list.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the file that contains this record format.
     */
    public IQSYSFile getParent() throws SystemMessageException, InterruptedException;

    /**
     * Sets the file that contains this record format. This is for use if the record format does not have the parent specified.
     */
    public void setParent(IQSYSFile file) throws SystemMessageException, InterruptedException;

    /**
     * Returns a unique identifier for this record format.
     */
    public String getAbsoluteName();

    /**
     * Returns the field requested by the given name
     */
    public IQSYSFileField getField(String name, IProgressMonitor monitor) throws SystemMessageException, InterruptedException;

    /**
     * Returns the field requested by the given name
     */
    public IQSYSFileField getField(String name, IProgressMonitor monitor, boolean refresh) throws SystemMessageException,
                                                                                          InterruptedException;
    /** The record format's level identifier (format ID). */
    public String getID();
    public void setID(String id);
}
