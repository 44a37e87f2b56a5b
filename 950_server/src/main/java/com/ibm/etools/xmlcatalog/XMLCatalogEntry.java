package com.ibm.etools.xmlcatalog;

/**
 * An entry of an XML catalog: a public or system id (the key) and the URI of the local copy.
 */
public class XMLCatalogEntry {
	private String key;
	private String uri;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getURI() {
		return uri;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}
}
