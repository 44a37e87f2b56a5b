package com.ibm.etools.server.core.model;

/**
 * A server of the tools' server core: the existing server chosen for a web service or its sample, or
 * a server kept by the server tooling (state, configuration reference).
 */
public interface IServer extends IServerResource {
}
