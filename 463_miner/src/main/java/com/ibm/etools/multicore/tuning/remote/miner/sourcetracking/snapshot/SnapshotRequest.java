/*
 * Immutable inputs for SnapshotCommand: where the Git directory and project work tree are, which
 * branch name the snapshot is stored under, which files to track, and how an existing snapshot is
 * treated.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.util.Set;

public class SnapshotRequest implements ITransferObject 
{
	private final String _repositoryLocation;
	private final String _projectLocation;
	private final String _snapshotId;
	/**
	 * Both filter sets are passed unchanged to the SourceTrackingUtil helpers that choose the
	 * files to add to, or remove from, the snapshot commit.
	 */
	private final Set<String> _setFileTypes;
        private final Set<String> _setFileNames;
	/**
	 * When true, or when the branch does not exist yet, the snapshot is made by a forced checkout
	 * with both additions and removals; when false, an existing branch only gains newly matched
	 * files.
	 */
	private final boolean _overwrite;
	private final boolean _recursive;

	public SnapshotRequest(String repositoryLocation, String projectLocation, String snapshotId, Set<String> setFileTypes, 
	                       Set<String> setFileNames, boolean overwrite, boolean recursive) 
	{
	    _repositoryLocation = repositoryLocation;
	    _projectLocation = projectLocation;
	    _snapshotId = snapshotId;
            _setFileTypes = setFileTypes;
            _setFileNames = setFileNames;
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
	
	public Set<String> getFileNames() {
	    return _setFileNames;
	}

	public boolean overwrite() {
		return _overwrite;
	}
	
	public boolean isRecursive() {
	    return _recursive;
	}
}
