package com.ibm.etools.systems.files.util;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.subsystems.IRemoteFile;

/**
 * Copies remote files into the workspace (the project RemoteSystemsTempFiles, under the remote
 * path) and workspace files to remote folders. A copy answers what it made, or the text of what
 * went wrong.
 */
public class UniversalFileTransferUtility {

	public static final String TEMP_FILES_PROJECT = "RemoteSystemsTempFiles"; //$NON-NLS-1$

	/**
	 * Copies a remote file into the workspace: the workspace file (IFile), or an error text.
	 */
	public static Object copyRemoteResourceToWorkspace(IRemoteFile remoteFile, IProgressMonitor monitor, Shell shell) {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(TEMP_FILES_PROJECT);
			if (!project.exists())
				project.create(monitor);
			if (!project.isOpen())
				project.open(monitor);
			String path = remoteFile.getAbsolutePath().replace('\\', '/').replace(':', '_');
			IFile file = project.getFile(new Path(path));
			File local = file.getLocation().toFile();
			remoteFile.getParentRemoteFileSubSystem().download(remoteFile, local);
			file.refreshLocal(IResource.DEPTH_ZERO, monitor);
			return file;
		} catch (CoreException e) {
			return e.getMessage();
		} catch (SystemMessageException e) {
			return e.getMessage();
		}
	}

	/**
	 * Copies a workspace file into a remote folder under its own name: the remote file
	 * (IRemoteFile), or an error text.
	 */
	public static Object copyWorkspaceResourceToRemote(IFile file, IRemoteFile targetFolder, IProgressMonitor monitor, Shell shell) {
		try {
			IRemoteFile target = targetFolder.getParentRemoteFileSubSystem().getRemoteFileObject(targetFolder, file.getName());
			targetFolder.getParentRemoteFileSubSystem().upload(file.getLocation().toFile(), target);
			return target;
		} catch (SystemMessageException e) {
			return e.getMessage();
		}
	}
}
