/*
 * Resolves symbols for the map protocol: it reports the protocol name from the composer's constant
 * and builds localized messages for URIs that cannot be resolved. Message patterns come from a
 * resource bundle fetched once, during class initialization, from a platform plugin descriptor.
 */
package com.ibm.etools.mft.map.protocol;

import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;

public class MapProtocolResolver extends BasePublicSymbolResolver {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final ResourceBundle bundle = Platform
			.getPlugin("com.ibm.etools.mft.uri.map") //$NON-NLS-1$
			.getDescriptor().getResourceBundle();
	/**
	 * @see com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver#getProtocolName()
	 */
	public String getProtocolName() {
		return MapProtocolComposer.PROTOCOL_MAP;
	}

	public String getLocalizedUnresolvedURIMessage(URI uri, boolean requireUpToDate) {
		String key = "MapProtocol.Unresolved"; //$NON-NLS-1$
		String[] args = { uri.toString() };
		
		// A URI with no path segments gets the default-schema message carrying only the fragment.
		// Otherwise the first segment is passed as the schema name after the fragment.
		String[] segments = uri.segments();
		if (segments == null || segments.length == 0) {
			key = "MapProtocol.DefaultSchema.Unresolved"; //$NON-NLS-1$
			args = new String[] { uri.fragment() };
		}
		else {
			key = "MapProtocol.NamedSchema.Unresolved"; //$NON-NLS-1$
			args = new String[] { uri.fragment(), segments[0] };
		}
		// The args array fills the bundle pattern's placeholders in order.
		return MessageFormat.format(bundle.getString(key), args);
	}
}
