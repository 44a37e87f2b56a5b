package com.ibm.etools.iseries.comm.interfaces;

/**
 * A record format of a database file, known by library, file and name.
 */
public class ISeriesHostRecordNameOnly extends ISeriesHostObjectNameOnly
{
	private String file;

	public void setFile(String file)
	{
		this.file = file;
	}

	public String getFile()
	{
		return file;
	}

	/** LIBRARY/FILE.RECORD */
	public String toString()
	{
		return library + "/" + file + "." + name;
	}
}
