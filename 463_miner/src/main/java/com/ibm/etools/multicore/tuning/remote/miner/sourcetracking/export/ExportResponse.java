/*
 * Result of ExportCommand, holding only OK or ERROR; it carries no reason, so a missing branch and
 * a write failure look the same.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class ExportResponse implements ITransferObject {
	
	private final SourceTrackingResponse _response;
	
	public ExportResponse(SourceTrackingResponse response) {
		_response = response;
	}

	public SourceTrackingResponse getResponse() {
		return _response;
	}

}
