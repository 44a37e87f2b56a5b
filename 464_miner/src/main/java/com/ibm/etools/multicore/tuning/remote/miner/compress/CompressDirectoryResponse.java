/*
 * Holds the result code of a directory compress; CompressDirectoryCommand sets only OK (0) on
 * success or ERROR (-1) on any failure.
 */
package com.ibm.etools.multicore.tuning.remote.miner.compress;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

import java.io.Serializable;

public class CompressDirectoryResponse implements Serializable, ITransferObject {

	public static final int OK = 0;
	public static final int ERROR = -1;

	private final int _val;

	public CompressDirectoryResponse(int val)
    {
		_val = val;
	}

	public int getVal() {

		return _val;
	}
}
