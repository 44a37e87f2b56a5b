/*
 * Immutable result of listing snapshots: a status plus the set of snapshot ids.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.util.Set;

public class ListSnapshotResponse implements ITransferObject {

    private final SourceTrackingResponse _response;
    /**
     * Holds branch names without "refs/heads/" on OK and is null whenever the command reports
     * ERROR, so callers should check the status before reading it.
     */
    private final Set<String> _setSnapshotIds;

    public ListSnapshotResponse(SourceTrackingResponse response, Set<String> setSnapshotIds) {
        _response = response;
        _setSnapshotIds = setSnapshotIds;
    }

    public SourceTrackingResponse getResponse() {
        return _response;
    }

    public Set<String> getSnapshotIds() {
        return _setSnapshotIds;
    }
}
