package com.ibm.etools.systems.projects.internal.core.validators;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Checks that a local folder is a mount of a remote folder: a marker file written into the local
 * folder must be seen in the remote folder through the context's file subsystem.
 */
public class UnixMountValidator {

	/**
	 * True when the local folder exists and the marker file written there is found in the remote
	 * context's folder; false otherwise (no folder, no file subsystem, host not reachable).
	 */
	public boolean validate(String localLocation, IRemoteContext remoteContext, IProgressMonitor monitor) {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		monitor.beginTask("", 3); //$NON-NLS-1$
		try {
			File localFolder = new File(localLocation);
			if (!localFolder.isDirectory() || remoteContext == null || remoteContext.getPath() == null
					|| !(remoteContext.getSubSystem() instanceof IRemoteFileSubSystem))
				return false;
			File marker;
			try {
				marker = File.createTempFile(".mountcheck", ".tmp", localFolder); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (IOException e) {
				return false;
			}
			monitor.worked(1);
			try {
				IRemoteFileSubSystem ss = (IRemoteFileSubSystem) remoteContext.getSubSystem();
				String remotePath = remoteContext.getPath();
				String sep = remotePath.endsWith("/") ? "" : "/"; //$NON-NLS-1$ //$NON-NLS-2$
				IRemoteFile remoteMarker = ss.getRemoteFileObject(remotePath + sep + marker.getName(), monitor);
				monitor.worked(1);
				return remoteMarker != null && remoteMarker.exists();
			} catch (Exception e) {
				ProjectsCorePlugin.log(e);
				return false;
			} finally {
				marker.delete();
			}
		} finally {
			monitor.done();
		}
	}
}
