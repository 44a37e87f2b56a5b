package com.ibm.etools.multicore.tuning.remote.miner.importexport.compress;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;

/**
 * The response to the {@link CompressDirectoryRequest} which is  0 when the
 * project folder gets compressed and -1 if the project folder does not get compressed.<br/>
 */
public class CompressDirectoryResponse implements Serializable, ITransferObject {

    
    /**
     * Only these two values are produced by the command; callers compare getVal against them.
     */
    public static final int OK = 0;
    public static final int ERROR = -1;
	
	private final int _val;
	
	
    /**
     * Create the CompressDirectoryResponse
     *
     */
    public CompressDirectoryResponse(int val) {
    	
    	_val = val;

    }

    /**
     * Returns 0 when the project folder gets compressed and -1 if the project
     * folder does not get compressed
     *
     */
    public int getVal() {
        return _val;

    }
}
