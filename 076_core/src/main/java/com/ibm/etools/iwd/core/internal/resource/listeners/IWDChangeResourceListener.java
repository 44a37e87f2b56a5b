/*
 * On each workspace change, walks the whole delta looking for application model files that arrived
 * by a move. For each one it works out where the old metadata file sits from the model's previous
 * path and, if that file exists, schedules a workspace job. The job moves the metadata to the name
 * derived from the model's new path and rewrites the model location stored inside it. The listener
 * itself changes no resources; all writes happen later in the job.
 */
package com.ibm.etools.iwd.core.internal.resource.listeners;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Keeps an application model's metadata pointing at the model: when a model file is moved or
 * renamed, its metadata file moves along (the workspace moves only the model) and the model
 * location written in it is updated.
 */
public class IWDChangeResourceListener implements IResourceChangeListener {

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		if (delta == null) {
			return;
		}
		try {
			delta.accept(new IResourceDeltaVisitor() {
				public boolean visit(IResourceDelta child) throws CoreException {
					IResource resource = child.getResource();
					// A move shows up as an ADDED delta on the new file with the MOVED_FROM flag
					// set. The REMOVED delta on the old path is ignored, so each move is handled
					// once.
					if (resource.getType() == IResource.FILE && child.getKind() == IResourceDelta.ADDED
							&& (child.getFlags() & IResourceDelta.MOVED_FROM) != 0
							&& ApplicationModelUtil.isAppModelFile((IFile) resource)) {
						modelMoved(child.getMovedFromPath(), (IFile) resource);
					}
					// Returning true descends into every folder, so models nested deep in a
					// project are still found.
					return true;
				}
			});
		} catch (CoreException e) {
			CoreLogger.getDefault().logException(e);
		}
	}

	private void modelMoved(final IPath from, final IFile model) {
		final IFile oldMetadata = ResourcesPlugin.getWorkspace().getRoot().getFile(ApplicationModelUtil.getCorrespondingMetadataFileName(from));
		// If there is no metadata at the old place, there is nothing to move or update.
		if (!oldMetadata.exists()) {
			return;
		}
		// The workspace is locked while listeners run: the update is a job of its own.
		org.eclipse.core.resources.WorkspaceJob job = new org.eclipse.core.resources.WorkspaceJob("IWD application model metadata") { //$NON-NLS-1$
			@Override
			public org.eclipse.core.runtime.IStatus runInWorkspace(org.eclipse.core.runtime.IProgressMonitor monitor) throws CoreException {
				IPath newMetadataPath = ApplicationModelUtil.getCorrespondingMetadataFileName(model.getFullPath());
				// The job runs after the listener, so existence is checked again. The path check
				// avoids moving the file onto itself when the derived metadata path has not
				// changed.
				if (oldMetadata.exists() && !oldMetadata.getFullPath().equals(newMetadataPath)) {
					oldMetadata.move(newMetadataPath, true, monitor);
				}
				// If the metadata cannot be read as a model, nothing is written and the job still
				// reports OK.
				ApplicationModel appModel = ApplicationModelUtil.getMetadataModelForMetadataFile(newMetadataPath);
				if (appModel != null) {
					appModel.setMetadataApplicationModelJSONFileLocation(model.getFullPath().toString());
					appModel.serializeMetadataModelToWorkspaceFile(newMetadataPath, null);
				}
				return org.eclipse.core.runtime.Status.OK_STATUS;
			}
		};
		// The whole root is locked because the metadata may move into a different folder or
		// project.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.schedule();
	}
}
