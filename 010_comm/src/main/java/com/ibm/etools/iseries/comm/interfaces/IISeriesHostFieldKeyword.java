package com.ibm.etools.iseries.comm.interfaces;

/**
 * A DDS keyword of a field with its parameters.
 */
public interface IISeriesHostFieldKeyword
{
	public String getName();

	public String[] getParameters();
}
