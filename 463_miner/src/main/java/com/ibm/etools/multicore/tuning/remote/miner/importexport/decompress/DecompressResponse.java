package com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;

/**
 * The response to the {@link DecompressRequest}, which will be 0 if the decompress 
 * succeeds and -1 if the decompress fails.
 */
public class DecompressResponse implements Serializable, ITransferObject {

	/**
	 * Only these two values are produced by the command; callers compare getVal against them.
	 */
	public static final int OK = 0;
	public static final int ERROR = -1;

	private final int _val;
	
	/**
	 * Create the DecompressResponse 
	 */
	public DecompressResponse(int val) {
		_val = val;
	}
	
	/**
	 * Returns 0 when decompress succeeds, and returns -1 when decompress fails 
	 */
	public int getVal() {
		return _val;
	}
}
