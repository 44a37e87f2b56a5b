package com.ibm.etools.iseries.comm.interfaces;

/**
 * A record format of a device file (display or printer file).
 */
public class ISeriesHostRecordDevice extends ISeriesHostRecordBasic implements IISeriesHostRecordDevice
{
}
