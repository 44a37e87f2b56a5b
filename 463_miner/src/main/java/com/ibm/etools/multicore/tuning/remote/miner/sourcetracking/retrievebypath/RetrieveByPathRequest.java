/*
 * Immutable inputs for RetrieveByPathCommand: the Git directory to open, the snapshot name that
 * becomes the branch refs/heads/<name>, the path looked up in that branch's commit tree, and the
 * local file the content is written to.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrievebypath;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class RetrieveByPathRequest implements ITransferObject 
{
	private final String _repositoryLocation;
	private final String _snapshotId;
        private final String _filePath;
        private final String _outputLocation;

	public RetrieveByPathRequest(String repositoryLocation, 
	        String snapshotId, String filePath, String outputLocation) 
	{
	    _repositoryLocation = repositoryLocation;
		_snapshotId = snapshotId;
        _filePath = filePath;
        _outputLocation = outputLocation;
	}
	
	public String getRepositoryLocation() {
		return _repositoryLocation;
	}
	
	public String getSnapshotId() {
		return _snapshotId;
	}
        
        public String getFilePath() {
            return _filePath;
        }
	
        public String getOutputLocation() {
            return _outputLocation;
        }
}
