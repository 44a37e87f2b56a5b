/*
 * Each call returns a new entry: objects and libraries get ISeriesHostObjectNameOnly, and source
 * and data members get ISeriesHostMemberNameOnly, which also holds the file.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates list entries that hold names only.
 */
public class ISeriesHostListObjectNameOnlyFactory implements IISeriesHostListObjectFactory
{
	/**
	 * Type and attribute are ignored.
	 */
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostObjectNameOnly();
	}

	public IISeriesHostObjectNameOnly createLibraryObject()
	{
		return new ISeriesHostObjectNameOnly();
	}

	public IISeriesHostObjectNameOnly createSourceMember()
	{
		return new ISeriesHostMemberNameOnly();
	}

	public IISeriesHostObjectNameOnly createDataMember()
	{
		return new ISeriesHostMemberNameOnly();
	}

	/**
	 * A name-only entry has no size to fill.
	 */
	public boolean wantToIncludeSize()
	{
		return false;
	}
}
