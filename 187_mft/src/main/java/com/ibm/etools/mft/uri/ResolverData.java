/*
 * Package-private record that ties a protocol name to the IProtocolResolver serving it and to the
 * id of the plugin it came from; the constructor sets all three fields, which are read directly.
 */
package com.ibm.etools.mft.uri;

class ResolverData {	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	String pluginId;
	String protocolName;
	IProtocolResolver resolver;
	ResolverData(String protocolName, IProtocolResolver resolver, String pluginId) {
		this.protocolName = protocolName;
		this.resolver = resolver;
		this.pluginId = pluginId;
	}		
	
}
