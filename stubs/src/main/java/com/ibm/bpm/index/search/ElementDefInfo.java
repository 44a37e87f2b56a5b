// Stand-in for the BPM index framework's element definition entry (com.ibm.bpm.index.search.ElementDefInfo,
// the maker's library): an element definition found in the index, known by its file.
package com.ibm.bpm.index.search;

import org.eclipse.core.resources.IFile;

public class ElementDefInfo extends IndexEntryInfo {

	public ElementDefInfo(IFile file) {
		super(file);
	}
}
