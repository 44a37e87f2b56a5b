package com.ibm.etools.rsc;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The relational tools' plug-in: the workspace their resources live in.
 */
public class RSCPlugin {

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
}
