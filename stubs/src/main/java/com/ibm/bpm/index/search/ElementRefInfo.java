// Stand-in for the BPM index framework's element reference entry (com.ibm.bpm.index.search.ElementRefInfo,
// the maker's library): an element reference found in the index, known by the referring file.
package com.ibm.bpm.index.search;

import org.eclipse.core.resources.IFile;

public class ElementRefInfo extends IndexEntryInfo {

	public ElementRefInfo(IFile file) {
		super(file);
	}
}
