package com.ibm.etools.webservice.rt.xml;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.XMLParserUtils;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.StringReader;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XML {
	/**
	 * Specifies the copyright string.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	public static final String U_XMLNS = "http://www.w3.org/2000/xmlns/";
	public static final String A_XMLNS = "xmlns";

	public static Element addElement(Element parent, String namespace, String name) {
	
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "XML", "addElement(Element, String, String)", "trace entry");
		
		Element child = parent.getOwnerDocument().createElementNS(namespace, name);
		parent.appendChild(child);
		return child;
	}

	public static QName getQNameAttribute(Element elt, String name) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "XML", "getQNameAttribute(Element, String)", "trace entry");
		
		if (!elt.hasAttribute(name))
			return null;

		String qname = elt.getAttribute(name);

		int colon = qname.indexOf(':');
		// With no colon the prefix is null, which asks for the in-scope default namespace, and
		// substring(0) keeps the whole value as the local part.
		String prefix = (colon == -1) ? null : qname.substring(0, colon);

		String namespace = DOMUtils.getNamespaceURIFromPrefix(elt, prefix);

		// For "tns:Order" the colon is at 3, so the prefix is "tns" and the local part is "Order".
		String localPart = qname.substring(colon + 1);

		return new QName(namespace, localPart);
	}

	public static QName getQNameAttributeNS(Element elt, String name) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "XML", "getQnameAttributeNS(Element, String", "trace entry");
		
		// This checks the attribute by its plain name just as getQNameAttribute does; it differs
		// only in the log text.
		if (!elt.hasAttribute(name))
			return null;

		String qname = elt.getAttribute(name);

		int colon = qname.indexOf(':');
		String prefix = (colon == -1) ? null : qname.substring(0, colon);

		String namespace = DOMUtils.getNamespaceURIFromPrefix(elt, prefix);

		String localPart = qname.substring(colon + 1);

		return new QName(namespace, localPart);
	}

	public static QName getQNameAttributeNS(Element elt, String namespace, String name) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "XML", "getQNameAttribiuteNS(Element, String, String)", "trace entry");
		
		if (!elt.hasAttributeNS(namespace, name))
			return null;

		String qname = elt.getAttributeNS(namespace, name);

		int colon = qname.indexOf(':');
		String prefix = (colon == -1) ? null : qname.substring(0, colon);

		// The prefix is resolved from the namespace declarations in scope at elt.
		String namespaceURI = DOMUtils.getNamespaceURIFromPrefix(elt, prefix);

		String localPart = qname.substring(colon + 1);

		return new QName(namespaceURI, localPart);
	}

	public static Document parse(String xml) throws Exception {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "XML", "parse(String)", "trace entry");
		
		StringReader stringReader = new StringReader(xml);
		InputSource inSource = new InputSource(stringReader);
		return XMLParserUtils.getXMLDocBuilder().parse(inSource);
	}

	/**
	 * Removes any enclosing single (') or double (") quotes.
	 * @param input  The input string.
	 * @return String  The trimmed string without enclosing quotes.
	 */
	public static String unquote(String input) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "XML", "unquote(String)", "trace entry");
		
		if (input == null)
			return null;

		// Normalize the string and return immediately if {input} is short.
		String string = input.trim();
		int length = string.length();
		// Strings shorter than two characters cannot hold a pair of quotes and are returned
		// trimmed.
		if (length < 2)
			return string;

		// If the first and last characters do not match, then the string does
		// not begin and end with a quote.
		char begin = string.charAt(0);
		char end = string.charAt(length - 1);
		if (begin != end)
			return string;

		// If the first character is not a quote, then the string does not begin
		// or end with a quote.
		if (begin != '\'' && begin != '"')
			return string;

		// The string begins and ends with a quote, so return the inner string.
		return string.substring(1, length - 1);
	}

	public static boolean matchLocalElement(QName qname, Node node) {
	
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "XML", "matchLocalElement(QName, Node)", "trace entry");
		
		boolean result = false;
		// A node with no namespace matches on local name alone, whatever namespace the QName has.
		if (node.getNamespaceURI() == null) {
			String localName = node.getLocalName();
			if (localName != null && localName.equals(qname.getLocalPart()))
				result = true;
		} else if (qname.getNamespaceURI().equals(node.getNamespaceURI()) && qname.getLocalPart().equals(node.getLocalName()))
			result = true;
		return result;
	}

	/**
	 * Remove the xml version declaration from the string.
	 * @param xmlString  The input string.
	 * @return int   The offset from where to start reading to start manipulating
	 *          the string.
	 */
	public static int removeXMLdeclaration(String xmlString) {
	
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "XML", "removeXMLdeclaration(String)", "trace entry");
		int i = 0;
		String xmlStart = "<?xml";
		String xmlEnd = "?>";

		int locBegin = xmlString.indexOf(xmlStart, i);
		if (locBegin != -1) {
			// If "?>" is missing, locEnd is -1 and the result is 1.
			int locEnd = xmlString.indexOf(xmlEnd, locBegin + xmlStart.length());
			i = locEnd + xmlEnd.length();
		}

		return i;
	}
}
