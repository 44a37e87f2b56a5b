/*
 * Keeps per-portlet name/value properties in an XML file at the project root. The file's root
 * portlet-properties holds portlet elements keyed by a name attribute. Each portlet element holds
 * property elements, each with name and value children. The document and the matched portlet
 * element are loaded or built lazily and then cached in fields. Lookups with create false never
 * add anything, while setProperty builds any missing document, portlet or property node. Changes
 * stay in memory until save() serialises the document with indentation and writes it through the
 * workspace file API.
 */
package com.ibm.etools.portlet.properties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PortletMetaPropertiesStore {

	public static final String PORTLET_PROPERTIES_FILE = ".portletProperties"; //$NON-NLS-1$
	
	private static final String PORTLET_PROPERTIES = "portlet-properties"; //$NON-NLS-1$
	private static final String PORTLET = "portlet"; //$NON-NLS-1$
	private static final String PROPERTY = "property"; //$NON-NLS-1$
	private static final String NAME = "name";  //$NON-NLS-1$
	private static final String VALUE = "value";  //$NON-NLS-1$
		
	private IFile file;
	private String portletName;
	private Document document;
	private Element portletElement;
	
	/**
	 * With a null component the file stays null, so getDocument returns null and save does
	 * nothing.
	 */
	public PortletMetaPropertiesStore(IVirtualComponent component, String portletName) {
		if (component != null) {
			IProject project = component.getProject();
			this.file = project.getFile(PORTLET_PROPERTIES_FILE);
		}
		this.portletName = portletName;
	}
	
	/**
	 * Uses create false, so a missing file, portlet or property returns null without building any
	 * nodes.
	 */
	public String getProperty(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		Element propertyElement = getPropertyElement(name, false);
		if (propertyElement == null) {
			return null;
		}
		Element valueElement = getChildElement(propertyElement, VALUE);
		if (valueElement == null) {
			return null;
		}
		return getElementValue(valueElement);
	}
	
	public void setProperty(String name, String value) {
		if (name == null || name.length() == 0) {
			return;
		}
		// Passing true adds the document, portlet and property elements when they are absent.
		Element propertyElement = getPropertyElement(name, true);
		Element valueElement = getChildElement(propertyElement, VALUE);
		if (valueElement != null) {
			// Always removing the current first child clears the value element's children one by
			// one until none remain.
			Node child = valueElement.getFirstChild();
			while (child != null) {
				valueElement.removeChild(child);
				child = valueElement.getFirstChild();
			}
			if (value != null && value.length() > 0) {
				valueElement.appendChild(valueElement.getOwnerDocument().createTextNode(value));
			}
		}
		else {
			valueElement = propertyElement.getOwnerDocument().createElement(VALUE);
			if (value != null && value.length() > 0) {
				valueElement.appendChild(valueElement.getOwnerDocument().createTextNode(value));
			}
			propertyElement.appendChild(valueElement);
		}
	}

	public void removeProperty(String name) {
		if (name == null || name.length() == 0) {
			return;
		}
		// With create false, a non-null result means getPortletElement has already set
		// portletElement, which the emptiness check below relies on.
		Element propertyElement = getPropertyElement(name, false);
		if (propertyElement == null) {
			return;
		}
		removeElement(propertyElement);
		// removeElement also strips the text siblings on each side. For example, an indented
		// portlet holding only whitespace, property, whitespace ends up with no children, so the
		// portlet is removed and the cache cleared.
		if (!portletElement.hasChildNodes()) {
			removeElement(portletElement);
			portletElement = null;;
		}
	}

	/**
	 * Without a loaded document nothing is written, so a store that was only read from never
	 * touches the file. All failures are swallowed, and callers get no signal.
	 */
	public void save() {
		if (document == null || file == null) {
			return;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				Source source = new DOMSource(document);
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				// Setting an output key the transformer does not recognise throws
				// IllegalArgumentException, which is ignored so serialisation still runs without
				// indentation.
				try {
					transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
					transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				catch (IllegalArgumentException e) {
					// ignore
				}
				transformer.transform(source, new StreamResult(out));
			}
			catch (TransformerFactoryConfigurationError e) {
				// ignore
			}
			catch (TransformerException e) {
				// ignore
			}
			out.flush();
			out.close();
			// The serialised bytes are written with force true. setContents also keeps local
			// history for an existing file.
			ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists()) {
				file.setContents(in, true, true, null);
			}
			else {
				file.create(in, true, null);
			}
			in.close();
		}
		catch (CoreException e) {
			// ignore
		}
		catch (IOException e) {
			// ignore
		}
	}
	
	public IFile getFile() {
		return file;
	}
	
	/**
	 * A cached document is returned whatever create is. A missing file gives null when create is
	 * false. When create is true, a new in-memory document with a portlet-properties root is
	 * built, and it reaches disk only through save. A parse or configuration failure leaves the
	 * document null.
	 */
	private Document getDocument(boolean create) {
		if (document != null) {
			return document;
		}
		if (file == null) {
			return null;
		}
		if (!file.exists()) {
			if (!create) {
				return null;
			}
			try {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				Element documentElement = document.createElement(PORTLET_PROPERTIES);
				document.appendChild(documentElement);
			}
			catch (ParserConfigurationException e) {
				// ignore
			}
			catch (FactoryConfigurationError e) {
				// ignore				
			}
		}
		else {
			IPath path = file.getLocation();
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				try {
					// no DTDs, so no external entities are resolved
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
				}
				catch (ParserConfigurationException e) {
					// parser does not support the feature
				}
				// Parses from the file's filesystem location, not through the workspace resource.
				document = factory.newDocumentBuilder().parse(new File(path.toString()));
				Element documentElement = document.getDocumentElement();
				// Ensures a root exists for new portlet elements to be added under.
				if (documentElement == null) {				
					documentElement = document.createElement(PORTLET_PROPERTIES);
					document.appendChild(documentElement);				
				}
			}
			catch (SAXException e) {
				// ignore
			}
			catch (IOException e) {
				// ignore
			}
			catch (ParserConfigurationException e) {
				// ignore
			}
			catch (FactoryConfigurationError e) {
				// ignore				
			}
		}
		return document;
	}
	
	/**
	 * getElementsByTagName matches portlet elements at any depth. The trimmed name attribute must
	 * equal portletName exactly, and the first match is cached.
	 */
	private Element getPortletElement(boolean create) {
		if (portletElement != null) {
			return portletElement;
		}
		if (getDocument(create) == null) {
			return null;
		}
		NodeList portletList = document.getElementsByTagName(PORTLET);
		int l = portletList != null ? portletList.getLength() : 0;
		for (int i = 0; i < l; i++) {
			Element element = (Element)portletList.item(i);
			if (!element.hasAttribute(NAME)) {
				continue;
			}
			String name = element.getAttribute(NAME).trim();
			if (name.equals(portletName)) {
				this.portletElement = element;
				return portletElement;
			}
		}
		if (!create) {
			return null;
		}
		// A new portlet element is appended under the document root.
		portletElement = document.createElement(PORTLET);
		portletElement.setAttribute(NAME, portletName);
		appendElement(document.getDocumentElement(), portletElement);
		return portletElement;
	}

	/**
	 * Only direct property children of the portlet element are scanned. Each one's name child text
	 * is trimmed and compared with the untrimmed name argument. A newly created property gets only
	 * a name child, and setProperty adds the value.
	 */
	private Element getPropertyElement(String name, boolean create) {
		if (getPortletElement(create) == null) {
			return null;
		}
		NodeList propertyList = portletElement.getChildNodes();
		int l = propertyList != null ? propertyList.getLength() : 0;
		for (int i = 0; i < l; i++) {
			Node node = propertyList.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equals(PROPERTY)) {
				continue;
			}
			Element propertyElement = (Element)node;
			Element nameElement = getChildElement(propertyElement, NAME);
			if (nameElement != null) {
				String v = getElementValue(nameElement);
				if (v != null && v.trim().equals(name)) {
					return propertyElement;
				}
			}
		}
		if (!create) {
			return null;
		}
		Element property = document.createElement(PROPERTY);
		Element n = document.createElement(NAME);
		n.appendChild(document.createTextNode(name));
		property.appendChild(n);
		appendElement(portletElement, property);
		return property;
	}
	
	/**
	 * Returns the first direct element child with that tag name. Deeper descendants are not
	 * searched.
	 */
	private Element getChildElement(Node node, String name) {
		NodeList children = node.getChildNodes();
		int l = children != null ? children.getLength() : 0;
		for (int i = 0; i < l; i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name)) {
				return (Element)child;
			}
		}
		return null;
	}

	/**
	 * Joins the node values of every direct child. Text and CDATA count, while element children
	 * give null and are skipped, so text "a" plus CDATA "b" gives "ab". No valued children gives
	 * null, not an empty string.
	 */
	private String getElementValue(Element element) {
		String value = null;
		NodeList l = element.getChildNodes();
		int ll = l != null ? l.getLength() : 0;
		for (int j = 0; j < ll; j++) {
			Node n = l.item(j);
			String v = n.getNodeValue();
			if (v != null) {
				if (value == null) {
					value = v;
				}
				else {
					value += v;
				}
			}
		}
		return value;
	}

	/**
	 * Any trailing text node, whitespace or not, is dropped so the new element becomes the
	 * parent's last child directly.
	 */
	private void appendElement(Node parent, Element element) {
		Node last = parent.getLastChild();
		if (last != null && last.getNodeType() == Node.TEXT_NODE) {
			parent.removeChild(last);
		}
		parent.appendChild(element);
	}
	
	/**
	 * A detached element is left alone. Otherwise the text node on each side is removed along with
	 * the element.
	 */
	private void removeElement(Element element) {
		Node parent = element.getParentNode();
		if (parent == null) {
			return;
		}
		Node previous = element.getPreviousSibling();
		if (previous != null && previous.getNodeType() == Node.TEXT_NODE) {
			parent.removeChild(previous);
		}
		Node next = element.getNextSibling();
		if (next != null && next.getNodeType() == Node.TEXT_NODE) {
			parent.removeChild(next);
		}
		parent.removeChild(element);
	}

}
