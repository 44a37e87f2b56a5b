/*
 * Serializable holder for the decompress result code, which DecompressCommand sets to OK (0) or
 * ERROR (-1).
 */
package com.ibm.etools.multicore.tuning.remote.miner.decompress;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

import java.io.Serializable;

public class DecompressResponse implements Serializable, ITransferObject {

	public static final int OK = 0;
	public static final int ERROR = -1;

	private final int _val;

	public DecompressResponse(int val)
    {
		_val = val;
	}

	public int getVal() {
		return _val;
	}
}
