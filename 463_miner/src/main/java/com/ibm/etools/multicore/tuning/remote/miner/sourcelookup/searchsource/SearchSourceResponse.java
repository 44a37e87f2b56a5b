/*
 * Result of a source search: status OK (0) or ERROR (1) and the matched paths. SearchSourceCommand
 * sends ERROR with a null list when the base folder is missing.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcelookup.searchsource;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.util.List;

public class SearchSourceResponse implements ITransferObject {
	
	public static final int OK = 0;
	public static final int ERROR = 1;
	
	private final int _status;
	private final List<String> _listFilePaths;
	
	public SearchSourceResponse(int status, List<String> listFilePaths) {
		_status = status;
		_listFilePaths = listFilePaths;
	}

	public int getStatus() {
		return _status;
	}

	public List<String> getFilePaths() {
		return _listFilePaths;
	}

}
