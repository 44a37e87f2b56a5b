package com.ibm.etools.iseries.comm.interfaces;

/**
 * Hands out one shared entry that gathers the names of a whole object or member list; reset before each list.
 */
public class ISeriesHostListObjectNameArrayFactory implements IISeriesHostListObjectFactory
{
	private final ISeriesHostObjectNameArray names = new ISeriesHostObjectNameArray();

	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return names;
	}

	public IISeriesHostObjectNameOnly createLibraryObject()
	{
		return names;
	}

	public IISeriesHostObjectNameOnly createSourceMember()
	{
		return names;
	}

	public IISeriesHostObjectNameOnly createDataMember()
	{
		return names;
	}

	public boolean wantToIncludeSize()
	{
		return false;
	}

	/** Forgets the names of the previous list. */
	public void reset()
	{
		names.reset();
	}
}
