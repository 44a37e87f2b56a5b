package com.ibm.etools.multicore.tuning.remote.miner.compress;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

import java.io.Serializable;
import java.util.List;

/**
 * This class is a data wrapper around the names of source file(s) to be zipped
 * along with the name of the output zip file.
 *
 */
public class CompressRequest implements Serializable, ITransferObject {

	private final String zipFileName;
	private final List<String> srcFileNames;
	private final char pathSeparator;

	public CompressRequest(
			String zipFileName,
			List<String> srcFileNames,
			char pathSeparator) {

		this.zipFileName = zipFileName;
		this.srcFileNames = srcFileNames;
		this.pathSeparator = pathSeparator;
	}

	public String getZipFileName() {

		return zipFileName;
	}

	public List<String> getSrcFileNames() {

		return srcFileNames;
	}

	public char getPathSeparator() {

		return pathSeparator;
	}
}
