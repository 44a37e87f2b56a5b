package com.ibm.etools.sca.internal.server.websphere.ui.launch;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;

/**
 * This class explains how to handle launchables for modules.
 */
public class SCAWebSphereLaunchableAdapterDelegate extends
LaunchableAdapterDelegate {
	/**
	 * @param server The server object
	 * @param moduleArtifact The moduleArtifact object
	 * @return An SCA WebSphere launchable object - returns null if the moduleArtifact is not an 
	 * 		instance of an SCA contribution
	 * @throws CoreException
	 */
	public Object getLaunchable(IServer server, IModuleArtifact moduleArtifact) throws CoreException {
		
		// Module, project and type are read before the type check, so a null artifact module or
		// module type throws rather than returning null.
		IModule module = moduleArtifact.getModule();
		IProject project = module.getProject();
		String moduleName = module.getName();
		IModuleType moduleType = module.getModuleType();
		String moduleTypeID = moduleType.getId();
		
		// if the moduletype ID is not SCA then return null;
		if (!"etools.sca.contribution".equals(moduleTypeID))
			return null;
		
		String moduleTypeVersion = moduleType.getVersion();
		String moduleTypeName = moduleType.getName();
		
		// The module's project is passed as both the project and the SCA project.
		SCAWebSphereLaunchable scaWebSphereLaunchable = new SCAWebSphereLaunchable
			(server, project, module, moduleName, moduleType, moduleTypeVersion,
					moduleTypeName, moduleTypeID, project);
		
		return scaWebSphereLaunchable;
	}
}
