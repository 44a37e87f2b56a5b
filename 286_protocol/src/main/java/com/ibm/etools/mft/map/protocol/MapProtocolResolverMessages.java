package com.ibm.etools.mft.map.protocol;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the protocol resolvers of this plug-in (the java protocol's unresolved class and
 * method texts), from com/ibm/etools/mft/map/protocol/messages.properties.
 */
public final class MapProtocolResolverMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.map.protocol.messages"; //$NON-NLS-1$

	public static String JavaProtocol_Unresolved_Class;

	public static String JavaProtocol_Unresolved_Method;

	static {
		NLS.initializeMessages(BUNDLE_NAME, MapProtocolResolverMessages.class);
	}

	private MapProtocolResolverMessages() {
	}
}
