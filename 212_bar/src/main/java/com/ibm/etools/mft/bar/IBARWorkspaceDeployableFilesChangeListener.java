package com.ibm.etools.mft.bar;

import java.util.Collection;

/**
 * Written (no part holds it): told by BARWorkspaceDeployableFilesManager when workspace files that
 * can be deployed in a broker archive were added or removed.
 */
public interface IBARWorkspaceDeployableFilesChangeListener {

	/** The changed files (IFile), on the UI thread. */
	public void workspaceDeployableFilesChanged(Collection changedFiles);
}
