package com.ibm.etools.multicore.tuning.remote.miner.importexport.compress;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;
import java.util.List;

/**
 * This request is used to compress project folder, which takes in a path to the
 * file in to which the project folder to be compressed and relevant
 * files from the project folder and can be extracted to generate a zip file. <br/>
 */
public class CompressDirectoryRequest implements Serializable, ITransferObject {

    /**
     * Path of the archive to create; null or empty makes the command return ERROR.
     */
    private final String _zipFilePath;
    /**
     * Absolute or relative paths of files and directories to archive; null makes the command
     * return ERROR, and paths that do not exist are skipped.
     */
    private final List<String> _listEntries;
    /**
     * Create the CompressDirectoryRequest
     *
     */
    public CompressDirectoryRequest(String zipFilePath, List<String> listEntries) {
        _zipFilePath = zipFilePath;
        _listEntries = listEntries;
    }

    /**
     * Get Path to the Zip File 
     *
     */
    public String getZipFilePath() {
        return _zipFilePath;
    }
    
    /**
     * Get List of Directory Entries
     *
     */
	public List<String> getEntries() {
		return _listEntries;
	}
}
