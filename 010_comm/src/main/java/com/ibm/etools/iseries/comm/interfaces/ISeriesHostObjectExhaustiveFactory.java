package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates host objects with all the information the host gives.
 */
public class ISeriesHostObjectExhaustiveFactory implements IISeriesHostObjectFactory
{
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostObjectExhaustive();
	}
}
