/*
 * Holds the localized texts of the EJB binding UI as public static fields. When the class loads,
 * NLS fills each field from the key of the same name in the bundle named by BUNDLE_NAME.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding;

import org.eclipse.osgi.util.NLS;

public class BindingUIProviderMessages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ejb.ui.provider.binding.messages"; //$NON-NLS-1$
    
    public static String TEXT_EJB;
    public static String LABEL_ADD_LABEL;
    public static String EJBAddBindingAction_0;
    public static String TEXT_EDIT_LINK_NAME;
    public static String TEXT_EDIT_URI;
    public static String TEXT_EDIT_VERSION;
    public static String LABEL_EJB_CONFIG;
    public static String LABEL_HOME_INTF;
    public static String LABEL_EJB_VERSION;
    public static String LABEL_NAME_AND_EJB_CONFIGURATION;
    
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, BindingUIProviderMessages.class);
	}
}
