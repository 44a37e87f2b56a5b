// Stand-in for the BPM index framework's namespace reference entry (com.ibm.bpm.index.search.NamespaceRefInfo, the maker's library,
// not served): the namespaces one indexed file references.
package com.ibm.bpm.index.search;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class NamespaceRefInfo extends IndexEntryInfo {

	private final List<NamespaceInfo> referencedNamespaces = new ArrayList<NamespaceInfo>();

	public NamespaceRefInfo(IFile file) {
		super(file);
	}

	public void addReferencedNamespace(NamespaceInfo namespace) {
		referencedNamespaces.add(namespace);
	}

}
