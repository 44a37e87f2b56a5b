package com.ibm.etools.webtools.packagepreferences.packages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * The Java package names the web tools propose for generated code, kept as preferences of the
 * package preferences plug-in (the project's own setting first when a project is given).
 */
public class PackageNamePreferences {

	public static final String PLUGIN_ID = "com.ibm.etools.webtools.packagepreferences"; //$NON-NLS-1$

	/** The package text stored under key; empty when none is stored. */
	public static String getPackageText(String key, IProject project) {
		IScopeContext[] scopes = project == null ? new IScopeContext[] { InstanceScope.INSTANCE }
				: new IScopeContext[] { new ProjectScope(project), InstanceScope.INSTANCE };
		return Platform.getPreferencesService().getString(PLUGIN_ID, key, "", scopes); //$NON-NLS-1$
	}
}
