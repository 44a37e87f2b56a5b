package com.ibm.etools.iseries.comm.interfaces;

/**
 * A key field of a record format of a keyed database file.
 */
public class ISeriesHostKeyField implements IISeriesHostKeyField
{
	private String name;
	private boolean descending;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isDescending()
	{
		return descending;
	}

	public void setDescending(boolean descending)
	{
		this.descending = descending;
	}
}
