package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/**
 * A record format of a keyed database file with its key fields (IISeriesHostKeyField, in key order).
 */
public class ISeriesHostRecordFormatKeyInformation implements IISeriesHostRecordFormatKeyInformation
{
	private String name;
	private List keyFields;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List getKeyFields()
	{
		return keyFields;
	}

	public void setKeyFields(List keyFields)
	{
		this.keyFields = keyFields;
	}
}
