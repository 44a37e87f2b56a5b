/*
 * Input of SearchSourceCommand: the folder to start in, the exact file names to match (no paths or
 * wildcards), and whether subfolders are searched. All three are set at construction.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcelookup.searchsource;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.util.Set;

public class SearchSourceRequest implements ITransferObject {
	
	private final String _baseFolderPath;
	private final Set<String> _setFileNames;
	private final boolean _recursive;
	
	public SearchSourceRequest(String baseFolderPath, Set<String> setFileNames, boolean recursive) {
		_baseFolderPath = baseFolderPath;
		_setFileNames = setFileNames;
		_recursive = recursive;
	}

	public String getBaseFolderPath() {
		return _baseFolderPath;
	}

	public Set<String> getFileNames() {
		return _setFileNames;
	}

	public boolean isRecursive() {
		return _recursive;
	}

}
