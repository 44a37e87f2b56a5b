package com.ibm.etools.server.core.model;

/**
 * A server that can be started, stopped and terminated by the server tooling.
 */
public interface IStartableServer extends IServer {
}
