package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Brings the workspace's view of a resource in line with the file system (a file changed or
 * written outside Eclipse, for example by a download), with all its members.
 */
public class SynchronizeWithLocalFileSystem {

	private SynchronizeWithLocalFileSystem() {
	}

	/** Refreshes the resource; a resource that is missing or fails to refresh is logged and left. */
	public static void synch(IResource resource) {
		if (resource == null) {
			return;
		}
		try {
			resource.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			SCLMTeamPlugin.log(IStatus.ERROR, "SynchronizeWithLocalFileSystem", e); //$NON-NLS-1$
		}
	}
}
