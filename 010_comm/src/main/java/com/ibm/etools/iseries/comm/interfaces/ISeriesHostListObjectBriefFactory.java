/*
 * Each call returns a new entry: objects and libraries get ISeriesHostObjectBrief, source and data
 * members get ISeriesHostMemberBrief.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates list entries with brief information (type, attribute, text, status).
 */
public class ISeriesHostListObjectBriefFactory implements IISeriesHostListObjectFactory
{
	/**
	 * Type and attribute are not used to pick the class.
	 */
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostObjectBrief();
	}

	public IISeriesHostObjectNameOnly createLibraryObject()
	{
		return new ISeriesHostObjectBrief();
	}

	public IISeriesHostObjectNameOnly createSourceMember()
	{
		return new ISeriesHostMemberBrief();
	}

	public IISeriesHostObjectNameOnly createDataMember()
	{
		return new ISeriesHostMemberBrief();
	}

	/**
	 * Brief entries are filled without size.
	 */
	public boolean wantToIncludeSize()
	{
		return false;
	}
}
