/*
 * SAX handler that classifies a portlet descriptor by the namespace on its portlet-app element. It
 * ends the parse at that element with a SAXException whose cause carries the verdict, which the
 * caller must unwrap.
 */
package com.ibm.etools.portal.model.app10.checker;

import com.ibm.etools.portal.model.PortletTypeFoundException;
import com.ibm.etools.portal.model.PortletTypeUnknownException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Standard10TypeChecker extends DefaultHandler {
	public Standard10TypeChecker() {
		super();
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The element name and namespace are both compared ignoring case. A portlet-app with no
		// xmlns attribute, or with any other namespace, yields the unknown marker.
		if (qName != null && qName.equalsIgnoreCase("portlet-app")) {
			String xmlns = attributes.getValue("xmlns");
			if (xmlns != null && xmlns.equalsIgnoreCase("http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd")) {
				throw new SAXException(new PortletTypeFoundException());
			} else {
				throw new SAXException(new PortletTypeUnknownException());
			}
		} else
			super.startElement(uri, localName, qName, attributes);
	}
}
