package com.ibm.etools.multicore.tuning.remote.miner.importexport.compressexternal;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;

/**
 * The response to the {@link CompressExternalDataRequest} which is  0 when the
 * external data gets compressed and -1 if the external data does not get compressed.<br/>
 */
public class CompressExternalDataResponse  implements Serializable, ITransferObject {

    
    /**
     * Only these two values are produced by the command; callers compare getVal against them.
     */
    public static final int OK = 0;
    public static final int ERROR = -1;
	
	private final int _val;
	
    /**
     * Create the CompressExternalDataResponse
     *
     */
    public CompressExternalDataResponse(int val) {
    	
    	_val = val;

    }

    /**
     * Returns 0 when the external data gets compressed and -1 if the external
     * data does not get compressed
     *
     */
    public int getVal() {
        return _val;

    }
}
