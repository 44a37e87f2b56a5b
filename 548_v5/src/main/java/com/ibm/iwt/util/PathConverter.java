package com.ibm.iwt.util;

import org.eclipse.core.runtime.Path;

/**
 * Workspace path names (old web tooling utility, in no part; written for the portal import/export commands
 * that turn the container name typed in their pages into a workspace path).
 */
public class PathConverter {

	/**
	 * The container name as an absolute workspace path ("proj/folder" gives "/proj/folder"); a null or
	 * blank name gives "".
	 */
	public static String toAbsolutePath(String containerName) {
		if (containerName == null || containerName.trim().length() == 0)
			return ""; //$NON-NLS-1$
		return new Path(containerName.trim()).makeAbsolute().toString();
	}
}
