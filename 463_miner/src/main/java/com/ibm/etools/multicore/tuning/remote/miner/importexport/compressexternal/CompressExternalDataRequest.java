package com.ibm.etools.multicore.tuning.remote.miner.importexport.compressexternal;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;

/**
 * This request is used to compress external data, which takes in a path to the
 * directory in which the external data to be compressed is found. <br/>
 */
public class CompressExternalDataRequest implements Serializable, ITransferObject {

    /**
     * Directory expected to contain a subdirectory whose name starts with "Hotspot_1".
     */
    private final String _directoryPath;

    /**
     * Create the CompressExternalDataRequest
     */
    public CompressExternalDataRequest(String directoryPath) {
    	_directoryPath = directoryPath;
    }

    /**
     * Get Path to the Data Directory 
     */
	public String getDirectoryPath() {
		return _directoryPath;
	}

}
