package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates the entries of record format lists (library, file and record name; ISeriesHostRecordBasic,
 * so that they read as IISeriesHostRecordBasic too).
 */
public class ISeriesHostListRecordFactory implements IISeriesHostListObjectFactory
{
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostRecordBasic();
	}

	public IISeriesHostObjectNameOnly createLibraryObject()
	{
		return new ISeriesHostRecordBasic();
	}

	public IISeriesHostObjectNameOnly createSourceMember()
	{
		return new ISeriesHostRecordBasic();
	}

	public IISeriesHostObjectNameOnly createDataMember()
	{
		return new ISeriesHostRecordBasic();
	}

	public boolean wantToIncludeSize()
	{
		return false;
	}
}
