package com.ibm.etools.server.core.model;

/**
 * Turns a deployable object into what can be launched on a server (null if it can't be).
 */
public interface ILaunchableAdapterDelegate {
	public ILaunchable getLaunchable(IServer server, IDeployableObject object);
}
