/*
 * Written for this build: a configurable property of a compiled message flow, known by its URI
 * "<flow>#<property>" (a flow property: user-defined) or "<flow>#<node>.<property>" (a node's),
 * with the type of its node.
 */
package com.ibm.etools.mft.bar.cmf;

public class CMFConfigurableProperty {

	private final String fUri;
	private final String fNodeType;

	public CMFConfigurableProperty(String uri, String nodeType) {
		fUri = uri;
		fNodeType = nodeType;
	}

	public String getUri() {
		return fUri;
	}

	/** The type of the property's node (e.g. ComIbmMQInput), or null for a flow property. */
	public String getNodeName() {
		return fNodeType;
	}

	/** "<flow>#<node>" for a node's property, "<flow>" for a flow property. */
	public String getFullNodeName() {
		int hash = fUri.indexOf('#');
		int dot = fUri.lastIndexOf('.');
		if (hash < 0) return fUri;
		return dot > hash ? fUri.substring(0, dot) : fUri.substring(0, hash);
	}

	/** The property's own name (after the node name, or after '#'). */
	public String getPropertyName() {
		int hash = fUri.indexOf('#');
		int dot = fUri.lastIndexOf('.');
		return fUri.substring(Math.max(hash, dot) + 1);
	}

	/** A flow's own (user-defined) property: no node name in its URI. */
	public boolean isUserDefined() {
		int hash = fUri.indexOf('#');
		return hash >= 0 && fUri.indexOf('.', hash) < 0;
	}
}
