package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFieldBasic;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

/**
 * Interface representing a field within a record format.
 */
public interface IQSYSFileField extends IISeriesHostFieldBasic
{
    /**
     * A field is tied to its parent record format. getParent may reach the host and so can throw.
     * getAbsoluteName is the identity to use when comparing fields.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the parent record format of this field.
     */
    public IQSYSFileRecordFormat getParent() throws SystemMessageException, InterruptedException;

    /**
     * Returns a unique identifier for this field.
     */
    public String getAbsoluteName();

    /**
     * Is this field Numeric?
     */
    public boolean isNumeric();
    /** The field's length in bytes. */
    public int getLength();
}
