/*
 * Immutable carrier of a snapshot's arguments: the git directory and project work tree locations,
 * the snapshot id, the file types to match, and two flags, each read back through its getter.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

import java.util.Set;

public class SnapshotRequest implements ITransferObject {

	private final String _repositoryLocation;
	private final String _projectLocation;
	private final String _snapshotId;
	/**
	 * Stored as given with no copy, so later changes the caller makes to this set show through
	 * getFileTypes.
	 */
	private final Set<String> _setFileTypes;
	private final boolean _overwrite;
	private final boolean _recursive;

	public SnapshotRequest(String repositoryLocation, String projectLocation, String snapshotId, Set<String> setFileTypes, boolean overwrite, boolean recursive) {
		_repositoryLocation = repositoryLocation;
		_projectLocation = projectLocation;
		_snapshotId = snapshotId;
		_setFileTypes = setFileTypes;
		_overwrite = overwrite;
		_recursive = recursive;
	}

	public String getRepositoryLocation() {
		return _repositoryLocation;
	}

	public String getProjectLocation() {
		return _projectLocation;
	}

	public String getSnapshotId() {
		return _snapshotId;
	}

	public Set<String> getFileTypes() {
		return _setFileTypes;
	}

	public boolean overwrite() {
		return _overwrite;
	}

	public boolean isRecursive() {
		return _recursive;
	}
}
