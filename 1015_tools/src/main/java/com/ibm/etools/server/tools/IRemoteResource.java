package com.ibm.etools.server.tools;

/**
 * The studio's early server tooling core (no part holds it): a file or folder published to
 * a server.
 */
public interface IRemoteResource {
}
