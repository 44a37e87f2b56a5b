/*
 * Supplies local copies of the JavaServer Faces config 1.0 and 1.1 DTDs to a SAX parser, so
 * faces-config files parse without fetching the DTD over the network. resolveEntity picks a
 * version by public ID first, then by system ID. Each get method opens a stream on a file URL
 * found in the standard schemas bundle, caching that URL in a static field after the first lookup.
 * Returning null leaves resolution to the parser's default.
 */
package com.ibm.etools.jsf.util;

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

public class FacesConfigEntityResolver implements EntityResolver {
	private static final String SOURCE_PLUGIN = "org.eclipse.jst.standard.schemas"; //$NON-NLS-1$
	private static final String FACESCONFIG_10_LOCATION = "dtdsAndSchemas/web-facesconfig_1_0.dtd"; //$NON-NLS-1$
	private static final String FACESCONFIG_11_LOCATION = "dtdsAndSchemas/web-facesconfig_1_1.dtd"; //$NON-NLS-1$
	private static final String FACESCONFIG_10_PUBLIC_ID = "-//Sun Microsystems, Inc.//DTD JavaServer Faces Config 1.0//EN"; //$NON-NLS-1$
	private static final String FACESCONFIG_11_PUBLIC_ID = "-//Sun Microsystems, Inc.//DTD JavaServer Faces Config 1.1//EN"; //$NON-NLS-1$
	private static final String FACESCONFIG_10_SYSTEM_ID = "http://java.sun.com/dtd/web-facesconfig_1_0.dtd"; //$NON-NLS-1$
	private static final String FACESCONFIG_11_SYSTEM_ID = "http://java.sun.com/dtd/web-facesconfig_1_1.dtd"; //$NON-NLS-1$
	
	/**
	 * Shared by all resolver instances and filled lazily; stays null while the bundle or file is
	 * not found, so later calls look again.
	 */
	private static URL facesConfig10DTDUrl = null;
	private static URL facesConfig11DTDUrl = null;

	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
		// Public ID wins: a 1.0 public ID paired with a 1.1 system ID still yields the 1.0 DTD.
		if (FACESCONFIG_10_PUBLIC_ID.equals(publicId))
			return get10DTD(systemId);
		if (FACESCONFIG_11_PUBLIC_ID.equals(publicId))
			return get11DTD(systemId);
		if (FACESCONFIG_10_SYSTEM_ID.equals(systemId))
			return get10DTD(systemId);
		if (FACESCONFIG_11_SYSTEM_ID.equals(systemId))
			return get11DTD(systemId);
		return null;
	}
	
	private InputSource get10DTD(String systemId) {
		try {
			if (facesConfig10DTDUrl == null) {
				Bundle plugin = Platform.getBundle(SOURCE_PLUGIN);
				if (plugin == null)
					return null;
				URL url = FileLocator.find(plugin, new Path(FACESCONFIG_10_LOCATION), null);
				if (url != null)
					facesConfig10DTDUrl = FileLocator.toFileURL(url);
			}
			InputStream stream = facesConfig10DTDUrl.openStream();
			// The source keeps the caller's system ID as its identifier while the bytes come from
			// the local copy.
			InputSource source = new InputSource(systemId);
			source.setByteStream(stream);
			return source;

		} catch (IOException e) {
			return null;
		}
	}

	private InputSource get11DTD(String systemId) {
		try {
			if (facesConfig11DTDUrl == null) {
				Bundle plugin = Platform.getBundle(SOURCE_PLUGIN);
				if (plugin == null)
					return null;
				URL url = FileLocator.find(plugin, new Path(FACESCONFIG_11_LOCATION), null);
				if (url != null)
					facesConfig11DTDUrl = FileLocator.toFileURL(url);
			}
			InputStream stream = facesConfig11DTDUrl.openStream();
			InputSource source = new InputSource(systemId);
			source.setByteStream(stream);
			return source;

		} catch (IOException e) {
			return null;
		}
	}
}
