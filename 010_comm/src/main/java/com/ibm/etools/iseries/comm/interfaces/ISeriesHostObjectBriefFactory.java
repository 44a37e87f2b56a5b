package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates host objects with brief information.
 */
public class ISeriesHostObjectBriefFactory implements IISeriesHostObjectFactory
{
	public IISeriesHostObjectNameOnly createObject(String type, String attribute)
	{
		return new ISeriesHostObjectBrief();
	}
}
