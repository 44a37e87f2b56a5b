/*
 * Converts raw host record bytes, starting at an offset, into a client string using a CCSID and
 * converter.
 */
package com.ibm.etools.iseries.subsystems.qsys.resources;

import com.ibm.etools.iseries.util.ISeriesCodepageConverter;

public interface IHostToClientConverter
{
	public String convertToClientStringUsingRecordFormat(int ccsid, ISeriesCodepageConverter converter, byte[] raw_data, int offset);
}
