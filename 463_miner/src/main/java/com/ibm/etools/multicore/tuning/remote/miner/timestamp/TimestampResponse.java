/*
 * Carries the remote host's time as text already formatted by TimestampCommand, so no Date object
 * is transferred.
 */
package com.ibm.etools.multicore.tuning.remote.miner.timestamp;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

/**
 * Timestamp from a remote host.
 */
public class TimestampResponse implements ITransferObject {

	private final String _timestamp;

	public TimestampResponse(final String timestamp) {
		_timestamp = timestamp;
	}

	public String getTimestamp() {
		return _timestamp;
	}
}
