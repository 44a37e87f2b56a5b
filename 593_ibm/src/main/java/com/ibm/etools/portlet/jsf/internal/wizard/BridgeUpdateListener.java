/*
 * Registers one workspace listener for post-change events. For each project delta that is an
 * addition or has the open flag, it hands the project to the shared bridge update job.
 */
package com.ibm.etools.portlet.jsf.internal.wizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;

/** Queues projects that are added to or opened in the workspace for the bridge update check. */
public class BridgeUpdateListener implements IResourceChangeListener {

	private static BridgeUpdateListener installed;

	/**
	 * The synchronized null check means repeated calls register only one listener.
	 */
	public static synchronized void install() {
		if (installed == null) {
			installed = new BridgeUpdateListener();
			ResourcesPlugin.getWorkspace().addResourceChangeListener(installed, IResourceChangeEvent.POST_CHANGE);
		}
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		if (delta == null)
			return;
		// Only the direct children of the root delta are looked at; deltas of non-project
		// resources are skipped.
		for (IResourceDelta child : delta.getAffectedChildren()) {
			if (child.getResource().getType() != IResource.PROJECT)
				continue;
			// The OPEN flag is set when a project is opened and also when it is closed; the job
			// later skips closed projects through isAccessible.
			boolean opened = (child.getFlags() & IResourceDelta.OPEN) != 0;
			if (child.getKind() == IResourceDelta.ADDED || opened)
				BridgeUpdateJob.getSingletonJob().addProject((IProject) child.getResource());
		}
	}
}
