package com.ibm.etools.rft.internal.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes an XML document to a file (UTF-8, indented): constructing the writer writes the file,
 * creating its folder if need be.
 */
public class XMLDocumentWriter {

	public XMLDocumentWriter(Document document, String fileName) throws IOException {
		File file = new File(fileName);
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Cannot create the folder " + parent); //$NON-NLS-1$
		}
		OutputStream out = new FileOutputStream(file);
		try {
			write(document, out);
		}
		finally {
			out.close();
		}
	}

	/**
	 * Writes the document to the stream, which is left open.
	 */
	public static void write(Document document, OutputStream out) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2"); //$NON-NLS-1$ //$NON-NLS-2$
			transformer.transform(new DOMSource(document), new StreamResult(out));
		}
		catch (TransformerException e) {
			IOException io = new IOException("Cannot write the XML document: " + e.getMessage()); //$NON-NLS-1$
			io.initCause(e);
			throw io;
		}
	}
}
