/*
 * Gathers the message of each SAX error, fatal error and warning into one list rather than
 * throwing, so callers can read all of them after a parse.
 */
package com.ibm.etools.mft.flow.pdhelp;

import java.util.ArrayList;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class XMLParsingErrorHandler implements ErrorHandler {
	  
	ArrayList<String> allErrorsAndWarnings = new ArrayList<String>();
	  
	@Override
	public void error(SAXParseException parseException) throws SAXException {
		allErrorsAndWarnings.add(parseException.getMessage());  
	}
	  
	@Override
	public void fatalError(SAXParseException parseException) throws SAXException {
		allErrorsAndWarnings.add(parseException.getMessage());  
	}
	  
	@Override
	public void warning(SAXParseException parseException) throws SAXException {
		allErrorsAndWarnings.add(parseException.getMessage());  
	}

	/**
	 * Returns the live list rather than a copy, so later messages appear in it.
	 */
	public ArrayList<String> getAllErrorsAndWarnings() {
		return allErrorsAndWarnings;
	} 
}
