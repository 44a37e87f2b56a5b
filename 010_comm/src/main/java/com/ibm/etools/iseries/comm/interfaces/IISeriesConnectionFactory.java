package com.ibm.etools.iseries.comm.interfaces;

/**
 * Hands out host connections by name.
 */
public interface IISeriesConnectionFactory {

	/** The connection with the given name, or null when there is none. */
	IISeriesConnection getConnection(String connectionName);
}
