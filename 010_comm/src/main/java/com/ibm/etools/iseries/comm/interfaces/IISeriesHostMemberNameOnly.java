package com.ibm.etools.iseries.comm.interfaces;

/**
 * A member of a database file, known by library, file and name.
 */
public interface IISeriesHostMemberNameOnly extends IISeriesHostObjectNameOnly
{
	public void setFile(String file);
	public String getFile();
}
