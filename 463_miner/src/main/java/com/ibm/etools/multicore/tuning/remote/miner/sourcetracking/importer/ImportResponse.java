package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

/**
 * Defines a POJO for an Import Response.
 * 
 *
 */
public class ImportResponse  implements ITransferObject {
	
	/**
	 * Member variable for the response.
	 */
	private final SourceTrackingResponse _response;

	
	/**
	 * The constructor for the class.
	 * @param response Response the the import request. 
	 */	
	public ImportResponse(SourceTrackingResponse response) {
		// This carries only a status, since the import returns no further data.
		_response = response ;
	}

	/**
	 * Get the response object for the import request.
	 * @return The request Response.
	 */
	public SourceTrackingResponse getResponse() {
		return _response ;
	}

}
