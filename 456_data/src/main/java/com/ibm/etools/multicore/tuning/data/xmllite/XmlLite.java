package com.ibm.etools.multicore.tuning.data.xmllite;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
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
public class XmlLite extends XmlLiteElement {

	/** An empty document. */
	public XmlLite() {
		super(null, "#document"); //$NON-NLS-1$
	}


	/** Reads the document of the given file; its top element becomes this document's child element. */
	public boolean load(String path) throws XmlLiteException {
		try {
			return load(new FileInputStream(new File(path)), path);
		} catch (IOException e) {
			throw new XmlLiteException(path + ": " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	/** Reads the document at the URL. */
	public boolean load(URL url) throws XmlLiteException {
		if (url == null) {
			throw new XmlLiteException("null", null); //$NON-NLS-1$
		}
		try {
			return load(url.openStream(), url.toString());
		} catch (IOException e) {
			throw new XmlLiteException(url + ": " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	/** Reads the document of a workspace file; false when the file does not exist. */
	public boolean load(IFile file) throws XmlLiteException {
		if (file == null || !file.exists()) {
			return false;
		}
		try {
			return load(file.getContents(true), file.getFullPath().toString());
		} catch (CoreException e) {
			throw new XmlLiteException(file.getFullPath() + ": " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	private boolean load(InputStream in, String name) throws XmlLiteException {
		removeAllChildElements();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			Element root = builder.parse(in).getDocumentElement();
			addChildElement(convert(root, this));
			return true;
		} catch (Exception e) {
			throw new XmlLiteException(name + ": " + e.getMessage(), e); //$NON-NLS-1$
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}

	/** Reads the document of the given file. */
	public boolean load(IPath path) throws XmlLiteException {
		return load(path.toOSString());
	}

	/** The document's elements, without an XML header. */
	public String getPersistentString() {
		StringBuilder out = new StringBuilder();
		for (XmlLiteElement e : getChildElements()) {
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
