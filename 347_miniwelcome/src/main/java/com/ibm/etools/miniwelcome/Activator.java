package com.ibm.etools.miniwelcome;

import com.ibm.etools.miniwelcome.autoopen.internal.ProjectCreationListener;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the Mini-Welcome: the shared instance (preferences, workbench, bundle
 * resources) and, while the bundle runs, the listener that offers the Mini-Welcome for each
 * project added to the workspace.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.miniwelcome"; //$NON-NLS-1$

	private static Activator plugin;

	private IResourceChangeListener projectCreationListener;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		projectCreationListener = new ProjectCreationListener();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(projectCreationListener, IResourceChangeEvent.POST_CHANGE);
	}

	public void stop(BundleContext context) throws Exception {
		if (projectCreationListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(projectCreationListener);
			projectCreationListener = null;
		}
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}
