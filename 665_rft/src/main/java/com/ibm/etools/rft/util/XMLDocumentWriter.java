package com.ibm.etools.rft.util;

import java.io.IOException;

import org.w3c.dom.Document;

/**
 * The XML file writer under the name the first version of the plug-in's classes use: see
 * {@link com.ibm.etools.rft.internal.util.XMLDocumentWriter}.
 */
public class XMLDocumentWriter extends com.ibm.etools.rft.internal.util.XMLDocumentWriter {

	public XMLDocumentWriter(Document document, String fileName) throws IOException {
		super(document, fileName);
	}
}
