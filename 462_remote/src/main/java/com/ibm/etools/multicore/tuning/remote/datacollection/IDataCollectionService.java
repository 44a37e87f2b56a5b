package com.ibm.etools.multicore.tuning.remote.datacollection;

import java.util.List;

/**
 * Service that gathers collected data files into one zip archive.
 */
public interface IDataCollectionService {

	/**
	 * Zips up files (list of absolute path names) into a zip file with
	 * absolute path specified via zipFileName
	 * @param zipFileName
	 * @param fileName
	 * @return true if successful, otherwise false
	 */
	boolean compressFiles(String zipFileName, List<String> fileName);

	/**
	 * Copies files and folders of the host (absolute paths) into a local folder, each under its own
	 * name; false when one could not be copied.
	 */
	boolean copyFiles(java.io.File destFolder, List<String> paths, org.eclipse.core.runtime.IProgressMonitor monitor);
}
