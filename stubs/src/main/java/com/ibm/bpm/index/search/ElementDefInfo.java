// Stand-in for the BPM index framework's element definition entry (com.ibm.bpm.index.search.ElementDefInfo,
// the maker's library): the element definitions found in the index in one file, known by the file.
package com.ibm.bpm.index.search;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class ElementDefInfo extends IndexEntryInfo {

	private final List<ElementInfo> elements = new ArrayList<ElementInfo>();

	public ElementDefInfo(IFile file) {
		super(file);
	}

	public void addElement(ElementInfo element) {
		elements.add(element);
	}

	public List<ElementInfo> getElements() {
		return elements;
	}
}
