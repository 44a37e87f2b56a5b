package com.ibm.etools.iseries.internal.connectorservice;

/**
 * The CODE server registration a connection keeps (one per connector service); the connector service
 * clears it when the connection goes down.
 */
public interface ICODEServerManager
{
	/** Deregisters the connection's CODE server alias, if one is registered. */
	void clearCODEServer();
}
