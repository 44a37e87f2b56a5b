package com.ibm.etools.java.server;

/**
 * The studio's early Java server tooling (no part holds it): a server instance that runs in a
 * Java VM of its own.
 */
public interface IJavaServerInstance {
}
