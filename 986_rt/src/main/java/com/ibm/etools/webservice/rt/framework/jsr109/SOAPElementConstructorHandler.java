/*
 * Rebuilds parsed XML as SAAJ SOAPElement children beneath a supplied parent, acting as a SAX
 * content handler. The constructor sets both the root and the current insertion point to that
 * parent. startElement creates an element with its attributes and namespace declarations, appends
 * it and makes it current. characters adds text to the current element, and endElement steps back
 * to the parent, so the handler depends on the parser delivering balanced start and end events.
 * SOAPExceptions are logged instead of being passed back to the parser.
 */
package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SOAPElementConstructorHandler extends DefaultHandler {
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002, 2003.";

	/**
	 * currentNode is the insertion point that moves down on each start tag and up on each end tag;
	 * rootNode stays the original parent and supplies the namespace for unqualified elements.
	 */
	private SOAPElement currentNode = null;
	private SOAPElement rootNode = null;
	private SOAPFactory soapFactory = null;

	public SOAPElementConstructorHandler(SOAPElement p) {
		super();
		WORFLogger.getLogger().log((short) 4, this,
				"SOAPElementConstructorHandler(XMLString in, SOAPElement)",
				"trace entry");

		currentNode = p;
		rootNode = p;
		try {
			// If the factory cannot be created, the exception is only logged and soapFactory stays
			// null.
			soapFactory = SOAPFactory.newInstance();
		} catch (SOAPException e) {
			WORFLogger.getLogger().log(
					(short) 7,
					this,
					"SOAPElementConstructorHandler(XMLString in, SOAPElement)",
					e);
		}
	}

	public void startElement(String namespaceURI, String localName, String qName, 
	                         Attributes atts) throws SAXException  {

		WORFLogger.getLogger().log((short) 4,
		                           this, "startElement(String, String, String, Attributes)",
						  "trace entry");

		try {
			SOAPElement newElem = null;
			String namespaceURI_ = null;

			// elements without a namespace inherit the namespace of the root node
			if (namespaceURI == null || namespaceURI.length() == 0) {
				namespaceURI_ = rootNode.getNamespaceURI();
			} else   namespaceURI_ = namespaceURI;

			// The element is created without a prefix, so it carries the chosen namespace URI
			// only.
			newElem = soapFactory.createElement(localName, null, namespaceURI_);
			for (int i = 0; i < atts.getLength(); i++ ) {
				Name n = null;
				String localName_ = atts.getLocalName(i);
				String namespaceURI_2 = atts.getURI(i);
				String qName_ = atts.getQName(i);
				// When the reported local name is empty, the qName is split at its first colon, so
				// "xmlns:tns" gives prefix xmlns and local name tns, while "id" gives local name
				// id with no prefix.
				if ( localName_ != null && localName_.length()  > 0)
					n = soapFactory.createName(localName_, null, namespaceURI_2);
				else {
					String prefix = null;
					String localName__ = null;
					if (qName_.indexOf(':') > 0) {
						prefix = qName_.substring(0, qName_.indexOf(':') );
						localName__ = qName_.substring(qName_.indexOf(':') + 1, qName_.length());
					} else localName__ = qName_;
					n = soapFactory.createName(localName__, prefix, null); 
				}
				// Attributes with prefix xmlns, or named xmlns without a prefix, become namespace
				// declarations: "xmlns:tns" declares prefix tns, and a plain "xmlns" declares the
				// default namespace with a null prefix; every other attribute is added as an
				// ordinary attribute.
				if (n.getPrefix().compareTo("xmlns") != 0 &&
					 (n.getLocalName().compareTo("xmlns") != 0 || (n.getPrefix() != null && n.getPrefix().length() != 0)))
					newElem.addAttribute(n, atts.getValue(i));
				else {
					// namespace declarations become declarations rather than attributes
					if (n.getLocalName().compareTo("xmlns") == 0 )
						newElem.addNamespaceDeclaration(null, atts.getValue(i)); 
					else  newElem.addNamespaceDeclaration(n.getLocalName(), atts.getValue(i));           
				}
			}
			// addChildElement returns the element actually inserted, and that element receives
			// nested content until the matching endElement.
			currentNode = currentNode.addChildElement(newElem);
		} catch (SOAPException e) {
			WORFLogger.getLogger().log(
					(short) 7,
					this,
					"startElement(String, String, String, Attributes)",
					e);

		}

	}

	public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"endElement(String, String, String)",
			"trace entry");

		// Moves the insertion point back to the parent, undoing the step taken in startElement.
		currentNode = currentNode.getParentElement();
		
	  }
     
	public void characters(char[] ch, int start, int length) 
		throws SAXException {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"characters(char[], int, int)",
			"trace entry");

		try {
			// SAX may split one text run over several calls, so each call appends its own text
			// node to the current element.
			currentNode.addTextNode(new String(ch, start, length)); 
		} catch (SOAPException e) {
			WORFLogger.getLogger().log(
				(short) 7,
				this,
				"characters(char[], int, int)",
				e);
		}
	}


}
