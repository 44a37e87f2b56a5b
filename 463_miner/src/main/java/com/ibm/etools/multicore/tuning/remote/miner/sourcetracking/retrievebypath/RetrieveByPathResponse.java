/*
 * Holds the single outcome of RetrieveByPathCommand: OK once the file is fully written, ERROR for
 * a missing repository, branch or path, or an I/O failure.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrievebypath;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class RetrieveByPathResponse implements ITransferObject 
{
	private final SourceTrackingResponse _response;

	public RetrieveByPathResponse(SourceTrackingResponse response) 
	{
		_response = response;

	}
	
	public SourceTrackingResponse getResponse() 
	{
		return _response;
	}
}
