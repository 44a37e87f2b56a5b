package com.ibm.etools.multicore.tuning.remote.importexport.host;

import java.util.List;
import java.util.Properties;

/**
 * Host-side import/export operations, with one implementation running in-process and one sending
 * commands to a remote host.
 */
public interface IImportExportHostService {

	/**
	 * Returns the activity properties contained within the archive file.
	 * For any error case, returns an empty list.
	 */
	List<Properties> scanArchive(String archiveFilePath);

	/**
	 * Compresses the external data collection folder.
	 * Returns true for success, false for error.
	 */
	boolean compressExternalDataCollection(String dataFolderPath);
}
