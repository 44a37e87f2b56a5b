/*
 * Holds the formatted time text produced by the timestamp command, returned unchanged by its
 * getter.
 */
package com.ibm.etools.multicore.tuning.remote.miner.timestamp;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

public class TimestampResponse implements ITransferObject {

	private final String _timestamp;

	public TimestampResponse(String timestamp) {
		_timestamp = timestamp;
	}

	public String getTimestamp() {
		return _timestamp;
	}
}
