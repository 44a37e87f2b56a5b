/*
 * Writes a DOM Document through a JAXP identity Transformer. Both public write methods wrap their
 * stream or writer in a StreamResult and share transform, which XMLDocumentWriterToBuffer also
 * calls to get the text in memory.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

import java.io.OutputStream;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/** Writes XML access documents (requests, responses, settings) as indented UTF-8 XML. */
public class XMLDocumentWriter {

	public static void write(Document doc, OutputStream out) {
		transform(doc, new StreamResult(out));
	}

	public static void write(Document doc, Writer out) {
		transform(doc, new StreamResult(out));
	}

	static void transform(Document doc, Result result) {
		try {
			// A new factory and transformer on each call keeps these static methods free of shared
			// state.
			Transformer t = TransformerFactory.newInstance().newTransformer();
			// For a Writer target this property only sets the encoding in the XML declaration; the
			// characters themselves go to the Writer unchanged.
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			t.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			t.transform(new DOMSource(doc), result);
		} catch (TransformerException e) {
			// Rethrown unchecked, so callers need no throws clause.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
