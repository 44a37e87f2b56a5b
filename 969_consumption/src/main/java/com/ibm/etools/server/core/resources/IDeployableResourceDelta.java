package com.ibm.etools.server.core.resources;

/**
 * The change of a deployable's resources since it was last published.
 */
public interface IDeployableResourceDelta {
}
