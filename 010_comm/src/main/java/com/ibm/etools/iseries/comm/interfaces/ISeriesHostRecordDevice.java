/*
 * Extends a record format entry with device-file attributes: buffer size, the separate indicator
 * area and starting line number flags, the lowest response indicator and a type string. Each one
 * is set and read on its own, next to the inherited record fields.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * A record format of a device file (display or printer file).
 */
public class ISeriesHostRecordDevice extends ISeriesHostRecordBasic implements IISeriesHostRecordDevice
{

	/**
	 * Wrapper types, unlike the primitive fields of the parent, stay null until set, so a caller
	 * can tell an unset value from 0 or false.
	 */
	private Integer bufferSize;
	private Boolean hasSeparateIndicatorArea;
	private Boolean hasStartingLineNumber;
	private String lowestResponseIndicator;
	/**
	 * Separate from the inherited fileType: setType leaves getFileType unchanged.
	 */
	private String type;

	/**
	 * Unboxing this result, or that of the Boolean getters, while it is still null throws
	 * NullPointerException.
	 */
	public Integer getBufferSize()
	{
		return bufferSize;
	}

	public void setBufferSize(Integer bufferSize)
	{
		this.bufferSize = bufferSize;
	}

	public Boolean getHasSeparateIndicatorArea()
	{
		return hasSeparateIndicatorArea;
	}

	public void setHasSeparateIndicatorArea(Boolean hasSeparateIndicatorArea)
	{
		this.hasSeparateIndicatorArea = hasSeparateIndicatorArea;
	}

	public Boolean getHasStartingLineNumber()
	{
		return hasStartingLineNumber;
	}

	public void setHasStartingLineNumber(Boolean hasStartingLineNumber)
	{
		this.hasStartingLineNumber = hasStartingLineNumber;
	}

	public String getLowestResponseIndicator()
	{
		return lowestResponseIndicator;
	}

	public void setLowestResponseIndicator(String lowestResponseIndicator)
	{
		this.lowestResponseIndicator = lowestResponseIndicator;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
