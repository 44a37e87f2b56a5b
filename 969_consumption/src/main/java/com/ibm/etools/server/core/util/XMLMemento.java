package com.ibm.etools.server.core.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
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
import org.w3c.dom.NodeList;

import com.ibm.etools.server.core.IMemento;

/**
 * A memento kept as a DOM element: children are child elements, values are attributes. A root is
 * created for writing ({@link #createWriteRoot}) or read from XML ({@link #loadMemento}).
 */
public final class XMLMemento implements IMemento {
	private Document factory;
	private Element element;

	private XMLMemento(Document document, Element element) {
		this.factory = document;
		this.element = element;
	}

	private static DocumentBuilder builder() throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}

	/** A new root memento of the given element name, to fill and write with {@link #getContents()}. */
	public static XMLMemento createWriteRoot(String type) {
		try {
			Document document = builder().newDocument();
			Element element = document.createElement(type);
			document.appendChild(element);
			return new XMLMemento(document, element);
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Reads a memento from an XML stream (closed afterwards); an IllegalArgumentException when the
	 * stream can't be read or holds no well-formed XML.
	 */
	public static IMemento loadMemento(InputStream in) {
		try {
			Document document = builder().parse(in);
			return new XMLMemento(document, document.getDocumentElement());
		} catch (Exception e) {
			throw new IllegalArgumentException("Could not read the XML: " + e.getMessage(), e);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				// ignore
			}
		}
	}

	/** Reads a memento from a file name. */
	public static IMemento loadMemento(String filename) throws IOException {
		return loadMemento(new FileInputStream(filename));
	}

	/** Reads a memento from a URL. */
	public static IMemento loadMemento(URL url) throws IOException {
		return loadMemento(url.openStream());
	}

	public IMemento createChild(String type) {
		Element child = factory.createElement(type);
		element.appendChild(child);
		return new XMLMemento(factory, child);
	}

	public IMemento getChild(String type) {
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element && ((Element) node).getNodeName().equals(type))
				return new XMLMemento(factory, (Element) node);
		}
		return null;
	}

	public IMemento[] getChildren(String type) {
		List list = new ArrayList();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element && ((Element) node).getNodeName().equals(type))
				list.add(new XMLMemento(factory, (Element) node));
		}
		return (IMemento[]) list.toArray(new IMemento[list.size()]);
	}

	public String getString(String key) {
		if (!element.hasAttribute(key))
			return null;
		return element.getAttribute(key);
	}

	public Integer getInteger(String key) {
		String value = getString(key);
		if (value == null)
			return null;
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public Boolean getBoolean(String key) {
		return Boolean.valueOf("true".equals(getString(key)));
	}

	public void putString(String key, String value) {
		if (value == null)
			return;
		element.setAttribute(key, value);
	}

	public void putInteger(String key, int value) {
		element.setAttribute(key, String.valueOf(value));
	}

	public void putBoolean(String key, boolean value) {
		element.setAttribute(key, value ? "true" : "false");
	}

	/** The whole document as UTF-8 XML. */
	public byte[] getContents() throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(factory), new StreamResult(out));
			return out.toByteArray();
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}
}
