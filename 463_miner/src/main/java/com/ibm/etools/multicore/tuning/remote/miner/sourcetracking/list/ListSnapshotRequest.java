/*
 * Immutable request naming the git directory whose branches are listed as snapshots.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class ListSnapshotRequest implements ITransferObject {

    private final String _repositoryLocation;

    public ListSnapshotRequest(String repositoryLocation) {
        _repositoryLocation = repositoryLocation;
    }

    public String getRepositoryLocation() {
        return _repositoryLocation;
    }
}
