package com.ibm.etools.iseries.comm.interfaces;

/**
 * A field of a record format of a database file.
 */
public interface IISeriesHostFieldNameOnly extends IISeriesHostObjectNameOnly
{
	public void setFile(String file);
	public String getFile();

	public void setRecord(String record);
	public String getRecord();

	public void setFileType(String fileType);
	public String getFileType();
}
