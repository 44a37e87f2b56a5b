package com.ibm.etools.iseries.comm.interfaces;

import com.ibm.as400.access.AS400;

/**
 * A processor that calls a host API on a system.
 */
public interface IISeriesAPIProcessor
{
	public void setSystem(AS400 system);

	public AS400 getSystem();

	/** Asks the running call to stop at its next check. */
	public void cancel();
}
