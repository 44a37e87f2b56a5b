/*
 * Resolves the DTDs of JSP tag library descriptors, versions 1.1 and 1.2, to local copies bundled
 * in a platform plug-in, so a SAX parser reading a TLD needn't fetch them over the network.
 * resolveEntity matches the public ID first, then the system ID, and hands off to a per-version
 * loader. That loader finds the DTD in the bundle, caches its file URL in a static field, and
 * opens a fresh stream on each call. An unmatched entity, a missing bundle or file, or an I/O
 * failure yields null, so the parser falls back to its default resolution.
 */
package com.ibm.etools.jsf.util.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A simple entity resolver for resolving TLDs The purpose of this class is to
 * not making the net work call to get DTDs from the SUN website.
 * 
 */
public class TldEntityResolver implements EntityResolver {

	private static final String SOURCE_PLUGIN = "com.ibm.etools.j2ee.schema";
	private static final String TLD_11_LOCATION = "dtds/web-jsptaglibrary_1_1.dtd";
	private static final String TLD_12_LOCATION = "dtds/web-jsptaglibrary_1_2.dtd";
	private static final String TLD_11_PUBLIC_ID = "-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.1//EN";
	private static final String TLD_12_PUBLIC_ID = "-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.2//EN";
	private static final String TLD_11_SYSTEM_ID = "http://java.sun.com/j2ee/dtds/web-jsptaglibrary_1_1.dtd";
	private static final String TLD_12_SYSTEM_ID = "http://java.sun.com/dtd/web-jsptaglibrary_1_2.dtd";
	/**
	 * Stays null until the bundle file is found, so a failed lookup is retried on the next call;
	 * shared by all instances, as is tld12DTDUrl.
	 */
	private static URL tld11DTDUrl = null;
	private static URL tld12DTDUrl = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String,
	 *      java.lang.String)
	 */
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
		// Public IDs win over system IDs: a document declaring the 1.2 public ID with the 1.1
		// system URL gets the 1.2 DTD.
		if (TLD_11_PUBLIC_ID.equals(publicId)) {
			return get11DTD(systemId);
		} else if (TLD_12_PUBLIC_ID.equals(publicId)) {
			return get12DTD(systemId);
		} else if (TLD_11_SYSTEM_ID.equals(systemId)) {
			return get11DTD(systemId);
		} else if (TLD_12_SYSTEM_ID.equals(systemId)) {
			return get12DTD(systemId);
		}
		return null;
	}

	private InputSource get11DTD(String systemId) {
		try {
			if (tld11DTDUrl == null) {
				Bundle sourceBundle = Platform.getBundle(SOURCE_PLUGIN);
				if (sourceBundle == null) {
					return null;
				}
				Path path = new Path(TLD_11_LOCATION);
				URL loc = FileLocator.find(sourceBundle, path, null);
				if (null != loc) {
					// toFileURL converts the bundle URL to a file: URL; if it throws, the catch
					// below returns null and nothing is cached.
					tld11DTDUrl = FileLocator.toFileURL(loc);
				}
			}
			// DTD not found in the bundle
			if (tld11DTDUrl == null) {
				return null;
			}
			InputStream in = tld11DTDUrl.openStream();
			// Keeping the declared system ID lets the parser resolve relative references and
			// report errors against the original location.
			InputSource result = new InputSource(systemId);
			// A new stream is opened per call and left to the parser to read and close.
			result.setByteStream(in);
			return result;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Same steps as get11DTD, using the 1.2 location and its own cache field.
	 */
	private InputSource get12DTD(String systemId) {
		try {
			if (tld12DTDUrl == null) {
				Bundle sourceBundle = Platform.getBundle(SOURCE_PLUGIN);
				if (sourceBundle == null) {
					return null;
				}
				Path path = new Path(TLD_12_LOCATION);
				URL loc = FileLocator.find(sourceBundle, path, null);
				if (null != loc) {
					tld12DTDUrl = FileLocator.toFileURL(loc);
				}
			}
			// DTD not found in the bundle
			if (tld12DTDUrl == null) {
				return null;
			}
			InputStream in = tld12DTDUrl.openStream();
			InputSource result = new InputSource(systemId);
			result.setByteStream(in);
			return result;
		} catch (IOException e) {
			return null;
		}
	}
}
