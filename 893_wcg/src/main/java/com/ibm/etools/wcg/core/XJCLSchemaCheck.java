package com.ibm.etools.wcg.core;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import com.ibm.etools.wcg.model.xjcl.xJCLPackage;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an xJCL stream only as far as its root element to tell whether the header declares the
 * xJCL schema namespace. A job without it must have the schema added before it can be validated.
 */
public class XJCLSchemaCheck extends DefaultHandler {

	private static class StopParsing extends SAXException {
		private static final long serialVersionUID = 1L;
	}

	private String rootNamespace = null;

	public XJCLSchemaCheck(InputStream in) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new InputSource(in), this);
		} catch (StopParsing e) {
			// root element read
		} catch (Exception e) {
			// unreadable: no namespace
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				// ignore
			}
		}
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		rootNamespace = uri;
		throw new StopParsing();
	}

	/**
	 * @return true when the root element is not in the xJCL schema namespace
	 */
	public boolean needsSchema() {
		return !xJCLPackage.eNS_URI.equals(rootNamespace);
	}
}
