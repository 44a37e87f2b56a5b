/*
 * Writes a DOM node to a Writer as indented XML through a JAXP identity Transformer, then flushes
 * the writer.
 */
package com.ibm.etools.webservice.rt.xml;

import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * DOM2PrettyPrinter
 * Writes a DOM node as indented XML text.
 */
public class DOM2PrettyPrinter {

	public static void serializeAsXML(Node node, Writer writer) {
		try {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
		// OutputKeys.INDENT does not set how many spaces to use, so this processor-specific
		// property sets 2.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2"); //$NON-NLS-1$ //$NON-NLS-2$
		// This sets the encoding in the XML declaration; the Writer decides how the characters
		// become bytes.
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
		transformer.transform(new DOMSource(node), new StreamResult(writer));
		writer.flush();
		} catch (Exception e) {
			// Any failure in factory setup, transform or flush becomes an unchecked exception
			// carrying the original's text.
			throw new IllegalStateException(e.toString());
		}
	}
}
