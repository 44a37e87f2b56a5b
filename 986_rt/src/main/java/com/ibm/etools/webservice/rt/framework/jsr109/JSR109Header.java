/*
 * Wraps a SAAJ SOAPHeaderElement and answers the Header queries (name, value, declared type,
 * mustUnderstand, DOM form) by reading the wrapped element on each call. Nothing is cached beyond
 * the element reference.
 */
package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.wsdl.util.xml.DOMUtils;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPHeaderElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*********************************************************
 * JSR109Header represents a SOAP header entry.
 * See Header.
 */
public class JSR109Header extends Header {

	private SOAPHeaderElement elem = null;

	JSR109Header(SOAPHeaderElement elem) {
		super();
		this.elem = elem;
	}

	/*****************************************************
	 * Returns the QName of the header entry
	 */
	public QName getName() {
		return new QName(elem.getElementName().getURI(), elem.getElementName().getLocalName());
	}

	/********************************************************
	 * Returns the Object value of the headerEntry.
	 */
	public Object getValue() {
		// If there are no child elements, the element's own text value is returned. Otherwise only
		// the first child is inspected. A lone text child gives its string, and any other first
		// child is returned as a node. Any exception, such as a failed cast, yields null.
		if (!elem.getChildElements().hasNext())
			return elem.getValue();
		else {
			try {
				Node valNode = (Node) elem.getChildElements().next();
				if (valNode.getNodeType() == Node.TEXT_NODE && valNode.getNextSibling() == null)
					return valNode.getNodeValue();
				else
					return valNode;
			} catch (Exception x) {
				return null;
			}
		}
	}

	/*******************************************************
	 * Returns the type of the Object in the header.
	 */
	public QName getType() {
		QName typeQ = null;

		// The first attribute in the XML Schema instance namespace decides the type, and later
		// ones are ignored. The result is null if there is no such attribute.
		for (int xx = 0; xx < elem.getAttributes().getLength(); xx++) {
			if("http://www.w3.org/2001/XMLSchema-instance".equals(elem.getAttributes().item(xx).getNamespaceURI())){
				String val = elem.getAttributes().item(xx).getNodeValue();
				String uri = null;
				String localName = null;
				// For a value such as "xsd:int", the prefix is "xsd" and the local name is "int".
				// A value with no colon, or one starting with a colon, is used whole as the local
				// name.
				if(val.indexOf(':') > 0){
					String prefix = val.substring(0,val.indexOf(':'));
					localName = val.substring(val.indexOf(':')+1);
					Node curNode = elem;
					// The prefix is resolved by walking from this element up through its ancestors
					// until a binding is found. If none is found, the URI stays null.
					while(curNode != null && uri == null){
						uri = DOMUtils.getNamespaceURIFromPrefix(curNode, prefix);
						if(uri == null){
							curNode = curNode.getParentNode();
						}
					}
					
						
				}else
					localName = val;
				typeQ = new QName(uri, localName);
				break;
			}
		}
		return typeQ;
	}

	public boolean getMustUnderstand() {
		return elem.getMustUnderstand();
	}

	public Element getAsDOM() {
		return this.elem;
	}
}
