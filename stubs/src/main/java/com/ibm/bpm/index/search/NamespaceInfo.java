// Stand-in for the BPM index framework's namespace entry (com.ibm.bpm.index.search.NamespaceInfo, the maker's library,
// not served): a namespace with the properties indexed for it.
package com.ibm.bpm.index.search;

import com.ibm.bpm.index.util.Properties;

public class NamespaceInfo {

	private final String namespace;
	private final Properties properties;

	public NamespaceInfo(String namespace, Properties properties) {
		this.namespace = namespace;
		this.properties = properties;
	}

	public String getNamespace() {
		return namespace;
	}

	public Properties getProperties() {
		return properties;
	}
}
