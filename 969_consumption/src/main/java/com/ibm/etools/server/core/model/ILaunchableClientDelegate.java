package com.ibm.etools.server.core.model;

import org.eclipse.core.runtime.IStatus;

/**
 * The client that launches a launchable: asked first whether it supports the launchable, then
 * initialised with it, then told to launch it.
 */
public interface ILaunchableClientDelegate {
	public boolean supports(ILaunchable launchable);

	public void init(ILaunchable launchable);

	public IStatus launch();
}
