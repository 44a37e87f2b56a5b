package com.ibm.etools.server.core.model;

/**
 * What a client launches to run a deployable object on a server.
 */
public interface ILaunchable {
}
