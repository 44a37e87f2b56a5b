package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates the entries of record format lists (library, file and record name).
 */
public class ISeriesHostListRecordFactory implements IISeriesHostListObjectFactory
{
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostRecordNameOnly();
	}

	public IISeriesHostObjectNameOnly createLibraryObject()
	{
		return new ISeriesHostRecordNameOnly();
	}

	public IISeriesHostObjectNameOnly createSourceMember()
	{
		return new ISeriesHostRecordNameOnly();
	}

	public IISeriesHostObjectNameOnly createDataMember()
	{
		return new ISeriesHostRecordNameOnly();
	}

	public boolean wantToIncludeSize()
	{
		return false;
	}
}
