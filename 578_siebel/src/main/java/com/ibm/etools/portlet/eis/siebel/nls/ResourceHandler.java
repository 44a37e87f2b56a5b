/*
 * Holds internal and error message strings as public static fields that Eclipse NLS fills from the
 * eissiebel_messages bundle, matching each field name to a key.
 */
package com.ibm.etools.portlet.eis.siebel.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Internal messages and internal error messages.
 */
public final class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.eis.siebel.nls.eissiebel_messages";

	private ResourceHandler() {
		// Do not instantiate
	}

	public static String SiebelCodeGenContrib_E_siebelSDOFeature;

	public static String ConfigureDialogFactory_E_retrieveParams;

	public static String ConfigureDialogFactory_E_warning;

	public static String ConfigureDialogFactory_E_findMethods;

	public static String ConfigureDialogFactory_E_error;

	public static String ConfigureDialogFactory_E_retrieveSource;

	public static String ConfigureDialogFactory_E_returnType;

	public static String ConfigureDialogFactory_E_beaninfo;

	public static String ConfigureDialogFactory_E_classnotfound;

	static {
		// load message values from bundle file
		Class cls = com.ibm.etools.portlet.eis.siebel.nls.ResourceHandler.class;
		// Runs once, on first use of any field; NLS gives a field with no matching key a
		// missing-message text instead of leaving it null.
		NLS.initializeMessages(BUNDLE_NAME, cls);
	}
}
