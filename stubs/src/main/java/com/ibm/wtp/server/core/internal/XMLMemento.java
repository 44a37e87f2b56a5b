/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.internal, the forerunner of Web Tools' server tools), which no registry serves: saved state as an XML document.
 */
package com.ibm.wtp.server.core.internal;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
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

public final class XMLMemento implements IMemento {

	private Document factory;
	private Element element;

	private XMLMemento(Document document, Element element) {
		this.factory = document;
		this.element = element;
	}

	/** A new memento whose root element has the given name. */
	public static XMLMemento createWriteRoot(String type) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element element = document.createElement(type);
			document.appendChild(element);
			return new XMLMemento(document, element);
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/** The memento read from the stream, or null when it cannot be read. */
	public static IMemento loadMemento(InputStream in) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			return new XMLMemento(document, document.getDocumentElement());
		} catch (Exception e) {
			return null;
		}
	}

	public static IMemento loadMemento(URL url) {
		InputStream in = null;
		try {
			in = url.openStream();
			return loadMemento(in);
		} catch (IOException e) {
			return null;
		} finally {
			close(in);
		}
	}

	/** The memento read from the file; an IOException when the file cannot be read. */
	public static IMemento loadMemento(String filename) throws IOException {
		InputStream in = new FileInputStream(filename);
		try {
			return loadMemento(in);
		} finally {
			close(in);
		}
	}

	private static void close(InputStream in) {
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			// ignore
		}
	}

	public IMemento createChild(String type) {
		Element child = factory.createElement(type);
		element.appendChild(child);
		return new XMLMemento(factory, child);
	}

	public IMemento getChild(String type) {
		IMemento[] children = getChildren(type);
		return children.length == 0 ? null : children[0];
	}

	public IMemento[] getChildren(String type) {
		NodeList nodes = element.getChildNodes();
		List list = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element && type.equals(((Element) node).getNodeName()))
				list.add(new XMLMemento(factory, (Element) node));
		}
		return (IMemento[]) list.toArray(new IMemento[list.size()]);
	}

	public String getName() {
		return element.getNodeName();
	}

	public String getString(String key) {
		return element.hasAttribute(key) ? element.getAttribute(key) : null;
	}

	public int getInteger(String key) {
		try {
			return Integer.parseInt(getString(key));
		} catch (Exception e) {
			return -1;
		}
	}

	public boolean getBoolean(String key) {
		return "true".equals(getString(key));
	}

	public void putString(String key, String value) {
		if (value != null)
			element.setAttribute(key, value);
	}

	public void putInteger(String key, int value) {
		element.setAttribute(key, String.valueOf(value));
	}

	public void putBoolean(String key, boolean value) {
		element.setAttribute(key, value ? "true" : "false");
	}

	public void save(OutputStream out) throws IOException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.transform(new DOMSource(factory), new StreamResult(out));
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}

	/** The document as UTF-8 bytes. */
	public byte[] getContents() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		save(out);
		return out.toByteArray();
	}

	public void saveToFile(String filename) throws IOException {
		OutputStream out = new FileOutputStream(filename);
		try {
			save(out);
		} finally {
			out.close();
		}
	}
}
