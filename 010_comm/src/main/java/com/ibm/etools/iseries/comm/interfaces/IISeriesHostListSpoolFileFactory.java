package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates the entries of spooled file lists.
 */
public interface IISeriesHostListSpoolFileFactory extends IISeriesHostListBaseFactory
{
	public IISeriesHostSpoolFileNameOnly createSpoolFileNameOnly();

	public IISeriesHostSpoolFileBasic createSpoolFileBasic();
}
