/*
 * Immutable result of a repository initialization, holding only the status from the shared
 * source-tracking response values.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class InitRepositoryResponse implements ITransferObject {

    /**
     * The command only ever passes OK or ERROR here.
     */
    private final SourceTrackingResponse _response;

    public InitRepositoryResponse(SourceTrackingResponse response) {
        _response = response;
    }

    public SourceTrackingResponse getResponse() {
        return _response;
    }
}
