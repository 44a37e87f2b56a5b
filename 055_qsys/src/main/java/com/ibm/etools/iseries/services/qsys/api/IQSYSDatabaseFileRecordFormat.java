package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFormatDefinition;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface representing a record format (one type of data) for a database file.
 */
public interface IQSYSDatabaseFileRecordFormat extends IQSYSFileRecordFormat, IISeriesHostFormatDefinition
{
    /**
     * A database record format adds typed field access on top of the plain record format. Lookups
     * can take a refresh flag, so callers can tell a cached answer from a forced reload of the
     * field list.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the fully qualified fields of this record format.
     */
    public IQSYSDatabaseField[] listFields(IProgressMonitor monitor) throws SystemMessageException, InterruptedException;

    /**
     * Returns the field requested by the given name.
     */
    public IQSYSDatabaseField getField(String fieldName, IProgressMonitor monitor) throws SystemMessageException, InterruptedException;

    /**
     * Returns the field requested by the given name.
     */
    public IQSYSDatabaseField getField(String fieldName, IProgressMonitor monitor, boolean refresh) throws SystemMessageException, InterruptedException;
}
