package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch;

import java.io.Serializable;

import org.eclipse.jgit.lib.ObjectId;

/**
 * Defines a POJO for a file detail. 
 *
 */
public class FileDetail implements Serializable {

	/**
	 * The file object ID.
	 */
	private final String _fileId;

	/**
	 * The path name.
	 */
	private final String _path;

	/**
	 * The constructor for the the class. Takes the object ID as a parameter.
	 * 
	 * @param objId
	 *            An ObjectId value, which represents the file object ID.
	 * @param path
	 *            The path name.
	 */
	public FileDetail(final ObjectId objId, final String path) {
		// The ID is kept as its hex string form, so the detail carries no JGit type once built.
		_fileId = ObjectId.toString(objId);
		_path = path;
	}

	/**
	 * Get the file ID.
	 * 
	 * @return The File ID
	 */
	public String getFileId() {
		return _fileId;
	}

	/**
	 * Get the file path.
	 * 
	 * @return The file path
	 */
	public String getPath() {
		return _path;
	}

	/**
	 * Equality uses the file ID only, so two paths holding identical content count as one detail.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FileDetail)) {
			return false;
		}

		final FileDetail fileDetailOther = (FileDetail) obj;

		if (!fileDetailOther.getFileId().equals(_fileId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same field that equals compares, keeping the two consistent for hash-based
		// sets.
		return _fileId.hashCode();
	}

}
