package com.ibm.etools.iseries.comm.interfaces;

/**
 * One list entry that gathers the names of all fields of a list: each name set is added.
 */
public interface IISeriesHostFieldNameArray extends IISeriesHostFieldNameOnly
{
	/** The names set so far, in order. */
	public String[] getNames();
}
