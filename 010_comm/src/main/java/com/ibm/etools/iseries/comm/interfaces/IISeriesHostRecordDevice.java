/*
 * Adds the buffer size, indicator and line settings and a type to a record format of a device
 * file.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * A record format of a device file (display or printer file).
 */
public interface IISeriesHostRecordDevice extends IISeriesHostRecordBasic
{

	/**
	 * These attributes use wrapper types (Integer, Boolean), so they admit null and must be
	 * checked before unboxing.
	 */
	public Integer getBufferSize();
	public void setBufferSize(Integer bufferSize);
	public Boolean getHasSeparateIndicatorArea();
	public void setHasSeparateIndicatorArea(Boolean hasSeparateIndicatorArea);
	public Boolean getHasStartingLineNumber();
	public void setHasStartingLineNumber(Boolean hasStartingLineNumber);
	public String getLowestResponseIndicator();
	public void setLowestResponseIndicator(String lowestResponseIndicator);
	/**
	 * The record's type is a String held by this interface beside the file type that
	 * IISeriesHostRecordBasic holds.
	 */
	public String getType();
	public void setType(String type);
}
