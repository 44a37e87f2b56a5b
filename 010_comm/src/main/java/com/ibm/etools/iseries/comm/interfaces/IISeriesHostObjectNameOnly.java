package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;

/**
 * A host object known by its name and library: the least a list entry holds.
 */
public interface IISeriesHostObjectNameOnly
{
	public void setName(String name);
	public String getName();

	public void setLibrary(String library);
	public String getLibrary();

	/** Writes the object's information to the stream, a line per attribute. */
	public void writeObjectInfo(PrintWriter pw);
}
