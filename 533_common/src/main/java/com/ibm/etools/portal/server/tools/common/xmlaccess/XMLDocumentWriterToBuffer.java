package com.ibm.etools.portal.server.tools.common.xmlaccess;

import java.io.StringWriter;

import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/** Appends an XML access document, as XML text, to a buffer (the body of an HTTP request). */
public class XMLDocumentWriterToBuffer {

	public static void write(Document doc, StringBuffer buffer) {
		StringWriter out = new StringWriter();
		XMLDocumentWriter.transform(doc, new StreamResult(out));
		buffer.append(out.toString());
	}
}
