/*
 * Schedules one pull job per selected workspace resource, and enables the action only when every
 * selected resource lies in a local-type project and is not in conflict status. selectionChanged
 * lets the superclass record the selection into _selection before scanning it, and run later reads
 * that same field.
 */
package com.ibm.etools.systems.projects.internal.ui.actions;

import com.ibm.etools.systems.projects.core.jobs.PullFilesJob;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class PullActionDelegate extends RemoteReconcilerActionDelegate {

	public PullActionDelegate() {
		super();
	}

	/**
	 * Objects in the selection that are not IResource instances are skipped, and each resource
	 * gets its own job.
	 */
	public void run(IAction action) {
		Iterator iter = _selection.iterator();

		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof IResource) {
				IResource resource = (IResource) obj;
				PullFilesJob job = new PullFilesJob(ProjectsUIResources.RECONCILE_VIEWER_ACTION_PULL, resource);
				job.schedule();
			}
		}
	}

	public void selectionChanged(IAction act, ISelection sel) {

		// Starts enabled, so a selection with no resources leaves the action on; the first failing
		// resource disables it and ends the scan.
		act.setEnabled(true);
		super.selectionChanged(act, sel);

		Iterator iter = _selection.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof IResource) {
				IResource resource = (IResource) obj;
				IProject project = resource.getProject();
				IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
				boolean local = mgr.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL);
				if (!local) {
					act.setEnabled(false);
					return;
				}
				if (mgr.getResourceStatus(resource, false).equals(IRemoteProjectManager.RESOURCE_STATUS_CONFLICT)) {
					act.setEnabled(false);
					return;
				}

			}
		}
	}
}
