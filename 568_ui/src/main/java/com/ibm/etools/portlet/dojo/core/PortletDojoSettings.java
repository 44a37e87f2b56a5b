package com.ibm.etools.portlet.dojo.core;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.webtools.dojo.core.DojoSettings;

/**
 * The portlet Dojo settings of a web project (the portlet wizard's settings, 553) with the helper class
 * settings the portlet Dojo UI and IPC read: whether JavaScript helper classes are generated, the data grid's
 * JavaScript namespace, whether the IPC script was set up, and the Dojo root.
 */
public class PortletDojoSettings extends com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSettings {

	public static final String GENERATE_HELPER_CLASSES = "generate-helper-classes"; //$NON-NLS-1$
	public static final String GRID_JS_NAMESPACE = "grid-js-namespace"; //$NON-NLS-1$
	public static final String IPC_JS_SPECIFIED = "ipc-js-specified"; //$NON-NLS-1$

	/** Whether helper classes are generated; a CoreException when the project has not stored the choice. */
	public static boolean isGenerateJSClasses(IProject project) throws CoreException {
		String value = getProjectDojoSetting(project, GENERATE_HELPER_CLASSES);
		if (value == null) {
			throw new CoreException(new Status(IStatus.INFO, "com.ibm.etools.portlet.dojo.ui", //$NON-NLS-1$
					GENERATE_HELPER_CLASSES + " is not set")); //$NON-NLS-1$
		}
		return Boolean.parseBoolean(value);
	}

	/** The JavaScript namespace of the generated data grid classes; null when not set. */
	public static String getGridJSNamespace(IProject project) {
		return getProjectDojoSetting(project, GRID_JS_NAMESPACE);
	}

	/** Whether the project's IPC script (namespace) was set up by an event wizard. */
	public static boolean isIPCJSSpecified(IProject project) {
		return Boolean.parseBoolean(getProjectDojoSetting(project, IPC_JS_SPECIFIED));
	}

	/**
	 * The project's Dojo root (see DojoSettings.getDojoRoot) as a URL: a Dojo served from elsewhere
	 * keeps its own URL, one in the workspace gives the file URL of its location; null without the
	 * Dojo facet.
	 */
	public static URL getDojoRoot(IProject project) throws MalformedURLException {
		Object root = DojoSettings.getDojoRoot(project);
		if (root instanceof IPath) {
			return ResourcesPlugin.getWorkspace().getRoot().getLocation().append((IPath) root).toFile().toURI().toURL();
		}
		return (URL) root;
	}
}
