/*
 * Reads a web diagram XML file with a SAX parser and returns the web page paths it names. readFrom
 * drives the parse, and the nested handler passes each node and property start tag to beginNode
 * and beginProperty, which append paths to webPages. The DTD public ID seen in resolveEntity
 * selects the format: in the 1.0 format a page node carries its own path attribute, while in the
 * 1.1 format a provider node is flagged and a later property of that node supplies the path.
 */
package com.ibm.etools.model2.webtools.indexing;

import com.ibm.etools.model2.webtools.WebToolsPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * reads the web diagram and grabs out all of the relevant information
 */
public class WebDiagramReader {

	/** paths of the web pages found **/
	List webPages = new ArrayList();

	/**
	 * Set by beginNode and read by beginProperty, so version 1 properties are only taken after a
	 * node of the web page provider type.
	 */
	boolean itsAWebPage = false;
	
	private String text;

	private static final String DTD_PUBLIC_ID = "-//IBM//DTD Web Diagram 1.1//EN"; //$NON-NLS-1$
	private static final String DTD_PUBLIC_ID_1_0 = "-//IBM//DTD Web Diagram 1.0//EN"; //$NON-NLS-1$
	
	/**
	 * Static, so it is shared by every reader, and a value set by resolveEntity in one parse
	 * carries into any later parse whose document declares neither known public ID.
	 */
	private static int version = 1; //Default to new version

	/**
	 * Returns the reader's own webPages list, which grows on each call, so a fresh reader per file
	 * yields only that file's pages. Parse and I/O failures are logged and not rethrown, so the
	 * list may hold only the pages found before the failure.
	 */
	public List readFrom(IFile file) throws CoreException {
		InputStream is = null;
		InputSource source = null;
		DefaultHandler handler = new WebDiagramHandler(this);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setValidating(false);
			try {
				// The parse goes on with default entity handling if the parser rejects this
				// feature.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			} catch (Exception e) {
				// parser does not support the feature; parse as before
			}
			SAXParser saxParser = factory.newSAXParser();
			is = file.getContents();
			source = new InputSource();
			source.setSystemId(DTD_PUBLIC_ID);
			source.setByteStream(is);
			saxParser.parse(source, handler);

		} catch (SAXParseException e) {
			WebToolsPlugin.getLogger().trace("WebDiagramEditor", e.getMessage()); //$NON-NLS-1$


		} catch (SAXException e) {
			WebToolsPlugin.getLogger().trace("WebDiagramEditor", e.getMessage()); //$NON-NLS-1$


		} catch (IOException e) {
			WebToolsPlugin.getLogger().log(e);

		} catch (Exception e) {
			WebToolsPlugin.getLogger().log(e);

		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					WebToolsPlugin.getLogger().log(e);

				}
		}
		
		return webPages;
	}

	private void warning(SAXParseException e) {

	}

	private void error(SAXParseException e) {
	}

	private void beginNode(Attributes attrs) {
		String type = attrs.getValue("type");  //$NON-NLS-1$
		if (version == 1 && type.equals("com.ibm.etools.model2.web.providers.model.WebPageProvider")) { //$NON-NLS-1$
			itsAWebPage = true;
		}
		else if (version == 0 && type.equals("page")) {
			String path = attrs.getValue("path"); //$NON-NLS-1$
			// Version 0 needs no flag: a node of type "page" gives its path attribute at once.
			webPages.add(path);
		} else 
			itsAWebPage = false;
	}

	private void beginProperty(Attributes attrs) {
		if (itsAWebPage) {
			String name = attrs.getValue("name");  //$NON-NLS-1$
			String value = attrs.getValue("value");  //$NON-NLS-1$
			// For example, a property named "Web Page Path" with value "/index.jsp" adds
			// "/index.jsp".
			if (version == 1 && name.equals("Web Page Path")) { //$NON-NLS-1$
				webPages.add(value);
			}
		}
	}

	private void text(String text) {
		if (this.text != null) {
			// SAX may split one text run across several characters calls, so the pieces are joined
			// here.
			this.text = this.text + text;
		} else {
			this.text = text;
		}
	}

	private static class WebDiagramHandler extends DefaultHandler {

		private WebDiagramReader reader;

		public WebDiagramHandler(WebDiagramReader reader) {
			super();
			this.reader = reader;
		}

		public void startElement(String namespaceURI, String localName, String qname, Attributes attrs) {

			if (qname.equals("node")) { //$NON-NLS-1$
				reader.beginNode(attrs);
			} else if (qname.equals("property")) { //$NON-NLS-1$
				reader.beginProperty(attrs);
			}
		}

		public void endElement(String namespaceURI, String localName, String qname) {

		}

		public InputSource resolveEntity(String publicId, String systemId) {
			if (DTD_PUBLIC_ID.equals(publicId)) {
				version = 1;
				// An empty source stops the parser from loading the DTD, while the chosen public
				// ID records which format the diagram uses.
				return new InputSource(new StringReader("")); //$NON-NLS-1$
			}
			else if ((DTD_PUBLIC_ID_1_0.equals(publicId))) {
				version = 0;
				return new InputSource(new StringReader(""));  //$NON-NLS-1$
			}
			// Null lets the parser resolve any other entity in its default way.
			return null;
		}

		public void characters(char ch[], int start, int length) {
			reader.text(new String(ch, start, length));
		}

		public void ignoreableWhitespace(char ch[], int start, int length) {
			reader.text(new String(ch, start, length));
		}

		public void setDocumentLocator(Locator locator) {
		}

		public void warning(SAXParseException e) {
			reader.warning(e);
		}

		public void error(SAXParseException e) {
			reader.error(e);
		}
	}

}
