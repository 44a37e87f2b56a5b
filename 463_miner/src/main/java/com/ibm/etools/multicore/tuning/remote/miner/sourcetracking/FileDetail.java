package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking;

import java.io.Serializable;

import org.eclipse.jgit.lib.ObjectId;

/**
 * A class that represents an entry in a git repository
 *
 */

public class FileDetail implements Serializable {
	
	private final String _fileId;
	private final String _path;
	
	public FileDetail(ObjectId objId, String path)
	{
		_fileId = ObjectId.toString(objId);
		_path = path;
	}
	
	/**
	 * @return the file id
	 */
	public String getFileId() {
		return _fileId;
	}
	
	/**
	 * @return the files path in the project
	 */
	public String getPath() {
		return _path;
	}
	
	/**
	 * Overrides equals to check if the files ids are the same
	 */
	@Override
	public boolean equals(Object obj) {
		if ( this== obj )
		{
			return true;
		}
		if (!(obj instanceof FileDetail)){
			return false;
		}
		FileDetail fileDetailOther = (FileDetail) obj;
		if (!fileDetailOther.getFileId().equals(_fileId))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Overrides hashcode to only take the file id into account
	 */
	@Override
	public int hashCode() {
		return _fileId.hashCode();
	}
}
