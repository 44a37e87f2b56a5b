/*
 * Finds the server modules for the project that owns a given resource by delegating the lookup to
 * IWDServerUtil.
 */
package com.ibm.etools.iwd.web.core.internal.provider;

import com.ibm.etools.iwd.core.internal.extensibility.IApplicationModuleTypeProvider;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.server.core.IModule;

public class WebApplicationModuleTypeProvider implements IApplicationModuleTypeProvider {

	/**
	 * @see com.ibm.etools.iwd.core.internal.extensibility.IApplicationModuleTypeProvider#getModules(org.eclipse.core.resources.IResource)
	 */
	public IModule[] getModules(IResource associatedResource) {
		// Returns null, not an empty array, when the resource is null or belongs to no project.
		if(associatedResource != null && associatedResource.getProject() != null){
			return IWDServerUtil.getModules(associatedResource.getProject());
		}
		return null;
	}

}
