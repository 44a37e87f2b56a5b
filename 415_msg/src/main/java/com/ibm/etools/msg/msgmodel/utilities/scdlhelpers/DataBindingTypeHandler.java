/*
 * SAX handler that records the text of a cfg:typeName element in dataBindingType. startElement
 * raises a flag when that element opens, and the next characters callback copies its text and
 * lowers the flag.
 */
package com.ibm.etools.msg.msgmodel.utilities.scdlhelpers;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class DataBindingTypeHandler extends DefaultHandler {
	
	/**
	 * Stays empty if no cfg:typeName element is parsed. Callers read it after parsing finishes.
	 */
	String dataBindingType = ""; //$NON-NLS-1$
	protected static final String TYPE_NAME_QNAME = "cfg:typeName"; //$NON-NLS-1$
	boolean isTypeNameElement = false;

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The match is on the prefixed qualified name, so the element must use exactly the cfg
		// prefix.
		if (qName.equals(TYPE_NAME_QNAME)) {
			isTypeNameElement = true;
		}
		super.startElement(uri, localName, qName, attributes);
	}

	public void characters(char ch[], int start, int length)
			throws SAXException {
		if (!isTypeNameElement) {
			return;
		}
		/*
		 * Need to do the copying out of the character data
		 */
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			sb.append(ch[start + i]);
		}
		dataBindingType = sb.toString();
		// Clearing the flag here means later character data outside the element is ignored.
		isTypeNameElement = false;
		super.characters(ch, start, length);
	}
}
