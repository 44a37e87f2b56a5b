/*
 * Serializable request holding only the path of the archive that ScanArchiveCommand opens; the
 * path is set at construction and not checked.
 */
package com.ibm.etools.multicore.tuning.remote.miner.importexport.scanarchive;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;

public class ScanArchiveRequest implements Serializable, ITransferObject {
	
	private final String _archiveFilePath;
	
	public ScanArchiveRequest(String archiveFilePath) {
		_archiveFilePath = archiveFilePath;
	}

	public String getArchiveFilePath() {
		return _archiveFilePath;
	}

}
