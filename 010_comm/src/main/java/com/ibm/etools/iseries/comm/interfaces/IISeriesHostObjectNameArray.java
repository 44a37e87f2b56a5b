package com.ibm.etools.iseries.comm.interfaces;

/**
 * One list entry that gathers the names of all entries of a list: each name set is added.
 */
public interface IISeriesHostObjectNameArray extends IISeriesHostObjectNameOnly
{
	/** The names set so far, in order. */
	public String[] getNames();
}
