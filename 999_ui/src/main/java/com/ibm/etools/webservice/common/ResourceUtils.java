package com.ibm.etools.webservice.common;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Workspace resource helpers of the web service tools.
 */
public class ResourceUtils {

	/**
	 * The root of the workspace.
	 */
	public static IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}
}
