package com.ibm.etools.iseries.internal.connectorservice;

/** Makes a connection's CODE server manager the first time the connector service is asked for it. */
public interface ICODEServerManagerFactory
{
	ICODEServerManager createInstance();
}
