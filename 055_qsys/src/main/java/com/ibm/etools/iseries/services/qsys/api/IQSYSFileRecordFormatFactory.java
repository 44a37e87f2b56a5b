package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostDatabaseFileDescriptionFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListRecordFactory;

/**
 * This factory is used to construct host record handles.
 */
public interface IQSYSFileRecordFormatFactory extends IISeriesHostListRecordFactory, IISeriesHostDatabaseFileDescriptionFactory
{
    /**
     * createNameOnlyObject has the same name as the field factory method but returns a record
     * format. createFormatDefinition returns the database flavour of a record format.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Creates a record within a file.
     */
    public IQSYSFileRecordFormat createRecordObject();

    /**
     * Creates a record within a file.  
     * The object created only has an absolute name available.
     */
    public IQSYSFileRecordFormat createNameOnlyObject();

    /**
     * Creates a device record within a file.
     */
    public IQSYSDeviceFileRecordFormat createDeviceRecordObject();

    /**
     * Creates a format for a database file.
     * @return a database file record format
     */
    public IQSYSDatabaseFileRecordFormat createFormatDefinition();
}
