package com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * 
 * This is a CompressRequest class returned to compress files into
 * a zip file.
 * 
 * All files are stored at the same level independently of any directory
 * hierarchy in the original file paths.
 * 
 * </pre>
 *
 */
public class CompressRequest implements Serializable, ITransferObject {
	
	/**
	 * Both fields are stored exactly as passed; null values are only rejected later by
	 * CompressCommand.invoke.
	 */
	private final String zipFileName;
	private final List <String> srcFileNames; /** instead of using File */
	
	/**
	 * <pre>
	 * 
	 * Constructor for CompressRequest.
	 * 
	 * Target zip file passed by zipFileName.
	 * 
	 * Source files to compress passed through srcFileNames.
	 * 
	 * </pre>
	 * 
	 * @param zipFileName - target zip file
	 * @param srcFileNames - source files to compress
	 */
	public CompressRequest(final String zipFileName, final List<String> srcFileNames) {
		// The list reference is kept as given rather than copied, so changes the caller makes
		// afterwards are visible to the command.
		this.zipFileName = zipFileName;
		this.srcFileNames = srcFileNames;
	}
	
	/**
	 * <pre>
	 * 
	 * Fetches the target zip file name.
	 * 
	 * </pre>
	 * 
	 * @return zip file name
	 */
	public String getZipFileName() {
		return zipFileName;
	}
	
	/**
	 * <pre>
	 * 
	 * Fetches the source file names.
	 * 
	 * </pre>
	 * 
	 * @return source file names
	 */
	public List<String> getSrcFileNames() {
		return srcFileNames;
	}
}
