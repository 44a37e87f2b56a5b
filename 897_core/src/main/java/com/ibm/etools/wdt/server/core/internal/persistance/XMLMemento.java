/*
 * Keeps a tree of key/value mementos in one DOM document: createWriteRoot starts an empty tree and
 * loadMemento parses one from a file. Every child is created through, and points back to, the
 * root's document. Values are stored as string attributes and parsed again by the getters. save
 * and saveToFile serialize that shared document, so saving a child memento writes the whole tree,
 * root included.
 */
package com.ibm.etools.wdt.server.core.internal.persistance;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A memento kept as an XML element: values are attributes, children are child elements of the
 * given type. The root is written to and read from a file.
 */
public final class XMLMemento implements IMemento {
	/**
	 * The document that owns every element of this tree; children create their elements through
	 * it, and save writes it whole.
	 */
	private final Document factory;
	private final Element element;

	private XMLMemento(Document document, Element element) {
		this.factory = document;
		this.element = element;
	}

	/** A new root memento whose element has the given type. */
	public static XMLMemento createWriteRoot(String type) throws IOException {
		try {
			Document document = newBuilder().newDocument();
			Element element = document.createElement(type);
			document.appendChild(element);
			return new XMLMemento(document, element);
		}
		catch (Exception e) {
			// Builder configuration and DOM errors surface as an IOException that carries only the
			// message text.
			throw new IOException(e.getMessage());
		}
	}

	/** Reads the root memento of a file written by {@link #saveToFile(String)}. */
	public static IMemento loadMemento(String filename) throws IOException {
		InputStream in = new FileInputStream(filename);
		try {
			Document document = newBuilder().parse(in);
			return new XMLMemento(document, document.getDocumentElement());
		}
		catch (IOException e) {
			// Read failures pass through as they are; only parse errors such as SAXException are
			// wrapped with the file name.
			throw e;
		}
		catch (Exception e) {
			throw new IOException("Could not read " + filename + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		finally {
			// Closes the stream on every path, including a failed parse.
			in.close();
		}
	}

	private static DocumentBuilder newBuilder() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}

	public IMemento createChild(String type) {
		Element child = factory.createElement(type);
		element.appendChild(child);
		return new XMLMemento(factory, child);
	}

	public IMemento getChild(String type) {
		IMemento[] children = getChildren(type);
		// Returns the first matching child in document order, or null when there is none.
		return children.length == 0 ? null : children[0];
	}

	public IMemento[] getChildren(String type) {
		List<IMemento> list = new ArrayList<IMemento>();
		// Only direct children are scanned, not deeper descendants; text and comment nodes are
		// skipped, and names must match exactly.
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(type))
				list.add(new XMLMemento(factory, (Element) n));
		}
		return list.toArray(new IMemento[list.size()]);
	}

	/** @return the value, or null when it is absent or no integer */
	public Integer getInteger(String key) {
		String value = getString(key);
		if (value == null)
			return null;
		try {
			// For example, "12" gives 12, while "12.5" or "" throws and gives null.
			return Integer.valueOf(value);
		}
		catch (NumberFormatException e) {
			return null;
		}
	}

	public String getString(String key) {
		// The DOM getAttribute returns "" for a missing attribute, so hasAttribute is what tells
		// "absent" (null) apart from an empty value.
		return element.hasAttribute(key) ? element.getAttribute(key) : null;
	}

	public Boolean getBoolean(String key) {
		String value = getString(key);
		// Only "true", in any case, gives TRUE; any other stored text, such as "yes", gives FALSE.
		return value == null ? null : Boolean.valueOf(value);
	}

	public void putInteger(String key, int data) {
		element.setAttribute(key, String.valueOf(data));
	}

	public void putString(String key, String data) {
		// A null value leaves any existing attribute unchanged, so putting null cannot clear a
		// key.
		if (data != null)
			element.setAttribute(key, data);
	}

	public void putBoolean(String key, boolean data) {
		element.setAttribute(key, String.valueOf(data));
	}

	public void save(OutputStream out) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			// Serializes the whole document from its root, indented, as UTF-8.
			transformer.transform(new DOMSource(factory), new StreamResult(out));
		}
		catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}

	public void saveToFile(String filename) throws IOException {
		// Opening the stream truncates an existing file before anything is written.
		OutputStream out = new FileOutputStream(filename);
		try {
			save(out);
		}
		finally {
			out.close();
		}
	}
}
