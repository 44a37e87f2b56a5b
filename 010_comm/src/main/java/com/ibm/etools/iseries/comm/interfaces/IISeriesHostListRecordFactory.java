package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates the record format entries of a file's record list.
 */
public interface IISeriesHostListRecordFactory extends IISeriesHostListBaseFactory
{
	/** An entry that holds the record format's name, file and library only. */
	public IISeriesHostRecordBasic createNameOnlyObject();
	/** An entry for a record format of a file. */
	public IISeriesHostRecordBasic createRecordObject();
	/** An entry for a record format of a device file, or null where device files are not listed. */
	public IISeriesHostRecordDevice createDeviceRecordObject();
}
