package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.util.Set;

/**
 * Defines a POJO for a File Search Request.
 * 
 *
 */
public class FileSearchRequest implements ITransferObject {

	/**
	 * Member variable for the repository location.
	 */
	private final String _repositoryLocation;
	
	/**
	 * The location of the project under analysis on the remote side
	 */
	private final String _projectLocation;
	
	
	/**
	 * Member variable for the snapshot ID.
	 */
	private final String _snapshotId;

	/**
	 * Member variable for the file names that have to searched. 
	 */
	private final Set<String> _setFileNames;

	/**
	 * The constructor for the class.
	 * 
	 * @param repositoryLocation Location of the repository for the request.  
	 * @param projectLocation The project location on the remote side.
	 * @param snapshotId The snapshot ID. 
	 * @param setFileNames A set of file names (Strings). 
	 */
	public FileSearchRequest(String repositoryLocation, String projectLocation,
			String snapshotId, Set<String> setFileNames) {
		// The set is stored as given, so later changes by the caller show through getFileNames.
		_repositoryLocation = repositoryLocation;
		_projectLocation = projectLocation;
		_snapshotId = snapshotId;
		_setFileNames = setFileNames;
	}

	/**
	 * Get the repository location for the request. 
	 * @return The repository location.
	 */
	public String getRepositoryLocation() {
		return _repositoryLocation;
	}
	
	/**
	 * Get the project location on the remote side
	 * @return The project location.
	 */
	public String getProjectLocation() {
		return _projectLocation;
	}

	
	/**
	 * Get the snapshot ID for the request.
	 * @return Snapshot ID (String). 
	 */
	public String getSnapshotId() {
		return _snapshotId;
	}

	/**
	 * Get the file names that have to be searched in the given snapshot 
	 * @return The set of file names.
	 */
	public Set<String> getFileNames() {
		// In FileSearchCommand these are bare file names; in FileSearchExtractCommand they are
		// full tree paths.
		return _setFileNames;
	}

	/**
	 * @return the path to export the files in the remote machine
	 */
	public String getExportLocation() {
		// The export location is fixed and relative, so it resolves against the working directory
		// of the remote process.
		return ".par";
	}
}
