/*
 * Fills the public static message fields from the properties bundle named below, matching each key
 * to a field name through NLS.
 */
package com.ibm.etools.systems.pushtoclient.perspective;

import org.eclipse.osgi.util.NLS;

public final class PerspectivePushToClientResources extends NLS {
	
	private static final String BUNDLE_NAME = "com.ibm.etools.systems.pushtoclient.perspective.PerspectivePushToClientResources";
	
	public static String MsgConflictOverwrite;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, PerspectivePushToClientResources.class);
	}
    private PerspectivePushToClientResources()	{
    }
}
