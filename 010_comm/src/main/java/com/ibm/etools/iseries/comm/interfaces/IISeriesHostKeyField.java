package com.ibm.etools.iseries.comm.interfaces;

/** A key field of a record format. */
public interface IISeriesHostKeyField
{
	public String getName();
	public void setName(String name);
	public boolean isDescending();
	public void setDescending(boolean descending);
}
