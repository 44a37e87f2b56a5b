package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates host objects with basic information.
 */
public class ISeriesHostObjectBasicFactory implements IISeriesHostObjectFactory
{
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostObjectBasic();
	}
}
