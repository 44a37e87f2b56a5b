package com.ibm.etools.portal.server.tools.common.core.internal.util;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;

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

	/**
	 * Parses the source; a parser set-up or parse failure is logged and gives null (its callers
	 * (ThemeContentUtil, LocateSiteDesignPortlet) catch no parse exception, and ThemeContentUtil keeps
	 * a null document when the parse fails).
	 */
	public static Document parseDocument(InputSource source) {
		try {
			return parseDocument(null, false, source);
		} catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", WPSParserUtil.class, "parseDocument()", e.toString(), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return null;
		}
	}

	/** Parses the source with the given parser feature set to the given value (none when null). */
	public static Document parseDocument(String feature, boolean value, InputSource source) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			if (feature != null) {
				factory.setFeature(feature, value);
			}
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
		return parseDocument(null, false, new InputSource(new File(fileName).toURI().toString()));
	}
}
