package com.ibm.etools.lmc.server.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An XML document that is read or made anew and then edited: elements are found by tag and
 * attribute, added under the root or under another element, removed, and the document written
 * back out as a stream.
 */
public class XMLFileParser extends XMLFileTraverser {

	public XMLFileParser(InputStream in) {
		super(in);
	}

	/** A new document holding only an empty root element of the given name. */
	public XMLFileParser(String rootName) {
		try {
			document = newBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		document.appendChild(document.createElement(rootName));
	}

	/** The elements of the tag that carry the attribute. */
	public Element[] getElementsByAttributeName(String tagName, String attrName) {
		return withAttribute(getElementsByTagName(tagName), attrName, null);
	}

	/** The elements of the tag under parent that carry the attribute. */
	public Element[] getElementsByAttributeName(Element parent, String tagName, String attrName) {
		return withAttribute(toArray(parent.getElementsByTagName(tagName)), attrName, null);
	}

	/** The elements of the tag whose attribute has the value. */
	public Element[] getElementsByAttrValue(String tagName, String attrName, String value) {
		return withAttribute(getElementsByTagName(tagName), attrName, value);
	}

	/** The elements of the tag under parent whose attribute has the value. */
	public Element[] getElementsByAttrValue(Element parent, String tagName, String attrName, String value) {
		return withAttribute(toArray(parent.getElementsByTagName(tagName)), attrName, value);
	}

	private static Element[] withAttribute(Element[] elements, String attrName, String value) {
		List<Element> list = new ArrayList<Element>();
		for (Element e : elements) {
			if (e.hasAttribute(attrName) && (value == null || value.equals(e.getAttribute(attrName)))) {
				list.add(e);
			}
		}
		return list.toArray(new Element[list.size()]);
	}

	/** Adds <tagName attrName="value"/> as the root's last child. */
	public Element addRootChild(String tagName, String attrName, String value) {
		return addChild(document.getDocumentElement(), tagName, attrName, value);
	}

	/** Adds <tagName attrName="value"/> as parent's last child. */
	public Element addChild(Element parent, String tagName, String attrName, String value) {
		Element child = document.createElement(tagName);
		child.setAttribute(attrName, value);
		parent.appendChild(child);
		return child;
	}

	/** Takes the element out of the document and returns it. */
	public Element removeNode(Element element) {
		Node parent = element.getParentNode();
		if (parent != null) {
			parent.removeChild(element);
		}
		return element;
	}

	/** The document as UTF-8 XML text. */
	public InputStream getDocumentInputStream() {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			t.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			t.transform(new DOMSource(document), new StreamResult(out));
			return new ByteArrayInputStream(out.toByteArray());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
