/*
 * Wraps a JAR file as an index resource whose ordering puts larger files first.
 */
package com.ibm.etools.performance.runtime.index.core.internal;

import com.ibm.etools.performance.indexer.core.IndexResource;

import java.io.File;

/**
 * The index representation of a JAR file
 * 
 *
 */
public class JARIndexResource implements IndexResource {
 
	public JARIndexResource(File res) {
		file = res;
	}
	
	/**
	 * Orders by file length, largest first. A 5 MB file compared with a 2 MB file returns -1, so
	 * it sorts ahead of it. Equal lengths give 0.
	 */
	public int compareTo(IndexResource res) {
		final long thisSize = file.length();
		final long entrySize = res.getFile().length();
		
		int compareResult = 0;
		if( thisSize != entrySize ) {
			if( thisSize < entrySize) {
				compareResult = 1;
			} else {
				compareResult = -1;
			}
		}
		
		return compareResult;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The JAR file
	 */
	private final File file;

}
