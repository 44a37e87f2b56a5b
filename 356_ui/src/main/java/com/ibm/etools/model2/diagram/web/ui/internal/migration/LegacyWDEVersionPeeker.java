/*
 * Works out the format version of a legacy web diagram by parsing only until the first decisive
 * clue. A SAX Handler checks the DOCTYPE public ID first and then element names against the static
 * element sets. Once the version is certain it throws ParseCompleteException to stop the parse,
 * and getVersion swallows that exception and returns the version field the handler wrote. Other
 * parse failures are traced or logged, leaving whatever version had been found so far.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.migration;

import com.ibm.etools.model2.base.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class LegacyWDEVersionPeeker {

	/**
	 * VERSION_UNKNOWN remains when the parse ends without any clue.
	 */
	public static final int VERSION_UNKNOWN = 0;
	public static final int VERSION_1_0 = 1;
	public static final int VERSION_1_1 = 2;
	public static final int VERSION_1_2 = 3;

	public static final int Current_Version = VERSION_1_2;

	// elements unique to 1_0
	private static final Set UniqueElements_1_0;
	// elements unique to 1_1
	private static final Set UniqueElements_1_1;
	// elements common to both
	private static final Set CommonElements;
	static {
		// The three sets below are derived from these two lists. The 1.0-only elements are path,
		// wires and wire, and the 1.1-only elements are properties, property, dimensions and
		// specializations. The common set holds web-diagram, node, location, dimension and
		// description.
		Set elements_1_0 = new HashSet();
		elements_1_0.add("web-diagram");
		elements_1_0.add("node");
		elements_1_0.add("location");
		elements_1_0.add("path");
		elements_1_0.add("wires");
		elements_1_0.add("wire");
		elements_1_0.add("dimension");
		elements_1_0.add("description");

		Set elements_1_1 = new HashSet();
		elements_1_1.add("web-diagram");
		// common to both
		elements_1_1.add("description");
		elements_1_1.add("properties");
		elements_1_1.add("property");
		elements_1_1.add("node");
		elements_1_1.add("location");
		elements_1_1.add("dimensions");
		elements_1_1.add("dimension");
		elements_1_1.add("specializations");

		UniqueElements_1_0 = new HashSet(elements_1_0);
		UniqueElements_1_0.removeAll(elements_1_1);

		UniqueElements_1_1 = new HashSet(elements_1_1);
		UniqueElements_1_1.removeAll(elements_1_0);

		// The union minus both unique sets, which equals the intersection of the two lists.
		CommonElements = new HashSet(elements_1_0);
		CommonElements.addAll(elements_1_1);
		CommonElements.removeAll(UniqueElements_1_0);
		CommonElements.removeAll(UniqueElements_1_1);
	}

	private IFile file;
	private IStorage stream;
	private int version;
	private Logger log;

	/**
	 * Used only to abort parsing once the version is known. It extends SAXException so that it can
	 * be thrown out of handler callbacks.
	 */
	private class ParseCompleteException extends SAXException {
		private static final long serialVersionUID = 1L;

		public ParseCompleteException() {
			super("Parsing complete");
		}
	}

	private class Handler extends DefaultHandler {

		@Override
		public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
			// A DOCTYPE naming one of these public IDs settles the version before any element is
			// read.
			if ("-//IBM//DTD Web MDiagram 1.0//EN".equals(publicId)) {
				traceFiner(file, "v1.0 - uses v1.0 DTD");
				version = VERSION_1_0;
				throw new ParseCompleteException();
			}
			if ("-//IBM//DTD Web MDiagram 1.1//EN".equals(publicId)) {
				traceFiner(file, "v1.1 - uses v1.1 DTD");
				version = VERSION_1_1;
				throw new ParseCompleteException();
			}
			if ("-//IBM//DTD Web MDiagram 1.2//EN".equals(publicId)) {
				traceFiner(file, "v1.2 - uses v1.2 DTD");
				version = VERSION_1_2;
				throw new ParseCompleteException();
			}
			// Any other entity, including an unmatched DTD, resolves to empty input, so the peek
			// never loads an external file.
			return new InputSource(new StringReader(""));
		}

		@Override
		public void setDocumentLocator(Locator locator) {
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			// A web-diagram root carrying a sig attribute marks 1.2 even when no DOCTYPE
			// identified it. Otherwise the first element unique to one version decides.
			if (qName.equals("web-diagram") && (null != attributes.getValue("sig"))) {
				traceFiner(file, "v1.2 - uses v1.2 DTD");
				version = VERSION_1_2;
				throw new ParseCompleteException();
			}
			if ((qName != null) && UniqueElements_1_0.contains(qName)) {
				traceFiner(file, "v1.0 - found element " + qName);
				version = VERSION_1_0;
				throw new ParseCompleteException();
			}
			if ((qName != null) && UniqueElements_1_1.contains(qName)) {
				traceFiner(file, "v1.1 - found element " + qName);
				version = VERSION_1_1;
				throw new ParseCompleteException();
			}
			// A common element only sets a tentative 1.1, and parsing continues. A file holding
			// only common elements therefore ends as VERSION_1_1, while node followed by wire
			// gives 1.1 and then 1.0.
			if ((qName != null) && (CommonElements.contains(qName))) {
				// when in doubt, assume 1.1
				version = VERSION_1_1;
			}
		}
	}

	/**
	 * Both constructors start at VERSION_UNKNOWN. getVersion reads from the file if one is set,
	 * and otherwise from the storage.
	 */
	public LegacyWDEVersionPeeker(final IFile file) {
		this.file = file;
		this.version = VERSION_UNKNOWN;
		log  = new Logger(com.ibm.etools.model2.diagram.web.ui.WebUIPlugin.getDefault());
	}

	public LegacyWDEVersionPeeker(final IStorage stream) {
		this.stream = stream;
		this.version = VERSION_UNKNOWN;
		log  = new Logger(com.ibm.etools.model2.diagram.web.ui.WebUIPlugin.getDefault());
	}

	public int getVersion() {
		// If there is a file or stream, determine the version, otherwise
		// return the cached version
		if ((file != null) || (stream != null)) {
			InputStream inputStream = null;
			InputSource inputSource = null;
			final Handler handler = new Handler();
			try {
				// Use a SAX parser to peek at the content
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();

				// The file takes precedence when both are set, and only the file stream gets a
				// 512-byte buffer.
				if (file == null) {
					inputStream = new BufferedInputStream(stream.getContents());
				} else {
					inputStream = new BufferedInputStream(file.getContents(), 512);
				}
				inputSource = new InputSource();
				inputSource.setSystemId("-//IBM//DTD Web Diagram 1.1//EN");
				inputSource.setByteStream(inputStream);

				// Parse the input
				parser.parse(inputSource, handler);
			} catch (ParseCompleteException e) {
			} catch (SAXParseException exception) {
				// A parse error keeps whatever version was recorded before it, for example
				// VERSION_1_1 after a common element.
				traceFiner(file, exception.toString());
				// trace error, but keep going
			} catch (SAXException exception) {
				traceFiner(file, exception.toString());
				// trace error, but keep going
			} catch (IOException exception) {
				// I/O and unexpected failures go to the bundle's error log instead of the trace,
				// again keeping the version found so far.
				Bundle bundle = FrameworkUtil.getBundle(LegacyWDEVersionPeeker.this.getClass());
				Platform.getLog(bundle).log(new Status(IStatus.ERROR, bundle.getSymbolicName(), "Error", exception));
			} catch (Exception exception) {
				Bundle bundle = FrameworkUtil.getBundle(LegacyWDEVersionPeeker.this.getClass());
				Platform.getLog(bundle).log(new Status(IStatus.ERROR, bundle.getSymbolicName(), "Error", exception));
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ioe) {
					}
				}
			}
			// Clearing file makes later calls on a file-based peeker return the cached version. A
			// storage-based peeker keeps its stream and parses again on each call.
			file = null;
		}

		return version;
	}
	
	/**
	 * Traces under the WebDiagramEditor category with the project-relative path as a prefix. After
	 * getVersion clears file, and for storage-based peekers, the prefix is empty.
	 */
	private void traceFiner(IFile file, String message) {
		String fileName = null;
		if (file != null) {
			fileName = file.getProjectRelativePath().toString();
		} else {
			fileName =  "";
		}
		log.trace("WebDiagramEditor", fileName + ": " + message);
	}
}
