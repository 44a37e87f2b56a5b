// Stand-in for the BPM index framework's element reference entry (com.ibm.bpm.index.search.ElementRefInfo,
// the maker's library): the element references found in the index in one referring file: for each
// source element of the file, the element definitions it refers to (each target as an ElementInfo
// with the properties of the reference, held in one ElementDefInfo of the file per source).
package com.ibm.bpm.index.search;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;

import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QNamePair;

public class ElementRefInfo extends IndexEntryInfo {

	private final Map<QNamePair, List<ElementDefInfo>> references = new LinkedHashMap<QNamePair, List<ElementDefInfo>>();

	public ElementRefInfo(IFile file) {
		super(file);
	}

	/** Adds a reference from the source element to the target element, with its properties. */
	public void addReference(QNamePair source, QNamePair target, Properties properties) {
		List<ElementDefInfo> targets = references.get(source);
		if (targets == null) {
			targets = new ArrayList<ElementDefInfo>();
			targets.add(new ElementDefInfo(getFile()));
			references.put(source, targets);
		}
		targets.get(0).addElement(new ElementInfo(target, properties));
	}

	public Map<QNamePair, List<ElementDefInfo>> getReferences() {
		return references;
	}
}
