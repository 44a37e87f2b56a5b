package com.ibm.etools.multicore.tuning.remote.sourcetracking;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch.FileDetail;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.SourceTrackingVersion;

import java.io.File;
import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 * Source tracking over a snapshot repository; implementations may refuse some operations by
 * returning false.
 */
public interface ISourceTrackingService {

	/**
	 * Initializes the source tracking repository.
	 */
	public boolean initRepository();

	/**
	 * Takes a snapshot of source files with the specified fileTypes and/or
	 * fileNames.
	 * 
	 * @param setFileTypes
	 *            e.g. "c", "cpp", "h", "hpp"
	 * @param setFileNames
	 *            e.g. "project.properties", ".makefile"
	 * @return true on success, false otherwise
	 */
	public boolean snapshot(Set<String> setFileTypes,
			Set<String> setFileNames, String snapshotId, boolean overwrite);

	/**
	 * Retrieves a file from source tracking repository.
	 * 
	 * @param fileId
	 *            : id of the file to be retrieved, e.g. 5c1bdf14-c31a-4979-a28d-d71c4879ed4a
	 * @param localPath
	 *            : file path where the file is to be downloaded, on the local
	 *            system
	 * @return a File object. The caller should check {@link File#exists()}
	 *         because if the file is not created, the file does not exist. If
	 *         any error occurs, this method returns null.
	 */
	public File retrieve(String fileId, String localPath);

	/**
	 * Retrieves a file from source tracking repository, using its relative path
	 * instead of its ID.
	 * 
	 * @param snapshotId
	 *            : id of the snapshot in which the file is, e.g.
	 *            ee7c682-2b27-428b-b5c8-60924fd71e56
	 * @param filePath
	 *            : relative path to the file from the root source tree.
	 * @param localPath
	 *            : local path where the file is to be downloaded.
	 */
	public File retrieveByPath(String snapshotId, String filePath,
			String localPath);

	/**
	 * Retrieves source files from source tracking repository.
	 * 
	 * @param setFileNames
	 *            : set of file names to match, e.g. "FFTRestoredSend.cpp"
	 * @returns set of file details.
	 */
	public Set<FileDetail> fileSearch(String snapshotId,
			Set<String> setFileNames);

	/**
	 * Reverts back to the specified snapshot.
	 * 
	 * @param snapshotId
	 */
	public boolean revert(String snapshotId);

	/**
	 * Exports the current repository to the given location. If any snapshot ids were specified in
	 * setSnapshotIds then only snapshots with those ids will be exported.
	 * 
	 * @param exportLocation
	 * @param setSnapshotIds
	 */
	public boolean export(IFile exportLocation, Set<String> setSnapshotIds);

	/**
	 * Imports a repository to the current repository. If the repository already contains snapshot
	 * then only the snapshot ids specified in setSnapshotIds will be imported.
	 *
	 * @param dstIFile
	 * @param setSnapshotIds
	 */
	public boolean importSnapshots(IFile dstIFile, Set<String> setSnapshotIds);

	/**
	 * Lists all the snapshot ids from a snapshot repository.
	 */
	public Set<String> listSnapshots();

	/**
	 * Returns the version of the source tracking repository.
	 */
	public SourceTrackingVersion version();

}
