package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.util.Set;

/**
 * Defines a POJO for a File Search Response.
 * 
 *
 */
public class FileSearchResponse  implements ITransferObject {
	
	/**
	 * Member variable for the response.
	 */
	private final SourceTrackingResponse _response;

	/**
	 * Member variable for the set of retrieved file details object.
	 */
	private final Set<FileDetail> _setFileDetails;
	
	/**
	 * The constructor for the class.
	 * @param response Response to the file search request. 
	 * @param setFileDetails Set of retrieved file details object.
	 */	
	public FileSearchResponse(SourceTrackingResponse response, Set<FileDetail> setFileDetails) {
		// The detail set is null whenever the response is an error, and also for extract results.
		_response = response ;
		_setFileDetails = setFileDetails ;
	}

	/**
	 * Get the response object for the file search request.
	 * @return The request Response.
	 */
	public SourceTrackingResponse getResponse() {
		return _response ;
	}

	/**
	 * Returns null for error responses, so callers should check getResponse first.
	 */
	public Set<FileDetail> getRetrievedFileDetails() {
		return _setFileDetails ;
	}
}
