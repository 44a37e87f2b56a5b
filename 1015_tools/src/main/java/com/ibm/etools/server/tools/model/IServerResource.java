package com.ibm.etools.server.tools.model;

/**
 * The studio's early server tooling core (no part holds it): a server, server instance or
 * server configuration kept as a resource in the workspace.
 */
public interface IServerResource {
}
