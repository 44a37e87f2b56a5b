// Stand-in for the BPM index framework's qualified name (com.ibm.bpm.index.util.QName, the maker's
// library): a namespace and a local name, compared by both.
package com.ibm.bpm.index.util;

public class QName {

	private final String namespace;
	private final String localName;

	public QName(String namespace, String localName) {
		this.namespace = namespace == null ? "" : namespace;
		this.localName = localName == null ? "" : localName;
	}

	/**
	 * Reads the form toString() writes: "{namespace}local", or a plain local name with no
	 * namespace. An opening brace without a closing one is rejected.
	 */
	public static QName qnameFromString(String qualifiedName) throws IllegalArgumentException {
		if (qualifiedName != null && qualifiedName.startsWith("{")) {
			int index = qualifiedName.indexOf('}');
			if (index == -1)
				throw new IllegalArgumentException("qnameString = " + qualifiedName);
			return new QName(qualifiedName.substring(1, index), qualifiedName.substring(index + 1));
		}
		return new QName(null, qualifiedName);
	}

	public String getNamespace() {
		return namespace;
	}

	public String getLocalName() {
		return localName;
	}

	public boolean equals(Object o) {
		if (!(o instanceof QName))
			return false;
		QName q = (QName) o;
		return namespace.equals(q.namespace) && localName.equals(q.localName);
	}

	public int hashCode() {
		return namespace.hashCode() * 31 + localName.hashCode();
	}

	public String toString() {
		return "{" + namespace + "}" + localName;
	}
}
