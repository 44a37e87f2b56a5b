/*
 * Objects and libraries get ISeriesHostObjectExhaustive, while source and data members get
 * ISeriesHostMemberBasic, the same member class the basic factory uses.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates list entries with all the information the host gives, size included.
 */
public class ISeriesHostListObjectExhaustiveFactory implements IISeriesHostListObjectFactory
{
	/**
	 * Type and attribute are ignored; every object entry is exhaustive.
	 */
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostObjectExhaustive();
	}

	public IISeriesHostObjectNameOnly createLibraryObject()
	{
		return new ISeriesHostObjectExhaustive();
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
	 * Unlike the brief, basic and name-only factories, this one asks the list code to include
	 * object size.
	 */
	public boolean wantToIncludeSize()
	{
		return true;
	}
}
