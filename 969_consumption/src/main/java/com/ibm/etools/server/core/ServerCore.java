package com.ibm.etools.server.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Entry point of the server tooling core: its resource manager and the workspace's server projects.
 */
public class ServerCore {
	/** The nature of server projects (the server configurations' projects). */
	public static final String SERVER_PROJECT_NATURE_ID = "com.ibm.etools.server.core.nature"; //$NON-NLS-1$

	private static ServerResourceManager resourceManager = new ServerResourceManager();

	private ServerCore() {
	}

	public static ServerResourceManager getResourceManager() {
		return resourceManager;
	}

	/** The open workspace projects that have the server project nature (a new list of IProject). */
	public static List getServerProjects() {
		List result = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			try {
				if (projects[i].isOpen() && projects[i].hasNature(SERVER_PROJECT_NATURE_ID))
					result.add(projects[i]);
			} catch (CoreException e) {
				// a project that cannot be read is not a server project
			}
		}
		return result;
	}
}
