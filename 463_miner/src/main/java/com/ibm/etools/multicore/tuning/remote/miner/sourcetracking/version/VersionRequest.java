/*
 * Carries the path of the repository directory whose source tracking version VersionCommand
 * reports.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class VersionRequest implements ITransferObject {

	/**
	 * This path is opened as the Git directory itself.
	 */
	private final String _repositoryLocation;

	public VersionRequest(final String repositoryLocation) {
		_repositoryLocation = repositoryLocation;
	}

	public String getRepositoryLocation() {
		return _repositoryLocation;
	}
}
