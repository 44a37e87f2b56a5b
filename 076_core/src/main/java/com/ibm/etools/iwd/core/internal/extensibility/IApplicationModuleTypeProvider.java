package com.ibm.etools.iwd.core.internal.extensibility;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.server.core.IModule;

/**
 * <p>
 * Provides the server modules for a resource.
 * </p>
 */
public interface IApplicationModuleTypeProvider 
{
	/**
	 * Returns the server modules that represent the given resource.
	 */
	public IModule[] getModules(IResource resource);
	
}
