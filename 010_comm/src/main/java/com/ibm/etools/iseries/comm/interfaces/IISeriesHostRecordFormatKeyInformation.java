package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/** A record format with its key fields. */
public interface IISeriesHostRecordFormatKeyInformation
{
	public String getName();
	public void setName(String name);
	public List getKeyFields();
	public void setKeyFields(List keyFields);
}
