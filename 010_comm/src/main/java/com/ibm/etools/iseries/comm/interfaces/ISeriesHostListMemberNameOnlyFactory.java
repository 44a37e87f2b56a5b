/*
 * Every create method returns a new ISeriesHostMemberNameOnly, so even object and library entries
 * come back as member entries holding library, file and name.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates member list entries that hold library, file and name only.
 */
public class ISeriesHostListMemberNameOnlyFactory implements IISeriesHostListObjectFactory
{
	/**
	 * Type and attribute are ignored; the result is always a member name-only entry.
	 */
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostMemberNameOnly();
	}

	public IISeriesHostObjectNameOnly createLibraryObject()
	{
		return new ISeriesHostMemberNameOnly();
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
	 * A name-only entry has nowhere to hold a size.
	 */
	public boolean wantToIncludeSize()
	{
		return false;
	}
}
