/*
 * Supplies the localized text for dictionary and DFDL generation logs, build results and BAR
 * checks as public static String fields. The static initializer hands the class to Eclipse NLS,
 * which reads the properties bundle and sets each field to the value of the key with the same
 * name. The fields are meant to be read only as constants after the class loads.
 */
package com.ibm.etools.msg.dictionary;

import org.eclipse.osgi.util.NLS;

final public class DictionaryPluginMessages extends NLS {

	/**
	 * Base name of the properties bundle; NLS looks up messages.properties in this package plus
	 * any locale variants, so renaming this package or file breaks every lookup.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.dictionary.messages"; //$NON-NLS-1$

	/**
	 * Each field name must match a bundle key exactly; NLS fills a field that has no key with a
	 * missing-message placeholder instead of its text.
	 */
	public static String DictGen_UserLog_Generating_XSDZip;
	public static String DictGen_UserLog_Generating_Dictionary;

	public static String DictGen_UserLog_ProcessFile;
	public static String DictGen_UserLog_SaveFile;
	public static String DictGen_UserLog_WriteRTD;
	public static String DictGen_UserLog_WriteWFF;
	
	public static String DictGen_UserLog_Summary_Errors;
	public static String DictGen_UserLog_Summary_Warnings;
	public static String DictGen_UserLog_Summary_Objects;
	public static String DictGen_UserLog_Summary_Time;
	public static String DictGen_UserLog_Cancelled;
	public static String DictGen_UserLog_Complete;
	public static String DictGen_UserLog_Failed;

	// MessageSet Type/object information
	public static String DictGen_UserLog_DoObject;

	public static String DictGen_UserLog_DoAnonObject;

	public static String DictGen_UserLog_InterpretLengthBoth;
	public static String DictGen_UserLog_InterpretLengthMax;

	public static String DictGen_UserLog_WarningLimitReached;

	public static String DictGen_Error;

	public static String DictGen_Build_Error;
	public static String DictGen_Build_Info;
	public static String DictGen_Build_Success;

	public static String DictGen_canAddToBAR_notmset;
	public static String DictGen_canAddToBAR_error;
	public static String DictGen_canAddToBAR_success;

	public static String DictGen_preAddToBAR_warning;
	public static String DictGen_preCompile_warning;
	public static String DictGen_preCompile_warnings;
	

	// <!--Dictionary Generation warning messages -->
	public static String DictGen_UserLog_FailedToLocateXSD_warning;


	/**
	 * Renaming or removing a field without changing the matching bundle key leaves that key unused
	 * and the field without its text.
	 */
	public static String DFDLGen_canAddToBAR_error;
	public static String DFDLGen_canAddToBAR_success_library;
	public static String DFDLGen_canAddToBAR_success_application;
	public static String DFDLGen_UserLog_Generating_XSDZip_library;
	public static String DFDLGen_UserLog_Generating_XSDZip_application;
	
	public static String DFDLGen_UserLog_Generating_XSDZip_brokerProject;
	public static String DFDLGen_canAddToBAR_success_project;

	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME, DictionaryPluginMessages.class);
	}

	/**
	 * Private so the class serves only as a holder of static message fields.
	 */
	private DictionaryPluginMessages() {
		//not called
	}
}
