package com.ibm.etools.lmc.server.core.utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An XML document read from a stream (a server's response, a file in the workspace), whose
 * elements are looked up by tag name as written, prefix included (e.g. "atom:id").
 */
public class XMLFileTraverser {

	protected Document document;

	protected XMLFileTraverser() {
	}

	/** Reads the document; a stream that holds no well-formed XML gives an IllegalArgumentException. */
	public XMLFileTraverser(InputStream in) {
		try {
			document = newBuilder().parse(in);
		} catch (Exception e) {
			throw new IllegalArgumentException("Not an XML document: " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	protected static DocumentBuilder newBuilder() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setExpandEntityReferences(false);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		return factory.newDocumentBuilder();
	}

	public Document getDocument() {
		return document;
	}

	/** All elements of the tag, in document order. */
	public Element[] getElementsByTagName(String tagName) {
		return toArray(document.getElementsByTagName(tagName));
	}

	protected static Element[] toArray(NodeList nodes) {
		List<Element> list = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list.toArray(new Element[list.size()]);
	}
}
