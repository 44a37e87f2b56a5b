/*
 * SAX error that reports an incompatible model version and keeps the offending element's name, so
 * a catcher can read it apart from the message.
 */
package com.ibm.etools.systems.app.model.resources;

import org.xml.sax.SAXException;

public class IncompatibleModelFormatException extends SAXException {
	public static final String copyright = "(c) Copyright Acme Tools 2008."; //$NON-NLS-1$

	/**
	 * Generated serial version id
	 */
	private static final long serialVersionUID = 1L;
	
	private String elementName;

	/**
	 * Constructor
	 */
	public IncompatibleModelFormatException(String elementName) {
		// A null name shows as "null" in the message.
		super("An incompatible version of the model was detected.  Element: " + elementName);
		
		this.elementName = elementName;
	}

	public String getElementName() {
		return elementName;
	}
	
	
	
}
