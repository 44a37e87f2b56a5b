package com.ibm.etools.mft.map.protocol;

import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;

/**
 * A resolver used by the URI resolution to map information to resolve protocol
 * URIs for mapping data.
 * 
 */
public class MapProtocolResolver extends BasePublicSymbolResolver {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp."; //$NON-NLS-1$

	// Resource bundle of the plugin that this class is a part of.
	private static final ResourceBundle _bundle = Platform.getPlugin(
			"com.ibm.etools.sfm.mft.uri.map").getDescriptor() //$NON-NLS-1$ 
			.getResourceBundle();

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.ecore.resource.URIConverter.Resolver#getProtocolName()
	 */
	public String getProtocolName() {
		return "map"; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver#getLocalizedUnresolvedURIMessage(org.eclipse.emf.common.util.URI,
	 * boolean)
	 */
	public String getLocalizedUnresolvedURIMessage(URI unresolved,
			boolean duplicates) {
		String msgId = null;
		// The key is built from two parts, for example "MapProtocol.Duplicate.NamedSchema".
		if (!duplicates) {
			msgId = "MapProtocol.Unresolved"; //$NON-NLS-1$
		} else {
			msgId = "MapProtocol.Duplicate"; //$NON-NLS-1$
		}

		String[] segments = unresolved.segments();
		String[] inserts = { unresolved.toString() };

		// A URI with no path segments has no schema, so the ".DefaultSchema" message is used with
		// only the fragment inserted; otherwise the first segment is inserted as the schema name.
		if (segments == null || segments.length == 0) {
			msgId += ".DefaultSchema"; //$NON-NLS-1$
			inserts = new String[] { unresolved.fragment() };
		} else {
			msgId += ".NamedSchema"; //$NON-NLS-1$
			inserts = new String[] { unresolved.fragment(), segments[0] };
		}
		// A key missing from the bundle makes getString throw MissingResourceException.
		String msg = _bundle.getString(msgId);
		msg = MessageFormat.format(msg, inserts);
		return msg;
	}
}
