// Stand-in for the maker's structured editing utilities (com.ibm.sed.util): the shared XML helper that
// hands out a DOM document builder and writes a DOM document out as XML text. Built on the JDK's JAXP.
package com.ibm.sed.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public class CommonXML {

	/** A namespace-unaware, non-validating builder; null if the platform cannot make one. */
	public static DocumentBuilder getDocumentBuilder() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			Logger.log(e);
			return null;
		}
	}

	/** Writes the node (normally a whole document) as indented UTF-8 XML to the writer. */
	public static void serialize(Node node, Writer writer) throws IOException {
		serialize(node, new StreamResult(writer));
		writer.flush();
	}

	/** Writes the node (normally a whole document) as indented UTF-8 XML to the stream. */
	public static void serialize(Node node, OutputStream stream) throws IOException {
		serialize(node, new StreamResult(stream));
		stream.flush();
	}

	private static void serialize(Node node, Result result) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.transform(new DOMSource(node), result);
		} catch (TransformerException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
