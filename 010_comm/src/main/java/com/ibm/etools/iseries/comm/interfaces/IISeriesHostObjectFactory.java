package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates host objects at one information level.
 */
public interface IISeriesHostObjectFactory
{
	/** An empty object of the given type (e.g. *PGM) and attribute (may be null). */
	public IISeriesHostObjectNameOnly createObject(String type, String attribute);
}
