// Stand-in for the BPM index framework's index entry (com.ibm.bpm.index.search.IndexEntryInfo, the
// maker's library): an entry found in the index, known by the file it was indexed from.
package com.ibm.bpm.index.search;

import org.eclipse.core.resources.IFile;

public class IndexEntryInfo {

	private final IFile file;

	public IndexEntryInfo(IFile file) {
		this.file = file;
	}

	public IFile getFile() {
		return file;
	}
}
