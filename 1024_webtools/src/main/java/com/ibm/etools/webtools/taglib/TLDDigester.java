package com.ibm.etools.webtools.taglib;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads a tag library descriptor (.tld) into a DOM document. The descriptor's DTD (JSP 1.1/1.2
 * TLDs name one on the web) is not fetched, and nothing is validated.
 */
public class TLDDigester {

	private final Document document;

	public TLDDigester(InputStream tldStream) throws IOException, SAXException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader("")); //$NON-NLS-1$
			}
		});
		document = builder.parse(tldStream);
	}

	public Document getDocument() {
		return document;
	}
}
