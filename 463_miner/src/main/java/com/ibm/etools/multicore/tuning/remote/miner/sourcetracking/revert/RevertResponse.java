/*
 * Holds the single outcome of RevertCommand: OK after a successful checkout, ERROR otherwise.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.revert;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class RevertResponse implements ITransferObject 
{
	private final SourceTrackingResponse _response;

	public RevertResponse(SourceTrackingResponse response) 
	{
		_response = response;

	}
	
	public SourceTrackingResponse getResponse() 
	{
		return _response;
	}
}
