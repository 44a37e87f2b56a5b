/*
 * Input of ExportCommand: the repository's git directory, the bundle file to write, and the
 * snapshot ids, each a branch name under refs/heads/. SourceTrackingUtil.exportSnapshots builds
 * it; values are stored as given and not checked.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.util.Set;

public class ExportRequest implements ITransferObject {
	
	private final String _repositoryLocation;
	private final String _exportLocation;
	private final Set<String> _snapshotIds;
	
	public ExportRequest(String repositoryLocation, String exportLocation, Set<String> snapshotIds) {
		_repositoryLocation = repositoryLocation;
		_exportLocation = exportLocation;
		_snapshotIds = snapshotIds;
	}

	public String getRepositoryLocation() {
		return _repositoryLocation;
	}

	public String getExportLocation() {
		return _exportLocation;
	}

	public Set<String> getSnapshotIds() {
		return _snapshotIds;
	}

}
