/*
 * Adapts one DOM element from a SOAP header to the framework Header type. The name comes from the
 * element's namespace and local name. The value is its first child element, or else its first
 * child node's value. The type is read from an XML Schema instance attribute, resolving the prefix
 * against ancestors. mustUnderstand is read from the SOAP envelope namespace attribute.
 */
package com.ibm.etools.webservice.rt.framework.apache;

import com.ibm.etools.webservice.rt.framework.abstraction.Header;

import javax.xml.namespace.QName;

import org.apache.soap.util.xml.DOMUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ApacheHeader extends Header {

	/**
	 * The wrapped element; every accessor reads it directly, and getAsDOM returns it unchanged.
	 */
	private Element elem = null;
	/**
	 * Constructor for ApacheHeader.
	 */
	ApacheHeader(Element elem) {
		this.elem = elem;
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Header#getName()
	 */
	public QName getName() {
		return new QName(elem.getNamespaceURI(), elem.getLocalName());
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Header#getValue()
	 */
	public Object getValue() {
		// A child element wins over text. For <h>abc<x/></h> the element x is returned, for
		// <h>abc</h> the string "abc", and for an empty element null.
		Element e = DOMUtils.getFirstChildElement(elem);
		if (e == null)
		{
			if (this.elem.getFirstChild() != null)
			{
				return this.elem.getFirstChild().getNodeValue();
			}
			else
			{
				return null;
			}
		}
		else
		{
			return e;
		}
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Header#getType()
	 */
	public QName getType() 
	{
		QName element_qname = null;
		// Uses the first attribute in the XML Schema instance namespace, whatever its local name,
		// and stops there; with no such attribute the result is null.
		for (int i =0; i< elem.getAttributes().getLength(); i++)
		{
			if("http://www.w3.org/2001/XMLSchema-instance".equals(elem.getAttributes().item(i).getNamespaceURI()))
			{
				String attribute_value_qname_str = elem.getAttributes().item(i).getNodeValue();
				String ns_uri = null;
				String local_name;
				// For "xsd:string", the prefix is "xsd" and the local name is "string". A value
				// with no colon, or one starting with a colon, is used whole with a null
				// namespace.
				if(attribute_value_qname_str.indexOf(':') > 0){
					String prefix = attribute_value_qname_str.substring(0,attribute_value_qname_str.indexOf(':'));
					local_name = attribute_value_qname_str.substring(attribute_value_qname_str.indexOf(':')+1);

					// walk up the ancestors until the prefix resolves
					Node aNode = elem;
					// Each ancestor in turn is asked to resolve the prefix; if none can, the
					// namespace stays null and the QName has only its local part.
					while(aNode != null && ns_uri == null)
					{
						ns_uri = DOMUtils.getNamespaceURIFromPrefix( aNode, prefix);
						if(ns_uri == null) aNode = aNode.getParentNode();
					}
				} else {
					local_name = attribute_value_qname_str;
				}

				element_qname = new QName(ns_uri, local_name);
				break;
			}
		}
		return element_qname;
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Header#getMustUnderstand()
	 */
	public boolean getMustUnderstand() 
	{
		boolean the_answer = false;
		// Takes the first attribute whose local name is mustUnderstand, in any case, in the SOAP
		// 1.1 envelope namespace. "1" or "true", in any case, gives true, any other value gives
		// false, and no such attribute also gives false.
		for (int i =0; i< elem.getAttributes().getLength(); i++)
		{
			if((elem.getAttributes().item(i).getLocalName().equalsIgnoreCase("mustUnderstand")) && ( "http://schemas.xmlsoap.org/soap/envelope/".equals(elem.getAttributes().item(i).getNamespaceURI())))
			{
				if(elem.getAttributes().item(i).getNodeValue() != null)
				{
					if ( (elem.getAttributes().item(i).getNodeValue().compareToIgnoreCase("1") == 0) || 
							(elem.getAttributes().item(i).getNodeValue().compareToIgnoreCase("true") == 0) )
						 the_answer = true;
				}
				break;
			}
		}
		return the_answer;
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Header#getAsDOM()
	 */
	public Element getAsDOM() {
		return elem;
	}
}
