/*
 * Decides whether a resource belongs to a given portlet dialect by parsing it with SAX and letting
 * the supplied handler stop the parse with an exception. A handler signals a match by throwing a
 * SAXException that wraps PortletTypeFoundException, and a rejection by wrapping
 * PortletTypeUnknownException. isTarget turns these into true and false. Any failure to configure
 * the parser, open the stream or parse gives false, and most such failures are logged as warnings.
 */
package com.ibm.etools.portlet.model.internal;

import com.ibm.etools.portal.model.PortletTypeFoundException;
import com.ibm.etools.portal.model.PortletTypeUnknownException;
import com.ibm.etools.portlet.PortletModelPlugin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * PortletTypeChecker
 */
public class PortletTypeChecker 
{
	/**
	 * Parses the resource with the given handler and reports whether the
	 * handler recognized the portlet type.
	 * 
	 * @param uri
	 * @param handler
	 * @param systemId
	 * @return true if the handler signalled a found portlet type
	 */
	public boolean isTarget(URI uri, DefaultHandler handler, String systemId)
	{
		// A resource without a URI cannot be read, so it is never a target.
		if (uri == null)
			return false;
		SAXParser parser = null;
		try 
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Validation is off and both kinds of external entity are switched off, so only the
			// file itself is read; a factory that rejects these features is used as it is.
			factory.setValidating(false);
			try
			{
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			}
			catch (Exception e)
			{
				// parser does not support these features
			}
			parser = factory.newSAXParser();
		} 
		catch (ParserConfigurationException e) 
		{
			PortletModelPlugin.getLogger().log(Level.WARNING, e);
			return false;
		} 
		catch (SAXException e) 
		{
			PortletModelPlugin.getLogger().log(Level.WARNING, e);
			return false;
		}
		URIConverterImpl uriConverter = new URIConverterImpl();
		InputStream inputStream = null;
		try 
		{
			// EMF's converter resolves the URI to a stream; an IOException here gives false
			// without a log entry.
			inputStream = uriConverter.createInputStream(uri);
		} catch (IOException e) 
		{
			return false;
		}
		
		if (inputStream == null)
			return false;
		InputSource inputSource = new InputSource(inputStream);
		if (systemId != null)
		{
			// The provider's system id becomes the document's base location for the parser.
			inputSource.setSystemId(systemId);
		}
		try
		{
			parser.parse(inputSource, handler);
		}
		catch (SAXException e) 
		{
			// The handler's own exception arrives wrapped, and its type, not its message, carries
			// the verdict.
			Exception origE = e.getException();
			if (origE instanceof PortletTypeUnknownException)
				return false;
			else if (origE instanceof PortletTypeFoundException)
				return true;
			else
			{
				PortletModelPlugin.getLogger().log(Level.WARNING, e);
				return false;
			}
		}
		catch (FileNotFoundException e) 
		{
			// A missing file during the parse counts as no match and is not logged.
			return false;
		}				
		catch (Exception e) 
		{
			PortletModelPlugin.getLogger().log(Level.WARNING, e);
			return false;
		}
		finally
		{
			try {
				// Closes the stream on every path after it was opened, including the returns
				// inside the catch blocks.
				inputStream.close();
			} catch (IOException ex) {
				// ignore					
			}
		}
		// Reached when the whole document parses without the handler throwing, meaning the handler
		// never decided on a match.
		return false;
	}
}
