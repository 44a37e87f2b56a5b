package com.ibm.etools.systems.core;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

import com.ibm.etools.systems.model.ISystemResourceChangeEvents;
import com.ibm.etools.systems.model.SystemConnectionPool;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;

/**
 * The workspace resources of the remote systems framework: the project "RemoteSystemsConnections"
 * with a folder per profile, and in it the folder of the profile's connections.
 */
public class SystemResourceManager {

	public static final String PROJECT_NAME = "RemoteSystemsConnections"; //$NON-NLS-1$
	public static final String CONNECTIONS_FOLDER = "Connections"; //$NON-NLS-1$

	/** The framework's project, made and opened when it is not there. */
	public static IProject getRemoteSystemsProject() {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(PROJECT_NAME);
		try {
			if (!project.exists())
				project.create(null);
			if (!project.isOpen())
				project.open(null);
		} catch (CoreException e) {
			SystemBasePlugin.logError("Project " + PROJECT_NAME + " could not be made", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return project;
	}

	private static IFolder folder(IFolder folder) {
		try {
			if (!folder.exists())
				folder.create(true, true, null);
		} catch (CoreException e) {
			SystemBasePlugin.logError("Folder " + folder.getFullPath() + " could not be made", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return folder;
	}

	private static IFolder profileFolder(String profileName) {
		return folder(getRemoteSystemsProject().getFolder(profileName));
	}

	/** The folder of the profile, made when it is not there. */
	public static IFolder getProfileFolder(SystemProfile profile) {
		return profileFolder(profile.getName());
	}

	private static IResourceChangeListener listener;

	/**
	 * Makes sure changes to the framework's project (a team synchronize, say) are observed: each is
	 * told to the registry's resource change listeners as a refresh of the registry.
	 */
	public static synchronized void ensureOnResourceEventListening() {
		if (listener != null)
			return;
		listener = new IResourceChangeListener() {
			public void resourceChanged(IResourceChangeEvent event) {
				if (event.getDelta() != null && event.getDelta().findMember(new Path(PROJECT_NAME)) != null) {
					SystemConnectionRegistry sr = SystemPlugin.getTheSystemRegistry();
					sr.postEvent(new SystemResourceChangeEvent(sr, ISystemResourceChangeEvents.EVENT_REFRESH, null));
				}
			}
		};
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.POST_CHANGE);
	}

	/** The folder of a profile's connections (the pool is named as its profile), made when it is not there. */
	public static IFolder getConnectionsFolder(SystemConnectionPool pool) {
		return folder(profileFolder(pool.getName()).getFolder(CONNECTIONS_FOLDER));
	}
}
