package com.ibm.etools.multicore.tuning.remote.sourcetracking;

import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Utility for getting folder locations to be used in source tracking.
 */
@Deprecated
public class SourceTrackingServiceUtil {

	/**
	 * The same folder name is appended to both the local and remote locations, so the two
	 * repositories mirror each other.
	 */
	private static final String SNAPSHOT_DIR = ".snapshot"; //$NON-NLS-1$


	/**
	 * Get the location of the local repository, creating it if it does not exist.
	 */
	public static String getLocalRepositoryLocation(IProject project) {

		File snapshotFolder = project.getWorkingLocation("com.ibm.etools.multicore.tuning.model") //$NON-NLS-1$
				.addTrailingSeparator().append(SNAPSHOT_DIR).toFile();
		// Only the final folder is created. The mkdir result is ignored, so a failed create still
		// returns the path.
		if (!snapshotFolder.exists()) {
			snapshotFolder.mkdir();
		}

		return snapshotFolder.toString();
	}


	/**
	 * Get the location of the remote repository
	 */
	public static String getRemoteRepositoryLocation(IRemoteContext remoteContext) {
		// The remote path is built as the context path plus ".snapshot", then handed to
		// RemoteUtils to be made on the context's host.
		IPath path = new Path(remoteContext.getPath());
		path = path.addTrailingSeparator().append(SNAPSHOT_DIR);
		return RemoteUtils.getAndCreateDefaultTempDir(remoteContext.getHost(), path.toString());

	}
}
