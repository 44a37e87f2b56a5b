package com.ibm.etools.webtools.wizards;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Entry of the web region wizard framework: the workspace its wizards work in.
 */
public class WebtoolsWizardsPlugin {

	private WebtoolsWizardsPlugin() {
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
}
