/*
 * Holds the module artifact that the launchable adapter resolved, so the IWD launch client can
 * reach its module.
 */
package com.ibm.etools.iwd.ui.internal.delegates;

import org.eclipse.wst.server.core.IModuleArtifact;

/**
 * Launchable object for running on server. 
 */
public class IWDHttpLaunchable
{
	protected IModuleArtifact deployableObject_;

	public IWDHttpLaunchable(IModuleArtifact deployableObject)
	{
		super();
		deployableObject_ = deployableObject;
	}
}
