package com.ibm.etools.mft.uri.search;

import org.eclipse.core.resources.IProject;

/**
 * A workspace project searched as the plugin it stands for (a user-defined node project being
 * simulated): its files are found both by their platform:/resource and by their
 * platform:/plugin/&lt;plugin id&gt; URIs.
 */
public class WorkspacePluginSearchRoot extends WorkspaceSearchRoot {

	private final String fPluginId;

	public WorkspacePluginSearchRoot(IProject project, String pluginId) {
		super(project);
		fPluginId = pluginId;
	}

	public String getPluginId() {
		return fPluginId;
	}

	public boolean containsAbsUri(String absUri) {
		if (super.containsAbsUri(absUri))
			return true;
		String prefix = "platform:/plugin/" + fPluginId + "/"; //$NON-NLS-1$ //$NON-NLS-2$
		return fPluginId != null && absUri.startsWith(prefix);
	}
}
