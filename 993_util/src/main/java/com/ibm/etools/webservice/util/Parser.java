/*
 * Xerces DOM parser that records where each element starts. It keeps the document locator from
 * startDocument and, once each element node exists, stores the locator's line and column on it as
 * user data under the keys "line" and "column". One flag switches validation and schema checking
 * on or off together.
 */
package com.ibm.etools.webservice.util;

import org.apache.xerces.dom.NodeImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.NamespaceContext;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XNIException;

public class Parser extends DOMParser
{
	private XMLLocator locator;
	
	public Parser(boolean enableValidationAndSchema, String schemaLocation) throws Exception
	{
		super();

		// Deferred node expansion is off so that the current-element-node property yields a real
		// node during parsing, which startElement needs.
		this.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
		this.setFeature("http://xml.org/sax/features/validation", enableValidationAndSchema);
		this.setFeature("http://apache.org/xml/features/validation/schema", enableValidationAndSchema);
		
		if (schemaLocation != null) this.setProperty("http://apache.org/xml/properties/schema/external-schemaLocation", schemaLocation);
	}

	public void startDocument(XMLLocator locator, String encoding, NamespaceContext namespaceContext, Augmentations augmentations) throws XNIException
	{
		super.startDocument(locator, encoding, namespaceContext, augmentations);	// If DOMParser plays any role in building the DOM, let it initialize internally

		this.locator = locator;
	}
	
	public void startElement(QName qName, XMLAttributes attributes, Augmentations augmentations) throws XNIException
	{
		// The superclass must create the element node first, so that the property read below
		// returns this element.
		super.startElement(qName, attributes, augmentations);
		
		NodeImpl currentElement = null;
		
		try {
			// If the property cannot be read, the element is left without position data.
			currentElement = (NodeImpl)this.getProperty("http://apache.org/xml/properties/dom/current-element-node");
		}
		catch (Exception exp) {}
		
		if (currentElement != null)
		{
			// The values are whatever the locator reports while this start tag is being processed.
			currentElement.setUserData("line", new Integer(locator.getLineNumber()), null);
			currentElement.setUserData("column", new Integer(locator.getColumnNumber()), null);
		}
	}
}
