package com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;
import java.util.List;

/**
 * This request is used to decompress the given file data to the output directory.
 * A List of files to be decompressed and the output directory should be passed.<br/>
 */
public class DecompressRequest implements Serializable, ITransferObject {

	private final String _zipFilePath;
	private final String _outputDirectory;
	/**
	 * Prefixes of zip entry names to extract; an empty list extracts nothing but still returns OK.
	 */
	private final List<String> _listZipEntries;

	/**
	 * Create the DecompressRequest
	 */
	public DecompressRequest(String zipFilePath, String outputDirectory, List<String> listZipEntries) {
		// All three values are required; a null one makes the command return ERROR.
		_zipFilePath = zipFilePath;
		_outputDirectory = outputDirectory;
		_listZipEntries = listZipEntries;
	}
	
	public String getZipFilePath() {
		return _zipFilePath;
	}
	
	public String getOutputDirectory() {
		return _outputDirectory;
	}
	
	public List<String> getZipEntries() {
		return _listZipEntries;
	}
}
