/*
 * Wraps the single status value a snapshot reports, OK or ERROR in the snapshot command, for
 * return to the caller.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants;

public class SnapshotResponse implements ITransferObject {

	private final SourceTrackingConstants.SourceTrackingResponse _response;

	public SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse response) {
		_response = response;
	}

	public SourceTrackingConstants.SourceTrackingResponse getResponse() {
		return _response;
	}
}
