/*
 * Offers an action on remote files that brings them into their associated local-type projects by
 * pulling them. updateSelection validates the selection, fills two parallel lists with each remote
 * file and its mapped workspace file, and sets the label to Add or Update. run then schedules a
 * pull job for each workspace file recorded by the latest update.
 */
package com.ibm.etools.systems.projects.internal.ui.actions;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.jobs.PullFilesJob;
import com.ibm.etools.systems.projects.core.model.FileTypeElement;
import com.ibm.etools.systems.projects.core.model.IRemoteLocation;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.services.clientserver.search.SystemNonRegexMatcher;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

public class RemoteAddToProjectAction extends SystemBaseAction {

	/**
	 * Filled in step with _localResources: entry i of each list describes the same selected file.
	 */
	protected List<IRemoteFile> _remoteResources = new ArrayList<IRemoteFile>();
	protected List<IFile> _localResources = new ArrayList<IFile>();
	/**
	 * Stays true only while every mapped workspace file seen so far is missing; it picks the Add
	 * label over Update.
	 */
	protected boolean _isAdd = true;

	public RemoteAddToProjectAction(String name, String tooltip, ImageDescriptor imageDescriptor, Shell shell) {
		super(name, tooltip, imageDescriptor, shell);
		allowOnMultipleSelection(true);
	}

	/**
	 * Returns false on an empty selection or on the first element that is not a remote file, is a
	 * folder, has no associated project, or belongs to a project that is closed, non-local or has
	 * no manager; entries added before that point stay in the lists.
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		_isAdd = true;
		_remoteResources.clear();
		_localResources.clear();

		if (selection.size() > 0) {
			List rmtResources = selection.toList();
			for (int s = 0; s < rmtResources.size(); s++) {
				Object selectedObject = rmtResources.get(s);
				if (selectedObject instanceof IRemoteFile) {
					IRemoteFile remoteResource = (IRemoteFile) selectedObject;
					if (!remoteResource.isFile()) {
						return false;
					}
					IFile localResource = null;
					IProject project = ProjectsUtil.findAssociatedProject(remoteResource.getHost(), remoteResource.getAbsolutePath());
					if (project == null) {
						return false;
					}
					IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
					if (mgr != null && project.isOpen() && mgr.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)) {
						IRemoteLocation location = mgr.createRemoteLocation(remoteResource.getHost().getAliasName(),
							remoteResource.getAbsolutePath());
						localResource = (IFile) mgr.getResourceForRemoteLocation(location);
						_remoteResources.add(remoteResource);
						_localResources.add(localResource);

						// For each file type that is marked ignored and whose pattern matches this
						// file's name, the ignored flag on that element is cleared.
						FileTypeElement[] elements = mgr.getPreferenceManager().getFileTypes();
						String fileName = localResource.getName();
						for (int i = 0; i < elements.length; i++) {
							FileTypeElement element = elements[i];
							if (element.isIgnored()) {
								SystemNonRegexMatcher matcher = new SystemNonRegexMatcher(element.getPattern(), true, false);
								if (matcher.match(fileName)) {
									element.setIsIgnored(false);
								}
							}
						}

						// Once any selected file already exists locally, _isAdd turns false and
						// later files keep the Update label; a missing file followed by an
						// existing one ends on Update.
						if (!localResource.exists() && _isAdd) {
							setText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_ADD_TO_PROJECT);
							setToolTipText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_ADD_TO_PROJECT_TOOLTIP);
						} else {
							_isAdd = false;
							setText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_UPDATE_IN_PROJECT);
							setToolTipText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_UPDATE_IN_PROJECT_TOOLTIP);
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Pulls each mapped workspace file in its own job, using the lists from the last
	 * updateSelection call.
	 */
	public void run() {
		for (int i = 0; i < _localResources.size(); i++) {
			IFile file = _localResources.get(i);
			PullFilesJob job = new PullFilesJob(ProjectsUIResources.RECONCILE_VIEWER_ACTION_PULL, file);
			job.schedule();
		}
	}
}
