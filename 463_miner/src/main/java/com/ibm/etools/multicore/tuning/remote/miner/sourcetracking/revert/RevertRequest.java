/*
 * Immutable inputs for RevertCommand: the Git directory, the project directory used as its work
 * tree, and the snapshot name resolved as branch refs/heads/<name>.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.revert;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class RevertRequest implements ITransferObject 
{
	private final String _repositoryLocation;
	private final String _projectLocation;
	private final String _snapshotId;

	public RevertRequest(String repositoryLocation, String projectLocation, String snapshotId) 
	{
	    _repositoryLocation = repositoryLocation;
	    _projectLocation = projectLocation;
		_snapshotId = snapshotId;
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
}
