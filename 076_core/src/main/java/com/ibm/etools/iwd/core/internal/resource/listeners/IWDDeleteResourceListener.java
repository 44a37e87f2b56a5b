package com.ibm.etools.iwd.core.internal.resource.listeners;

import com.ibm.etools.iwd.core.internal.server.CloudAppModule;
import com.ibm.etools.iwd.core.internal.server.MetadataManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Before a project is deleted, the IWD servers forget what they recorded of the cloud
 * applications that project holds (application and deployment ids), so that a project made
 * again under the same name does not take them over.
 */
public class IWDDeleteResourceListener implements IResourceChangeListener {

	public void resourceChanged(IResourceChangeEvent event) {
		IResource resource = event.getResource();
		if (!(resource instanceof IProject)) {
			return;
		}
		IProject project = (IProject) resource;
		boolean changed = false;
		for (IServer server : ServerCore.getServers()) {
			for (IModule module : server.getModules()) {
				if (module.getModuleType() != null && CloudAppModule.MODULE_TYPE.equals(module.getModuleType().getId())
						&& project.equals(module.getProject())) {
					MetadataManager.getInstance().setApplicationID(server.getId(), module.getId(), null, null);
					MetadataManager.getInstance().setDeploymentID(server.getId(), module.getId(), null, null);
					changed = true;
				}
			}
		}
		if (changed) {
			MetadataManager.getInstance().saveMetadata();
		}
	}
}
