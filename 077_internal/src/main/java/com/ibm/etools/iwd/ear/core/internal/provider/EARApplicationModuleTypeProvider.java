package com.ibm.etools.iwd.ear.core.internal.provider;

import com.ibm.etools.iwd.core.internal.extensibility.IApplicationModuleTypeProvider;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.server.core.IModule;

public class EARApplicationModuleTypeProvider implements
		IApplicationModuleTypeProvider {

	/**
	 * Returns the J2EE Project Modules contained within the EAR Project that this resource
	 * belongs to.
	 */
	public IModule[] getModules(IResource associatedResource) {
		// Returns null, not an empty array, when there is no resource or it has no project.
		if(associatedResource!=null && associatedResource.getProject()!=null) {
			return IWDServerUtil.getModules(associatedResource.getProject());
		}
		return null;
	}

}
