/*
 * Base for readers that parse one XML resource from the plugin's attrdata folder into a DOM
 * document and search it. The constructor runs initialize, which opens the file named by the
 * subclass's getFileName and parses it into document. Subclass queries then use getElement for the
 * first match and getElementList for all matches.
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
 * Null when the resource could not be read or parsed.
 */
protected Document document;

/**
 * Stands in for a null attribute name as a map key in subclass caches.
 */
protected static String ATTR_NULL = "_ATTRIBUTE_NULL_";

/**
 * initialize runs before any subclass field initializers, so an override may rely only on static
 * state and on this class's fields.
 */
protected AttrDataReader() {
	super();
	initialize();
}

private DocumentBuilder getDocumentBuilder() {
	DocumentBuilder documentBuilder = null;
	try {
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		documentBuilder = documentBuilderFactory.newDocumentBuilder();
	} catch(ParserConfigurationException e) {
		Logger.log(e);
	}
	return documentBuilder;
}

/**
 * Depth-first in document order: an element child is tested, then its subtree, before the next
 * sibling, so the first match wins. Names and values compare case-insensitively, and a null parent
 * gives null, so lookups can be chained.
 */
protected Element getElement(Element parent, String elementName, String attributeName, String attributeValue) {
	if(parent == null || elementName == null || attributeName == null) return null;
	Element returnElement = null;
	NodeList nodeList = parent.getChildNodes();
	int nodeCount = nodeList != null ? nodeList.getLength() : 0;
	for (int nodeIndex = 0; nodeIndex < nodeCount; nodeIndex ++) {
		Node node = nodeList.item(nodeIndex);
		if(!(node instanceof Element)) continue;
		Element element = (Element) node;
		if(elementName.equalsIgnoreCase(element.getNodeName())) {
			String value = element.getAttribute(attributeName);
			// A null attributeValue matches only where getAttribute itself returns null.
			if(attributeValue == value || attributeValue != null && attributeValue.equalsIgnoreCase(value)) {
				return element;
			}
		}
		returnElement = getElement(element, elementName, attributeName, attributeValue);
		if(returnElement != null) { 
			return returnElement;
		}
	}
	return null;
}

/**
 * When recursive, matches nested inside other matches are included, each before its descendants;
 * no match gives null rather than an empty list.
 */
protected List getElementList(Element parent, String elementName, boolean recursive) {
	if(parent == null || elementName == null) return null;
	List returnList = new ArrayList();
	NodeList nodeList = parent.getChildNodes();
	int nodeCount = nodeList != null ? nodeList.getLength() : 0;
	for (int nodeIndex = 0; nodeIndex < nodeCount; nodeIndex ++) {
		Node node = nodeList.item(nodeIndex);
		if(!(node instanceof Element)) continue;
		Element element = (Element) node;
		if(elementName.equalsIgnoreCase(element.getNodeName())) {
			returnList.add(element);
		}
		if(recursive) {
			List list = getElementList(element, elementName, recursive);
			if(list != null) {
				returnList.addAll(list);
			}
		}
	}
	return returnList.size() > 0 ? returnList : null;
}

protected abstract String getFileName();

protected InputStream getInputStream() {
		InputStream istream = null;
		WebToolsWebEditCommonPlugin plugin = WebToolsWebEditCommonPlugin.getDefault();
		if (plugin != null) {
			try {
				String file = "attrdata/" + getFileName();
				URL pluginURL = plugin.getBundle().getEntry(file);
				istream = pluginURL.openStream();			
			} catch (IOException e) {
				istream = null;
			}
		}
		return istream;
	}

/**
 * Any read or parse failure leaves document null instead of being thrown, and the stream is closed
 * either way.
 */
protected void initialize() {
	DocumentBuilder builder = getDocumentBuilder();
	InputStream istream = getInputStream();
	try {
		InputSource inputSource = new InputSource(istream);
		document = builder.parse(inputSource);
	} catch (FileNotFoundException e) {
		document = null;
	} catch (IOException e) {
		document = null;
	} catch (SAXException e) {
		document = null;
	} finally {
		try {
			if (istream != null)
				istream.close();
		} catch (IOException e) {
			Logger.log(e);
		}
	}
}

}
