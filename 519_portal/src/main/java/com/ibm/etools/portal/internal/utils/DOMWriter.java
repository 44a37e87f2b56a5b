package com.ibm.etools.portal.internal.utils;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/** Writes a DOM document as indented UTF-8 XML to a stream. */
public class DOMWriter {
	private final OutputStream stream;

	public DOMWriter(OutputStream stream) {
		this.stream = stream;
	}

	public void printDocument(Document doc) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			t.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			t.transform(new DOMSource(doc), new StreamResult(stream));
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}

	public void close() {
		try {
			stream.close();
		} catch (IOException e) {
			// already closed or unwritable: nothing left to release
		}
	}
}
