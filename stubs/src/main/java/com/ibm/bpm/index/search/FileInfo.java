// Stand-in for the BPM index framework's file entry (com.ibm.bpm.index.search.FileInfo, the maker's library,
// not served): a referenced file with the properties of the reference.
package com.ibm.bpm.index.search;

import org.eclipse.core.resources.IFile;

import com.ibm.bpm.index.util.Properties;

public class FileInfo {

	private final IFile file;
	private final Properties properties;

	public FileInfo(IFile file, Properties properties) {
		this.file = file;
		this.properties = properties;
	}

	public IFile getFile() {
		return file;
	}

	public Properties getProperties() {
		return properties;
	}
}
