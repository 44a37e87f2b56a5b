/*
 * Returns a new spooled file entry on each call, either name-only or basic.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates spooled file list entries.
 */
public class ISeriesHostListSpoolFileFactory implements IISeriesHostListSpoolFileFactory
{
	/**
	 * A fresh instance each time, so entries never share state.
	 */
	public IISeriesHostSpoolFileNameOnly createSpoolFileNameOnly()
	{
		return new ISeriesHostSpoolFileNameOnly();
	}

	public IISeriesHostSpoolFileBasic createSpoolFileBasic()
	{
		return new ISeriesHostSpoolFileBasic();
	}
}
