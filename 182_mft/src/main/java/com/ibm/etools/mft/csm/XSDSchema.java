/*
 * Pairs one generated schema document with its target namespace, the prefix other schemas use to
 * refer to it, and the file name assigned to it.
 */
package com.ibm.etools.mft.csm;

import org.jdom.Document;

public class XSDSchema {
	Document document;
	String namespace, prefix, filename;	
	public String getNamespace() {
		return namespace;
	}
	public XSDSchema(Document document,String filename,String namespace,String prefix) {
		super();
		this.document = document;
		this.filename = filename;
		this.namespace = namespace;
		this.prefix = prefix;
	}
	public String getPrefix() {
		return prefix;
	}	
	public Document getDocument() {
		return document;
	}
	public String getFilename() {
		return filename;
	}
}
