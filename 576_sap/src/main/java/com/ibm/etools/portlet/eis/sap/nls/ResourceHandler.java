/*
 * Holds the localized error-message strings for the SAP tooling. The static block has NLS fill
 * each public static field from the eissap_messages bundle, matching field names to keys.
 */
package com.ibm.etools.portlet.eis.sap.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Renaming a field means renaming its key in the bundle to match.
 */
public final class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.eis.sap.nls.eissap_messages";//$NON-NLS-1$

	private ResourceHandler() {
		// Do not instantiate
	}

	public static String SAPCodeGenContrib_E_add;
	
	public static String ConfigureDialogFactory_E_retrieveParams;
	public static String ConfigureDialogFactory_E_dialogTitle;
	
	public static String FieldSelectionPage_E_dialogTitle;
	
	public static String HelpValuesConfigurePage_E_dialogTitle;
		
	static {
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}
}
