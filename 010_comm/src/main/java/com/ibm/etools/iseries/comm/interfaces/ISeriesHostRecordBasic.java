package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;

/**
 * A record format list entry: the record format's name, file and library, with the file's type,
 * the record length, the number of fields and the format's text when the list filled them in.
 */
public class ISeriesHostRecordBasic extends ISeriesHostRecordNameOnly implements IISeriesHostRecordBasic
{
	protected String fileType;
	protected int length;
	protected int fieldCount;
	protected String description;

	public void setFileType(String fileType)
	{
		this.fileType = fileType;
	}

	public String getFileType()
	{
		return fileType;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public int getLength()
	{
		return length;
	}

	public void setFieldCount(int fieldCount)
	{
		this.fieldCount = fieldCount;
	}

	public int getFieldCount()
	{
		return fieldCount;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public void writeObjectInfo(PrintWriter pw)
	{
		pw.println("RECORD INFO:");
		pw.println("------------");
		pw.println(" : library     = " + library);
		pw.println(" : file        = " + getFile());
		pw.println(" : name        = " + name);
		pw.println(" : file type   = " + fileType);
		pw.println(" : length      = " + length);
		pw.println(" : fields      = " + fieldCount);
		pw.println(" : description = " + description);
		pw.flush();
	}
}
