package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.util.Set;

/**
 * Defines a POJO for an Import Request.
 * 
 *
 */
public class ImportRequest implements ITransferObject {

	/**
	 * Member variable for the repository location.
	 */
	private final String _repositoryLocation;
	
	/** 
	 * Member variable for the location of the repository to be imported in the remote machine 
	 */
	private final String _importLocation;

	/**
	 * Member variable for a set of snapshot IDs that have to be imported. 
	 */
	private final Set<String> _snapshotIds;

	/**
	 * The constructor for the class.
	 * @param repositoryLocation Location of the repository for the request.  
	 * @param importLocation Location of the repository to be imported.
	 * @param snapshotIds A set of snapshots that have to be imported. 
	 */
	public ImportRequest(String repositoryLocation, String importLocation, Set<String> snapshotIds) {
		// The snapshot set is stored as given; an empty set builds no ref specs.
		_repositoryLocation = repositoryLocation;
		_importLocation = importLocation;
		_snapshotIds = snapshotIds;
	}

	/**
	 * Get the repository location for the request. 
	 * @return The repository location.
	 */
	public String getRepositoryLocation() {
		return _repositoryLocation;
	}
	
	/**
	 * Get the location of the repository to be imported. 
	 * @return The import location.
	 */
	public String getImportLocation() {
		// This must name a readable bundle file on the remote machine, since it is opened directly
		// as a file stream.
		return _importLocation;
	}

	
	/**
	 * Get the snapshot IDs. 
	 * @return The set of snapshot IDs
	 */
	public Set<String> getSnapshotIds() {
		return _snapshotIds;
	}

}
