package com.ibm.etools.iseries.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;

/**
 * Web project helpers of the IBM i tools (written: only what the web component support calls).
 */
public class PluginUtil {

	/** The context root of the web project (its server context root), "" when it has none. */
	public static String getWebProjectContextRootName(IProject project) {
		String root = project == null ? null : ComponentUtilities.getServerContextRoot(project);
		return root == null ? "" : root;
	}
}
