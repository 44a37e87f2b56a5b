package com.ibm.etools.multicore.tuning.data.xmllite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A light XML document: elements and attributes only (text is dropped). It is read from a file and written back
 * as a string without the XML header.
 */
public class XmlLite {

	private final List<XmlLiteElement> elements = new ArrayList<XmlLiteElement>();

	/** Reads the document of the given file; its top element becomes this document's child element. */
	public void load(String path) throws XmlLiteException {
		elements.clear();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			Element root = builder.parse(new File(path)).getDocumentElement();
			elements.add(convert(root, null));
		} catch (Exception e) {
			throw new XmlLiteException(path + ": " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	/** Reads the document of the given file. */
	public void load(IPath path) throws XmlLiteException {
		load(path.toOSString());
	}

	/** The top element of the given name, or null. */
	public XmlLiteElement getChildElement(String name) {
		for (XmlLiteElement e : elements) {
			if (e.getName().equals(name)) {
				return e;
			}
		}
		return null;
	}

	/** The document's elements, without an XML header. */
	public String getPersistentString() {
		StringBuilder out = new StringBuilder();
		for (XmlLiteElement e : elements) {
			e.write(out, ""); //$NON-NLS-1$
		}
		return out.toString();
	}

	private static XmlLiteElement convert(Element element, XmlLiteElement parent) {
		XmlLiteElement result = new XmlLiteElement(parent, element.getTagName());
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			result.addAttribute(new XmlLiteAttribute(result, a.getName(), a.getValue()));
		}
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				result.addChildElement(convert((Element) n, result));
			}
		}
		return result;
	}
}
