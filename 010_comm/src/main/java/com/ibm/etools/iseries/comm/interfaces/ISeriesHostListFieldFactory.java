package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates field list entries; a name-only list fills in just the names of its entries.
 */
public class ISeriesHostListFieldFactory implements IISeriesHostListFieldFactory
{
	public IISeriesHostFieldNameOnly createNameOnlyObject()
	{
		return new ISeriesHostFieldBasic();
	}

	public IISeriesHostFieldBasic createFieldObject()
	{
		return new ISeriesHostFieldBasic();
	}
}
