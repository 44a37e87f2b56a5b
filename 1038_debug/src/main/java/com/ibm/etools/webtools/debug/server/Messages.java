/*
 * Localized texts for the embedded server, loaded by Eclipse NLS from the messages bundle in this
 * package into the static fields whose names match its keys.
 */
package com.ibm.etools.webtools.debug.server;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.debug.server.messages"; //$NON-NLS$

	public static String FireclipseServlet_Failed_to_get_localhost_name;
	public static String EclipseWorkspaceNanolet_Listing_project;
	public static String EclipseWorkspaceNanolet_Eclipse_Workspace_Project;
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
