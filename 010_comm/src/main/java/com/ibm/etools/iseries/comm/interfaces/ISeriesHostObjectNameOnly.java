/*
 * Holds a host object's name and library as plain settable fields. toString and writeObjectInfo
 * print them, and the record and name-array subclasses read the protected fields directly.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;

/**
 * A host object known by its name and library.
 */
public class ISeriesHostObjectNameOnly implements IISeriesHostObjectNameOnly
{
	/**
	 * Protected so that subclasses can print the fields or extend the qualified name without
	 * calling the getters.
	 */
	protected String name;
	protected String library;

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setLibrary(String library)
	{
		this.library = library;
	}

	public String getLibrary()
	{
		return library;
	}

	/** LIBRARY/NAME */
	public String toString()
	{
		// An unset field prints as "null": library unset and name PGM1 gives null/PGM1.
		return library + "/" + name;
	}

	public void writeObjectInfo(PrintWriter pw)
	{
		pw.println("OBJECT INFO:");
		pw.println("------------");
		pw.println(" : library = " + library);
		pw.println(" : name    = " + name);
		// Flushes so the lines appear at once even when the writer buffers.
		pw.flush();
	}
}
