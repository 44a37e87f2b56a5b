package com.ibm.etools.j2ee.plugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * J2EE tooling's plug-in services: where the WebSphere runtime plug-in (the stub libraries of the
 * WebSphere Application Server the tools build against) is installed.
 */
public class J2EEPlugin {

	public static final String WAS_RUNTIME_PLUGIN_ID = "com.ibm.etools.websphere.runtime"; //$NON-NLS-1$

	/**
	 * @return the folder of the WebSphere runtime plug-in, or null when it is not installed
	 */
	public static IPath getWASPluginLocation() {
		Bundle bundle = Platform.getBundle(WAS_RUNTIME_PLUGIN_ID);
		if (bundle == null) {
			return null;
		}
		try {
			File file = FileLocator.getBundleFile(bundle);
			return new Path(file.getAbsolutePath());
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Whether the user works in the J2EE development role (preference "developmentRole" of node
	 * com.ibm.etools.j2ee; on unless turned off).
	 */
	public static boolean hasDevelopmentRole() {
		return Platform.getPreferencesService().getBoolean("com.ibm.etools.j2ee", "developmentRole", true, null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** An error status of the J2EE tools (plug-in com.ibm.etools.j2ee) with the message and its cause. */
	public static IStatus newErrorStatus(String message, Throwable exception) {
		return new Status(IStatus.ERROR, "com.ibm.etools.j2ee", IStatus.ERROR, message, exception); //$NON-NLS-1$
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	private static final J2EEPlugin DEFAULT = new J2EEPlugin();

	public static J2EEPlugin getDefault() {
		return DEFAULT;
	}

	/**
	 * The name of the Java source folder of new J2EE projects (preference "javaSourceName" of node
	 * com.ibm.etools.j2ee; "JavaSource" unless set).
	 */
	public String getPreferenceJavaSourceName() {
		return Platform.getPreferencesService().getString("com.ibm.etools.j2ee", "javaSourceName", "JavaSource", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
