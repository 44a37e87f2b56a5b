package com.ibm.etools.iseries.comm.interfaces;

/**
 * Hands out one shared entry that gathers the names of a whole field list; reset before each list.
 */
public class ISeriesHostListFieldNameArrayFactory implements IISeriesHostListFieldFactory
{
	private final ISeriesHostFieldNameArray names = new ISeriesHostFieldNameArray();

	public IISeriesHostFieldNameOnly createNameOnlyObject()
	{
		return names;
	}

	public IISeriesHostFieldBasic createFieldObject()
	{
		return names;
	}

	/** Forgets the names of the previous list. */
	public void reset()
	{
		names.reset();
	}
}
