/*
 * Each call returns a new entry: objects and libraries get ISeriesHostObjectBasic, while source
 * and data members get ISeriesHostMemberBasic.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates list entries with basic information (brief, plus dates; objects without their size).
 */
public class ISeriesHostListObjectBasicFactory implements IISeriesHostListObjectFactory
{
	/**
	 * Type and attribute do not change the class chosen.
	 */
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostObjectBasic();
	}

	public IISeriesHostObjectNameOnly createLibraryObject()
	{
		return new ISeriesHostObjectBasic();
	}

	public IISeriesHostObjectNameOnly createSourceMember()
	{
		return new ISeriesHostMemberBasic();
	}

	public IISeriesHostObjectNameOnly createDataMember()
	{
		return new ISeriesHostMemberBasic();
	}

	/**
	 * Returning false tells the list code not to gather object sizes for these entries.
	 */
	public boolean wantToIncludeSize()
	{
		return false;
	}
}
