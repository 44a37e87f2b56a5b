package com.ibm.etools.portal.server.tools.common.core.internal.util;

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

	public static Document parseDocument(InputSource source) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setExpandEntityReferences(false);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse(source);
	}
}
