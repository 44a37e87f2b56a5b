package com.ibm.etools.multicore.tuning.remote.sourcelookup;

import java.util.List;
import java.util.Set;

/**
 * Finds source files on a host by name.
 */
public interface ISourceLookupService {

	/**
	 * Searches for the given file names under the base folder.
	 * @param baseFolderPath
	 * @param setFileNames
	 * @param recursive
	 * @return paths of the files found (empty list for error)
	 */
	public List<String> searchSource(String baseFolderPath, Set<String> setFileNames, boolean recursive);

}
