package com.ibm.etools.iseries.comm.interfaces;

/**
 * A member of a database file, known by library, file and name.
 */
public class ISeriesHostMemberNameOnly extends ISeriesHostObjectNameOnly implements IISeriesHostMemberNameOnly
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

	/** LIBRARY/FILE(MEMBER) */
	public String toString()
	{
		return library + "/" + file + "(" + name + ")";
	}
}
