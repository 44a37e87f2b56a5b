/*
 * Carries the integer result of a decompress-all run: DecompressAllCommand returns OK once every
 * entry is extracted, and ERROR for bad input, an entry resolving outside the output directory, or
 * I/O failure.
 */
package com.ibm.etools.multicore.tuning.remote.miner.datacollection.decompress;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;

/**
 * <pre>
 * 
 * DecompressResponse class returned.
 *
 * 0 for OK
 * -1 for ERROR
 * 
 * </pre>
 *
 */
public class DecompressAllResponse implements Serializable, ITransferObject {
	
	public static final int OK = 0;
	public static final int ERROR = -1;
	
	private final int _val;
	
	public DecompressAllResponse(final int val) {
		_val = val;
	}
	
	public int getVal() {
		return _val;
	}
}
