package com.ibm.etools.systems.projects.core;

import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the remote projects core: its preference store and error log, the remote
 * project manager of a project and the projects being created.
 */
public class ProjectsCorePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.systems.projects.core"; //$NON-NLS-1$

	/** The extension point that names the remote project managers (attribute class). */
	public static final String EXTENSION_POINT_REMOTE_PROJECT_MANAGERS = PLUGIN_ID + ".remoteProjectManagers"; //$NON-NLS-1$

	private static ProjectsCorePlugin plugin;

	private static boolean managersRegistered;

	private final Set projectsBeingCreated = new HashSet();

	public ProjectsCorePlugin() {
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		registerManagers();
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * The remote project manager of the project: the first registered manager that supports it;
	 * null when none does (a plain local project) or the project is null.
	 */
	public static IRemoteProjectManager getRemoteProjectManager(IProject project) {
		if (project == null)
			return null;
		registerManagers();
		return RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
	}

	/** Registers, once, the managers that the remoteProjectManagers extensions name. */
	private static synchronized void registerManagers() {
		if (managersRegistered || Platform.getExtensionRegistry() == null)
			return;
		managersRegistered = true;
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT_REMOTE_PROJECT_MANAGERS);
		for (int i = 0; i < elements.length; i++) {
			String className = elements[i].getAttribute("class"); //$NON-NLS-1$
			String bundleId = elements[i].getContributor().getName();
			if (className != null && Platform.getBundle(bundleId) != null)
				RemoteProjectManagerManager.getInstance().registerRemoteProjectManager(Platform.getBundle(bundleId), className);
		}
	}

	/**
	 * Marks the project as being created (a wizard converting or creating it); the managers leave
	 * its resource changes alone until removeProjectBeingCreated.
	 */
	public synchronized void addProjectBeingCreated(IProject project) {
		projectsBeingCreated.add(project);
	}

	public synchronized void removeProjectBeingCreated(IProject project) {
		projectsBeingCreated.remove(project);
	}

	public synchronized boolean isProjectBeingCreated(IProject project) {
		return projectsBeingCreated.contains(project);
	}

	public static ProjectsCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * Writes an error to the plug-in's log (standard error outside the platform).
	 */
	public static void log(Throwable e) {
		if (plugin != null)
			plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage() == null ? e.toString() : e.getMessage(), e));
		else
			e.printStackTrace();
	}
}
