/*
 * Pushes pending changes from the current selection: files under the selection go to one files job
 * and folders to one containers job, each filtered to items whose manager status is pending.
 * Selected containers are expanded recursively, so selecting a folder pushes its pending files and
 * its pending subfolders. selectionChanged enables the action only when each selected resource is
 * in a local-type project and is itself pending.
 */
package com.ibm.etools.systems.projects.internal.ui.actions;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.jobs.PushContainersJob;
import com.ibm.etools.systems.projects.core.jobs.PushFilesJob;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class PushActionDelegate extends RemoteReconcilerActionDelegate {

	public PushActionDelegate() {
		super();
	}

	public void run(IAction action) {
		List<IResource> _resources = new ArrayList<IResource>();

		Iterator iterator = _selection.iterator();
		while (iterator.hasNext()) {
			// Each selected element is cast to IResource directly, so the selection is expected to
			// hold only resources.
			IResource resource = (IResource) iterator.next();
			_resources.add(resource);
		}

		if (_resources.size() > 0) {
			ArrayList<IFile> collection = new ArrayList<IFile>();
			for (int i = 0; i < _resources.size(); i++) {
				IResource resource = _resources.get(i);
				if (resource instanceof IFile) {
					collection.add((IFile) resource);
				} else {
					// Any resource that is not a file is treated as a container, and its files are
					// gathered into the same list.
					ProjectsUtil.getAllFiles((IContainer) resource, collection);
				}
			}

			if (!collection.isEmpty()) {
				// Walks backwards so removals never shift the entries still to be visited; with
				// three files, removing the one at index 2 leaves indexes 0 and 1 unchanged.
				for (int i = collection.size() - 1; i >= 0; i--) {
					IFile file = collection.get(i);
					IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(file.getProject());
					if (!mgr.getResourceStatus(file, false).equals(IRemoteProjectManager.RESOURCE_STATUS_PENDING)) {
						collection.remove(file);
					}
				}
				// The job is scheduled whenever any file was collected before filtering, even if
				// filtering left the array empty.
				IFile[] files = collection.toArray(new IFile[collection.size()]);
				PushFilesJob job = new PushFilesJob(ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_SELECTED, files);
				job.schedule();
			}

			// Each selected container is added along with its nested containers, so folders are
			// checked separately from the files pushed above.
			ArrayList<IContainer> containerCollection = new ArrayList<IContainer>();
			for (int i = 0; i < _resources.size(); i++) {
				IResource resource = _resources.get(i);
				if (resource instanceof IContainer) {
					containerCollection.add((IContainer) resource);
					ProjectsUtil.getAllContainers((IContainer) resource, containerCollection);
				}
			}

			for (int i = containerCollection.size() - 1; i >= 0; i--) {
				IContainer container = containerCollection.get(i);
				IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(container.getProject());
				// A folder is dropped if it is not pending or if its manager marks it as an
				// ignored folder.
				if (!mgr.getResourceStatus(container, false).equals(IRemoteProjectManager.RESOURCE_STATUS_PENDING)
					|| mgr.isIgnoreFolder(container)) {
					containerCollection.remove(container);
				}
			}

			if (containerCollection.size() > 0) {
				IContainer[] containers = containerCollection.toArray(new IContainer[containerCollection.size()]);
				PushContainersJob job = new PushContainersJob(ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_DELTA, containers);
				job.schedule();
			}
		}
	}

	public void selectionChanged(IAction act, ISelection sel) {

		// Same checks as the pull action, except each resource must be pending rather than merely
		// not in conflict.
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
				if (!mgr.getResourceStatus(resource, false).equals(IRemoteProjectManager.RESOURCE_STATUS_PENDING)) {
					act.setEnabled(false);
					return;
				}
			}
		}
	}


}
