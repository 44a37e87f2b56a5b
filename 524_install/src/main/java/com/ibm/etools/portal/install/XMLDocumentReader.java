package com.ibm.etools.portal.install;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Parses the configuration files the install program edits into DOM documents. The parser is
 * not namespace aware, so elements and attributes are found by their names as written
 * ("xmi:id"). A file or string that cannot be read or parsed fails with an
 * IllegalArgumentException naming it.
 */
public class XMLDocumentReader
{
	public static Document readFile( String fileName)
	{
		try {
			return newBuilder().parse( new File( fileName));
		} catch (Exception e) {
			throw new IllegalArgumentException( "Cannot read XML file " + fileName + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Parses XML text, e.g. a search pattern such as "<server name=\"***\"/>"; the result is the
	 * Document, whose first child is the pattern's element.
	 */
	public static Node readString( String xml)
	{
		try {
			return newBuilder().parse( new InputSource( new StringReader( xml)));
		} catch (Exception e) {
			throw new IllegalArgumentException( "Cannot parse XML text " + xml + ": " + e.getMessage(), e);
		}
	}

	private static DocumentBuilder newBuilder() throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}
}
