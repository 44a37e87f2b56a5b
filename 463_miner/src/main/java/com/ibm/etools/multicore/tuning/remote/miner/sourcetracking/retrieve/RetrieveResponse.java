/*
 * Immutable result of a retrieval, holding only the status from the shared source-tracking
 * response values.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class RetrieveResponse implements ITransferObject {

    /**
     * The command only ever passes OK or ERROR here.
     */
    private final SourceTrackingResponse _response;

    public RetrieveResponse(SourceTrackingResponse response) {
        _response = response;
    }

    public SourceTrackingResponse getResponse() {
        return _response;
    }
}
