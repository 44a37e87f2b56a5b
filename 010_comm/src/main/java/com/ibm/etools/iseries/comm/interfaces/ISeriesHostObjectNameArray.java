package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * One list entry that gathers the names of all objects or members of a list: every name set is added, so
 * the list holds this one entry and getNames gives them all. The library (and file) are those of
 * the last entry.
 */
public class ISeriesHostObjectNameArray extends ISeriesHostMemberNameOnly implements IISeriesHostObjectNameArray
{
	private final List names = new ArrayList();

	public void setName(String name)
	{
		super.setName(name);
		names.add(name);
	}

	public String[] getNames()
	{
		return (String[]) names.toArray(new String[names.size()]);
	}

	/** Forgets the names gathered so far. */
	public void reset()
	{
		names.clear();
	}

	public void writeObjectInfo(PrintWriter pw)
	{
		pw.println("NAMES: " + names);
		pw.flush();
	}
}
