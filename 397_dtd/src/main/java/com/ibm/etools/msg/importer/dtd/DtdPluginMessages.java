/*
 * Each public static String field is filled by NLS, when the class loads, from the bundle entry
 * whose key matches the field name.
 */
package com.ibm.etools.msg.importer.dtd;

import org.eclipse.osgi.util.NLS;

/**
 * Internationalization support for com.ibm.etools.msg.importer.dtd
 * 
 */
public final class DtdPluginMessages extends NLS {
	/**
	 * Base name of the properties bundle, resolved as messages.properties in this package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.dtd.messages"; //$NON-NLS-1$
	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME, DtdPluginMessages.class);
	}

	/**
	 * Private constructor to preserve singleton pattern
	 */
	private DtdPluginMessages() {
	}

	/**
	 * Renaming a field needs the same bundle key renamed; otherwise NLS fills the field with a
	 * missing-message text.
	 */
	public static String GenMsgDefinition_WizardPage_Decision_GenFromDTD_button;
	public static String GenMsgDefinition_MsgDefinition_Progress_GenXSDFromDTD;

	public static String GenMsgDefinition_Error_Loading_DTD_File;
	public static String GenMsgDefinition_WizardPage_DTD_name;
	public static String GenMsgDefinition_WizardPage_DTD_desc;
	public static String GenMsgDefinition_WizardPage_DTD_ErrorMessage_ImportError;

}
