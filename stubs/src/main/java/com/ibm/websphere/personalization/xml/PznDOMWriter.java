/*
 * Stand-in for the personalization runtime's DOM writer (com.ibm.websphere.personalization.xml),
 * which no registry serves: prints a DOM node as UTF-8 XML text (without an XML declaration) to a
 * stream, indented unless canonical output is asked for.
 */
package com.ibm.websphere.personalization.xml;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public class PznDOMWriter {
	private final Writer out;
	private final boolean canonical;

	public PznDOMWriter(OutputStream os, boolean canonical) throws UnsupportedEncodingException {
		this.out = new OutputStreamWriter(os, "UTF8"); //$NON-NLS-1$
		this.canonical = canonical;
	}

	public void print(Node node) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, canonical ? "no" : "yes"); //$NON-NLS-1$ //$NON-NLS-2$
			transformer.transform(new DOMSource(node), new StreamResult(out));
			out.flush();
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
