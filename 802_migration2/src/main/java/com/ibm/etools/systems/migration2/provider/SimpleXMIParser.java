/*
 * Wraps one namespace-aware SAX parser that is built once per instance and reused for every file.
 * It feeds a workspace file's contents to a caller-supplied RSEXMIHandler, which collects the
 * data.
 */
package com.ibm.etools.systems.migration2.provider;

import com.ibm.etools.systems.migration2.provider.handlers.RSEXMIHandler;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;

public class SimpleXMIParser {

	private SAXParser _parser;
	
	public SimpleXMIParser()
	{
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		parserFactory.setNamespaceAware(true);
		// do not resolve external entities
		try
		{
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		}
		catch (Exception e)
		{
		}
		try
		{
			_parser = parserFactory.newSAXParser();
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Any exception while reading or parsing is printed and swallowed, so the handler may have
	 * seen only part of the file and the caller is never told.
	 */
	public void parse(RSEXMIHandler handler, IFile xmiFile)
	{
		try
		{
			_parser.parse(xmiFile.getContents(), handler);
		}
		catch (Exception e)
		{
			// unable to process this file, skip it
			System.out.println("exception in SimpleXMIParser: " + e); //$NON-NLS-1$
		}
	}
}
