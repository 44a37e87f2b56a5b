// Stand-in for the BPM index framework's target namespace entry (com.ibm.bpm.index.search.TargetNamespaceInfo, the maker's library,
// not served): the (target or inline) namespaces one indexed file defines.
package com.ibm.bpm.index.search;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class TargetNamespaceInfo extends IndexEntryInfo {

	private final List<NamespaceInfo> namespaces = new ArrayList<NamespaceInfo>();

	public TargetNamespaceInfo(IFile file) {
		super(file);
	}

	public void addNamespace(NamespaceInfo namespace) {
		namespaces.add(namespace);
	}

	public List<NamespaceInfo> getNamespaces() {
		return namespaces;
	}
}
