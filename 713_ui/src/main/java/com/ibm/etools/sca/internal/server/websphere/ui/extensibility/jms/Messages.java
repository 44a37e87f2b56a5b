/*
 * Holds localized strings for the JMS UI. The static block makes NLS fill each public static field
 * from the messages bundle, using the field name as the key, so renaming a field also requires
 * renaming the matching key in the properties file.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.messages"; //$NON-NLS-1$

	public static String ACTIVATION_SPEC_RECOGNIZED_ATTRIBUTE;
	
	public static String RESPONSE_CONNECTION_FACTORY_RECOGNIZED_ATTRIBUTE;
	
	public static String ACTIVATION_SPEC_LABEL;
	
	public static String RESPONSE_CONNECTION_FACTORY_LABEL;

    //Operation Selector strings
	public static String OPERATION_SELECTOR_RECOGNIZED_ATTRIBUTE;

    public static Object OPERATION_SELECTOR_LABEL;

    public static String JMS_CUSTOM;

    public static String CLASS_LABEL;

    public static String WF_JAVA;

    public static String WF_JMS_CUSTOM_DEFER_LOAD_LABEL;

	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
