/*
 * Holds the single outcome of SnapshotCommand: OK after the snapshot commit, ERROR for a missing
 * repository or any caught Git or I/O failure.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class SnapshotResponse implements ITransferObject 
{
	private final SourceTrackingResponse _response;

	public SnapshotResponse(SourceTrackingResponse response) 
	{
		_response = response;

	}
	
	public SourceTrackingResponse getResponse() 
	{
		return _response;
	}
}
