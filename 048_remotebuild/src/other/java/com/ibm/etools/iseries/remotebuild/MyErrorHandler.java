/*
 * Logs every SAX warning, error and fatal error to the plug-in's internal error log, then defers
 * to DefaultHandler. DefaultHandler rethrows only fatal errors, so parsing goes on past warnings
 * and recoverable errors.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.remotebuild.internal.RBPlugin;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX error handler used during build snapshot processing.
 **/
class MyErrorHandler extends DefaultHandler
{
	private final RBProject project;
	MyErrorHandler(RBProject project)
	{
		this.project = project;
	}
	public void error (SAXParseException e) throws SAXException
	{
		logError(e);
		super.error(e);
	}
	public void fatalError (SAXParseException e) throws SAXException
	{
		logError(e);
		super.fatalError(e);
	}
	public void warning (SAXParseException e) throws SAXException
	{
		logError(e);
		super.warning(e);
	}
	private void logError(Exception e)
	{
		RBPlugin.logInternalError(e, "SAX Parsing Error during snapshot processing");
	}
	
}
