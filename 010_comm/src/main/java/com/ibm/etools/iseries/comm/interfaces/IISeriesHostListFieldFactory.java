package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates the entries of field lists.
 */
public interface IISeriesHostListFieldFactory extends IISeriesHostListBaseFactory
{
	public IISeriesHostFieldNameOnly createNameOnlyObject();

	public IISeriesHostFieldBasic createFieldObject();
}
