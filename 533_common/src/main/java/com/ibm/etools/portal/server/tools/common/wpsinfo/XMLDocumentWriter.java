package com.ibm.etools.portal.server.tools.common.wpsinfo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;

/** Writes the server information document on construction, to a stream or to a file path. */
public class XMLDocumentWriter extends com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentWriter {

	public XMLDocumentWriter(Document doc, OutputStream os) {
		super(doc, os);
	}

	public XMLDocumentWriter(Document doc, String path) throws FileNotFoundException {
		super(doc, new FileOutputStream(path));
	}
}
