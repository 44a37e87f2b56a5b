/*
 * Builds DOM document builders from a single lazily created factory, set once to be namespace
 * aware, non-validating and to drop comments; synchronized so only one thread creates and
 * configures the factory.
 */
package com.ibm.etools.webservice.rt.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * XMLParserUtils
 * Gives the runtime's document builders: namespace aware, not validating, ignoring comments.
 */
public class XMLParserUtils {

	private static DocumentBuilderFactory factory;

	public static synchronized DocumentBuilder getXMLDocBuilder() throws ParserConfigurationException {
		if (factory == null) {
			factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setValidating(false);
			factory.setIgnoringComments(true);
		}
		// A fresh builder is returned on every call, because a DocumentBuilder is not required to
		// be thread safe and callers may parse at the same time.
		return factory.newDocumentBuilder();
	}
}
