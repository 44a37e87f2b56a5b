package com.ibm.etools.webservice.consumption.url.model;

/**
 * One entry of the URL service model's schema namespace table (URLRootElement.getNamespaces(),
 * keyed by namespace URI): where the schema of that namespace is found. Written for
 * BuildWSDLModelTask, which imports each non-default namespace from this location.
 */
public class NamespaceTableEntry {
	/** The location URI of the namespace's schema. */
	public String namespaceLocation;
}
