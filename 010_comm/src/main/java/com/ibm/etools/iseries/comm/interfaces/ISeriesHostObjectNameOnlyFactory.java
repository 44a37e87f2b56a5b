package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates host objects that hold names only.
 */
public class ISeriesHostObjectNameOnlyFactory implements IISeriesHostObjectFactory
{
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostObjectNameOnly();
	}
}
