// Stand-in for org.eclipse.jst.jee.util.internal.XMLRootHandler of Web Tools' Java EE tooling
// (3.x), which no registry serves at this release: reads an XML document only as far as its root
// element and keeps that element's name (its local name when namespaced) and its DOCTYPE ids.
package org.eclipse.jst.jee.util.internal;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class XMLRootHandler extends DefaultHandler2 {

	/** Thrown to stop parsing once the root element is seen. */
	private static class StopParsingException extends SAXException {
		private static final long serialVersionUID = 1L;
	}

	private String rootName;
	private String dtdPublicId;
	private String dtdSystemId;

	public void parseContents(InputSource contents) throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setValidating(false);
		try {
			org.xml.sax.XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setProperty("http://xml.org/sax/properties/lexical-handler", this); //$NON-NLS-1$
			reader.setContentHandler(this);
			reader.setEntityResolver(this);
			reader.parse(contents);
		} catch (StopParsingException e) {
			// the root element has been read
		}
	}

	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		// no external entity is fetched
		return new InputSource(new StringReader("")); //$NON-NLS-1$
	}

	@Override
	public void startDTD(String name, String publicId, String systemId) {
		dtdPublicId = publicId;
		dtdSystemId = systemId;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		rootName = localName != null && localName.length() > 0 ? localName : qName;
		throw new StopParsingException();
	}

	public String getRootName() {
		return rootName;
	}

	public String getDTD() {
		return dtdSystemId;
	}

	public String getDTDPublicId() {
		return dtdPublicId;
	}
}
