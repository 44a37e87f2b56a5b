/*
 * Parses an XML input source into a DOM document with a fresh non-validating, namespace-unaware
 * builder on each call.
 */
package com.ibm.etools.j2ee.xml.bridge;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads an XML document into a DOM without validating it and without fetching its DTD.
 */
public class GeneralXmlDocumentReader {

	private final InputSource source;

	public GeneralXmlDocumentReader(InputSource source) {
		this.source = source;
	}

	public Document parseDocument() throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		factory.setNamespaceAware(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// Each external entity, the DTD included, is read as empty text; returning null instead
		// would make the parser open the system id, so a missing DTD would fail the parse.
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return builder.parse(source);
	}
}
