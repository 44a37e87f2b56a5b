package com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

/**
 * The response to the {@link CompressRequest}: the return code of {@link CompressCommand},
 * 0 when the zip file was written, -1 when a source or target file was not found, -2 on another
 * I/O error, -3 for a bad request or an existing zip file that could not be replaced.
 */
public class CompressResponse implements ITransferObject {

	private final int _val;

	public CompressResponse(int val) {
		_val = val;
	}

	/**
	 * @return the return code, 0 on success
	 */
	public int getVal() {
		return _val;
	}
}
