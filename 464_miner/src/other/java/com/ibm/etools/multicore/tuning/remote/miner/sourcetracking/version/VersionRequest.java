/*
 * Carries the repository directory path whose version file the version command reads; the value is
 * passed on unchanged.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

public class VersionRequest implements ITransferObject {

	private final String _repositoryLocation;

	public VersionRequest(String repositoryLocation) {
		_repositoryLocation = repositoryLocation;
	}

	public String getRepositoryLocation() {
		return _repositoryLocation;
	}
}
