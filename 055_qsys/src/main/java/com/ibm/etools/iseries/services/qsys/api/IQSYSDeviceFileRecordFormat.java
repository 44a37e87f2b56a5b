package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordDevice;

/**
 * Interface representing a record format for a device file.
 */
public interface IQSYSDeviceFileRecordFormat extends IISeriesHostRecordDevice, IQSYSFileRecordFormat
{
    /**
     * A device file record format combines the host record device definition with the common
     * record format contract.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
}
