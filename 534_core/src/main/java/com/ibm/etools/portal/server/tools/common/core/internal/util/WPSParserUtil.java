package com.ibm.etools.portal.server.tools.common.core.internal.util;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses the portal tools' XML files (server information, portlet.xml, XML access responses) into
 * DOM documents. External entities are not resolved, so a file cannot pull in other content.
 */
public class WPSParserUtil {

	private WPSParserUtil() {
	}

	/** Parses the source; a parser set-up or parse failure is thrown as an IOException (as its callers expect). */
	public static Document parseDocument(InputSource source) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(source);
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage(), e);
		} catch (SAXException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/** Parses the XML file of the given name. */
	public static Document parseDocument(String fileName) throws IOException {
		return parseDocument(new InputSource(new File(fileName).toURI().toString()));
	}
}
