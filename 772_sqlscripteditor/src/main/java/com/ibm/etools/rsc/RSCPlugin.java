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

	/** The relational tools' UI plug-in (its images and texts). */
	public static org.eclipse.core.runtime.Plugin getRSCPlugin() {
		return com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin.getRSCCoreUIPlugin();
	}

	/** The text of the key from the relational tools' UI plug-in's resource bundle. */
	public static String getString(String key) {
		return com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin.getString(key);
	}
}
