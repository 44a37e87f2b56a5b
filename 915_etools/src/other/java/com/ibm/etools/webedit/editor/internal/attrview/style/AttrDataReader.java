/*
 * Base for readers that parse an XML data file bundled under attrdata/ in the common web-edit
 * plugin and search it with small DOM helpers. The constructor calls initialize, which gets the
 * file name from the subclass, opens the stream, parses it into the document field and closes the
 * stream. A read or parse failure leaves document null, so subclass lookups check it first.
 * Element searches match node names ignoring case.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class AttrDataReader {
	/**
	 * Used by subclasses as a map key in place of a null attribute name.
	 */
	protected static String ATTR_NULL = "_ATTRIBUTE_NULL_";

	protected Document document;

	/**
	 * Runs before subclass field initializers, so an overriding initialize can rely only on static
	 * state.
	 */
	protected AttrDataReader() {
		initialize();
	}

	private DocumentBuilder getDocumentBuilder() {
		DocumentBuilder result = null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// keep external entities and DTDs from being resolved
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			Logger.log(e);
		}

		try {
			result = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			Logger.log(e);
		}

		return result;
	}

	protected Element getElement(Element element, String nodeName,
			String attributeName, String value) {
		// A null element yields null, so lookups can be chained: when an outer lookup fails, the
		// inner one returns null too.
		if (element == null || nodeName == null || attributeName == null) {
			return null;
		}

		NodeList childList = element.getChildNodes();
		int childLen = childList != null ? childList.getLength() : 0;

		// Searches depth-first in document order. Each child is tested, then its subtree is
		// searched before the next sibling, and the first hit is returned.
		for (int i = 0; i < childLen; i++) {
			Node child = childList.item(i);

			if (child instanceof Element) {
				Element childElement = (Element) child;

				if (nodeName.equalsIgnoreCase(childElement.getNodeName())) {
					String attrValue = childElement.getAttribute(attributeName);
					// A null value matches only when getAttribute also returns null; otherwise the
					// attribute value is compared ignoring case.
					if (value == attrValue || value != null
							&& value.equalsIgnoreCase(attrValue)) {
						return childElement;
					}
				}

				childElement = getElement(childElement, nodeName,
						attributeName, value);
				if (childElement != null) {
					return childElement;
				}
			}
		}

		return null;
	}

	protected List getElementList(Element element, String nodeName,
			boolean isRecursive) {
		if (element == null || nodeName == null) {
			return null;
		}

		List elementList = new ArrayList();

		NodeList childList = element.getChildNodes();
		int childLen = childList != null ? childList.getLength() : 0;

		for (int i = 0; i < childLen; i++) {
			Node child = childList.item(i);

			if (child instanceof Element) {
				Element childElement = (Element) child;

				if (nodeName.equalsIgnoreCase(childElement.getNodeName())) {
					elementList.add(childElement);
				}

				// With recursion, matches nested inside other matches are also returned, in
				// document order.
				if (isRecursive) {
					List list = getElementList(childElement, nodeName,
							isRecursive);
					if (list != null) {
						elementList.addAll(list);
					}
				}
			}
		}

		// Returns null instead of an empty list when nothing matches.
		return elementList.size() > 0 ? elementList : null;
	}

	protected abstract String getFileName();

	protected InputStream getInputStream() {
		InputStream istream = null;

		WebToolsWebEditCommonPlugin plugin = WebToolsWebEditCommonPlugin.getDefault();
		if (plugin != null) {
			try {
				// Resolves the file as an entry of the plugin bundle. The result is null when
				// there is no plugin or when opening fails.
				String file = "attrdata/" + getFileName();
				URL pluginURL = plugin.getBundle().getEntry(file);
				istream = pluginURL.openStream();
			} catch (IOException e) {
				istream = null;
			}
		}

		return istream;
	}

	protected void initialize() {
		DocumentBuilder builder = getDocumentBuilder();

		InputStream istream = getInputStream();
		try {
			InputSource is = new InputSource(istream);

			document = builder.parse(is);
		} catch (FileNotFoundException e) {
			document = null;
		} catch (IOException e) {
			document = null;
		} catch (SAXException e) {
			document = null;
		} finally {
			try {
				if (istream != null) {
					istream.close();
				}
			} catch (IOException e) {
				Logger.log(e);
			}
		}
	}

}
