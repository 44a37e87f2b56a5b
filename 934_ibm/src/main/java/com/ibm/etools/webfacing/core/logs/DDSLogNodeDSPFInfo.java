/*
 * Pairs a name with a date-time stamp string. The two-argument constructor stores
 * lastUpdateDateTime as the stamp; the no-argument one leaves both null.
 */
package com.ibm.etools.webfacing.core.logs;

public class DDSLogNodeDSPFInfo
{
	private String name;
	private String dateTimeStamp;
	
	public DDSLogNodeDSPFInfo()
	{		
	}
	
	public DDSLogNodeDSPFInfo(String name, String lastUpdateDateTime)
	{
		this.name = name;
		dateTimeStamp = lastUpdateDateTime;
	}
	
	public String getDateTimeStamp()
	{
		return dateTimeStamp;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setDateTimeStamp(String string)
	{
		dateTimeStamp = string;
	}
	
	public void setName(String string)
	{
		name = string;
	}
	
}
