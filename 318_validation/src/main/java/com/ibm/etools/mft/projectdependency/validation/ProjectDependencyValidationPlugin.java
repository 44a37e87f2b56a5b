package com.ibm.etools.mft.projectdependency.validation;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the project dependency validation plug-in: holds the shared instance
 * whose preferences (the circular dependency check switch) the validator and the preference
 * page read.
 */
public class ProjectDependencyValidationPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.projectdependency.validation"; //$NON-NLS-1$

	private static ProjectDependencyValidationPlugin plugin;

	public ProjectDependencyValidationPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static ProjectDependencyValidationPlugin getDefault() {
		return plugin;
	}
}
