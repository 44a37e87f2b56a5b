/*
 * Holds one member's description as a plain value object. The time stamps are kept as strings,
 * exactly as set, with no parsing or validation here. The record counts are ints that read 0 until
 * set.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * The description of a database file member: its time stamps (CYYMMDDHHMMSS) and record counts.
 */
public class ISeriesHostMemberDefinition
{
	/**
	 * A caller that needs a date must parse these strings itself; a time stamp never set is null.
	 */
	private String creationTimeStamp;
	private String changeTimeStamp;
	private String saveTimeStamp;
	private String restoreTimeStamp;
	/**
	 * Kept apart from numberOfDeleted; neither count is derived from the other.
	 */
	private int numberOfRecords;
	private int numberOfDeleted;

	public String getCreationTimeStamp()
	{
		return creationTimeStamp;
	}

	public void setCreationTimeStamp(String creationTimeStamp)
	{
		this.creationTimeStamp = creationTimeStamp;
	}

	public String getChangeTimeStamp()
	{
		return changeTimeStamp;
	}

	public void setChangeTimeStamp(String changeTimeStamp)
	{
		this.changeTimeStamp = changeTimeStamp;
	}

	public String getSaveTimeStamp()
	{
		return saveTimeStamp;
	}

	public void setSaveTimeStamp(String saveTimeStamp)
	{
		this.saveTimeStamp = saveTimeStamp;
	}

	public String getRestoreTimeStamp()
	{
		return restoreTimeStamp;
	}

	public void setRestoreTimeStamp(String restoreTimeStamp)
	{
		this.restoreTimeStamp = restoreTimeStamp;
	}

	public int getNumberOfRecords()
	{
		return numberOfRecords;
	}

	public void setNumberOfRecords(int numberOfRecords)
	{
		this.numberOfRecords = numberOfRecords;
	}

	public int getNumberOfDeleted()
	{
		return numberOfDeleted;
	}

	/**
	 * Stored as given, with no check that the value is not negative.
	 */
	public void setNumberOfDeleted(int numberOfDeleted)
	{
		this.numberOfDeleted = numberOfDeleted;
	}
}
