package com.ibm.etools.server.tools.model;

/**
 * The studio's early server tooling core (no part holds it): a server instance that can run.
 * State 5 is stopped.
 */
public interface IServerInstance extends IServerResource {
	byte getServerState();

	void terminate();
}
