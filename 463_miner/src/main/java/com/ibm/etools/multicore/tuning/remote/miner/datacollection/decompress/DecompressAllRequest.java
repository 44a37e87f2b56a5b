package com.ibm.etools.multicore.tuning.remote.miner.datacollection.decompress;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;

/**
 * <pre>
 * 
 * This is a DecompressRequest class sent containing a zip file
 * and the path of a folder where to put all the output
 * 
 * </pre>
 *
 */
public class DecompressAllRequest implements Serializable, ITransferObject {
	
	//Target zip file
	private final String _zipFilePath;
	
	//Target output folder - where to extract the files in the zip file
	private final String _outputDirectory;
	
	/**
	 * <pre>
	 * 
	 * Constructor for DecompressRequest
	 * 
	 * Zip file path is passed in zipFilePathName.
	 * 
	 * Output folder path is passed in outputDirPathName.
	 * 
	 * </pre>
	 * 
	 * @param zipFilePathName - zip file path
	 * @param outputDirPathName - output folder path
	 */		
	public DecompressAllRequest(final String zipFilePathName, final String outputDirPathName) {
		// Both paths are stored unchecked; DecompressAllCommand.invoke validates them.
		_zipFilePath = zipFilePathName;
		_outputDirectory = outputDirPathName;
	}
	
	/**
	 * <pre>
	 * 
	 * Fetches the request zip file path.
	 * 
	 * </pre>
	 * 
	 * @return zip file path
	 */		
	public String getZipFilePath() {
		return _zipFilePath;
	}
	
	/**
	 * <pre>
	 * 
	 * Fetches the output folder path.
	 * 
	 * </pre>
	 * 
	 * @return output folder path
	 */		
	public String getOutputDirectory() {
		return _outputDirectory;
	}
}
