package com.ibm.etools.iseries.comm.interfaces;

/**
 * A record format of a file as a record list returns it: its name, the file and library it is in,
 * the file's type, the record length, the number of fields and the format's text.
 */
public interface IISeriesHostRecordBasic extends IISeriesHostObjectNameOnly
{
	public void setFile(String file);
	public String getFile();
	public void setFileType(String fileType);
	public String getFileType();
	public void setLength(int length);
	public int getLength();
	public void setFieldCount(int fieldCount);
	public int getFieldCount();
	public void setDescription(String description);
	public String getDescription();
}
