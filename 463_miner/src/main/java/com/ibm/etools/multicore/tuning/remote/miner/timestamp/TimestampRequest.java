package com.ibm.etools.multicore.tuning.remote.miner.timestamp;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

/**
 * Request to send back the current timestamp from a remote host.
 */
public class TimestampRequest implements ITransferObject {

	// NOOP
}
