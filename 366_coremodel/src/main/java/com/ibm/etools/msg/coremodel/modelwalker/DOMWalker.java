package com.ibm.etools.msg.coremodel.modelwalker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Walks the elements of an XML document in document order and hands each one to its listeners
 * (written for the build: the message set caches load their cache files through loadXMLFile and
 * index them as listeners of walkDocument).
 */
public class DOMWalker {

	private final Document fDocument;

	private final List fListeners = new ArrayList();

	public DOMWalker(Document document) {
		fDocument = document;
	}

	public void addListener(IDOMListener listener) {
		if (!fListeners.contains(listener))
			fListeners.add(listener);
	}

	public void removeListener(IDOMListener listener) {
		fListeners.remove(listener);
	}

	/** Calls handleElement of each listener for every element, the document element first. */
	public void walkDocument() {
		if (fDocument != null && fDocument.getDocumentElement() != null)
			walk(fDocument.getDocumentElement());
	}

	private void walk(Element element) {
		for (int i = 0; i < fListeners.size(); i++)
			((IDOMListener) fListeners.get(i)).handleElement(element);
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child.getNodeType() == Node.ELEMENT_NODE)
				walk((Element) child);
	}

	/** The namespace-aware DOM of an XML file. */
	public static Document loadXMLFile(File file) throws Exception {
		InputStream in = new FileInputStream(file);
		try {
			return loadXMLFile(in);
		} finally {
			in.close();
		}
	}

	/** The namespace-aware DOM of an XML stream (the stream is not closed). */
	public static Document loadXMLFile(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse(in);
	}

	public static Document loadXMLFile(String fileName) throws Exception {
		return loadXMLFile(new File(fileName));
	}
}
