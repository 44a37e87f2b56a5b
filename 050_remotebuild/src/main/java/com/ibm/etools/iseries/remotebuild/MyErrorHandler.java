package com.ibm.etools.iseries.remotebuild;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An error handler that logs every SAX parse problem before
 * passing it on to the default handling.
 */
class MyErrorHandler extends DefaultHandler
{
	private final RBProject project;
	
	/**
	 * Constructor takes the project in which we are
	 * working.
	 */
	MyErrorHandler(RBProject zeProject) { project = zeProject; }
	
	public void error(SAXParseException spex) throws SAXException
	{
		// Each problem is logged before the default handling, which rethrows only fatal errors.
		logError(spex);
		super.error(spex);
	}
	
	public void fatalError(SAXParseException spex) throws SAXException
	{
		logError(spex);
		super.fatalError(spex);
	}
	
	public void warning(SAXParseException spex) throws SAXException
	{
		logError(spex);
		super.warning(spex);
	}
	
	private void logError(Exception exception)
	{
		RBPlugin.logInternalError(exception, "SAX Parsing Error during snapshot processing");
	}
}
