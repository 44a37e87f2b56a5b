// Stand-in for outside code: the adapter framework's NLS messages com.ibm.adapter.framework.internal.MessageResource.
package com.ibm.adapter.framework.internal;

import org.eclipse.osgi.util.NLS;

/**
 * The framework's message texts are not held here: NLS fills each field with its missing-message text naming
 * the key.
 */
public class MessageResource extends NLS {

	public static String Registry__MSG_CONFIGURE_DISCOVERY_AGENT;
	public static String Registry__MSG_CONFIGURE_RESOURCE_WRITER;

	static {
		NLS.initializeMessages(MessageResource.class.getName(), MessageResource.class);
	}
}
