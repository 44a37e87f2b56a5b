package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/**
 * The definition of a database file's record format: its CCSID, whether it holds DBCS or graphic
 * data, and its fields.
 */
public interface IISeriesHostFormatDefinition extends IISeriesHostRecordBasic
{
	public int getCCSID();
	public void setCCSID(int ccsid);
	public boolean hasDBCSorGraphicData();
	public void setDBCSorGraphicData(boolean dbcs);
	/** The fields (IISeriesHostDatabaseField), or null when they were not retrieved. */
	public List getFields();
	public void setFields(List fields);
}
