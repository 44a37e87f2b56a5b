/*
 * Holds localized strings for the WebSphere web-service extension UI. When the class loads, the
 * static block makes NLS fill each public static String field from the messages bundle, matching
 * field name to key.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	static{
		NLS.initializeMessages("com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.messages", Messages.class); //$NON-NLS-1$
	}
	
	public static String TARGET_LABEL;
	public static String TARGET_RECOGNIZED_ATTRIBUTE;
	public static String WAS_UI_EXTENSION_TITLE;
	public static String LABEL_WEB_SERVICE_POLICY_SET_ATTRIBUTES;
	public static String LABEL_WEB_SERVICE_POLICY_SET;
	public static String LABEL_WEB_SERVICE_REFERENCE_POLICY_SET;
	public static String LABEL_WEB_SERVICE_SERVICE_POLICY_SET;
	public static String OPENING_GSC;

}
