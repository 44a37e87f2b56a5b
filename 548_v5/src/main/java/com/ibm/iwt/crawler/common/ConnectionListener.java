package com.ibm.iwt.crawler.common;

/**
 * Listens to the state changes of a crawler {@link Connection}.
 */
public interface ConnectionListener {

	void connectionStateChanged(ConnectionEvent event);
}
