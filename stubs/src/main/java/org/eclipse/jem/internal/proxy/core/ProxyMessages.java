// Stand-in: JEM proxy (org.eclipse.jem.proxy, not served) ProxyMessages, its translated messages.
package org.eclipse.jem.internal.proxy.core;

import org.eclipse.osgi.util.NLS;

/** The proxy plug-in's messages, read from its message bundle. */
public final class ProxyMessages extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.jem.internal.proxy.core.messages";//$NON-NLS-1$

	/** Progress text shown while waiting for the workspace build. */
	public static String ProxyWaitForBuild;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ProxyMessages.class);
	}

	private ProxyMessages() {
	}
}
