/*
 * Error handler that prints each parse error, fatal error and warning to standard output and
 * returns without rethrowing, so the problems it reports do not surface as exceptions from parse.
 */
package com.ibm.etools.webservice.rt.dtd2xsd;

import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class HandleError extends HandlerBase {

public HandleError() {
	super();
}

public void error(SAXParseException e) throws SAXException {
	System.out.println("XML error:" + e.getMessage());
}

public void fatalError(SAXParseException e) throws SAXException {
	System.out.println("XML fatalerror" + e.getMessage());
}

public void warning(SAXParseException e) throws SAXException {
	System.out.println("XML warning" + e.getMessage());
}
}
