/*
 * Supplies the localized message strings for the BAR compilers as public static fields that other
 * code reads directly. The static block runs when the class is first used and calls
 * NLS.initializeMessages. That call fills each field from the entry in the messages bundle whose
 * key matches the field name exactly. Fields must stay public, static and non-final for this
 * reflective assignment to work. The values are patterns such as "{0}", which callers fill through
 * NLS.bind with a file or resource name, as WorkspaceFileCopyCompiler does.
 */
package com.ibm.etools.mft.bar.compiler;

import org.eclipse.osgi.util.NLS;

/**
 *
 * This class manages the externalization of strings
 */
public final class BARCompilerMessages extends NLS {

	/**
	 * Base name of the properties bundle, resolved on the classpath relative to this class's
	 * loader, so messages.properties must sit in this package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.bar.compiler.messages"; //$NON-NLS-1$

	// Static initialization block. 
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, BARCompilerMessages.class);
	}

	/**
	 * The private constructor prevents instances, because every message is reached through the
	 * static fields.
	 */
	private BARCompilerMessages() {
		// Do not instantiate
	}


	/**
	 * Renaming a field breaks its link to the bundle, since NLS matches the field name to a key;
	 * the key in the properties file must be renamed with it.
	 */
	public static String BARCompiler_BAR_canAdd_success;
	public static String BARCompiler_BAR_canAdd_error;
	/**
	 * Used when the superclass check rejects a resource's location; it is bound with the resource
	 * name as its only argument.
	 */
	public static String BARCompiler_BAR_canAdd_srcFolder_error;

	public static String BARCompiler_BAR_elapsed_time;
	
	public static String BARCompiler_BAR_seconds;
	
	public static String XSLTCompiler_BAR_canAdd_notxslt;
	public static String XSLTCompiler_BAR_canAdd_warning;
	
	public static String JARCompiler_BAR_canAdd_notjar;
	public static String JARCompiler_BAR_file_not_found;
	public static String JARCompiler_BAR_file_duplicate;
	
	public static String AdapterCompiler_BAR_canAdd_notscdl;
	public static String AdapterCompiler_BAR_canAdd_warning1;

	public static String SCACompiler_BAR_canAdd_notscdl;
	public static String SCACompiler_BAR_canAdd_warning1;
	
	public static String JSONCompiler_BAR_canAdd_notjson;
	public static String JSONCompiler_BAR_canAdd_warning1;

	public static String RESTAPICompiler_BAR_canAdd_notrestapi;
	public static String RESTAPICompiler_BAR_canAdd_warning1;

	public static String PHPCompiler_BAR_canAdd_notscdl;
	public static String PHPCompiler_BAR_canAdd_warning1;

	public static String IDLCompiler_BAR_canAdd_notidl;
	public static String IDLCompiler_BAR_canAdd_warning;

	public static String DecisionServiceCompiler_BAR_canAdd_not_rule;
	public static String DecisionServiceCompiler_BAR_canAdd_warning;

	public static String  MapCompiler_BAR_canAdd_notidl;
	public static String  MapCompiler_BAR_canAdd_warning;


	public static String PatternCompiler_projectIsPattern;

	/**
	 * Every later field follows the same rule: it is filled only if the bundle holds a key spelled
	 * exactly like it, including case and underscores.
	 */
	public static String LibraryCompiler_BAR_canAddLibrary_success;
	public static String LibraryCompiler_BAR_canAddApplication_success;
	public static String LibraryCompiler_BAR_canAddProject_error;
	
	public static String LibraryCompiler_BAR_Display_name_applications;
	public static String LibraryCompiler_BAR_Display_name_libraries;

	public static String SharedLibraryCompiler_BAR_Display_name_libraries;
	public static String SharedLibraryCompiler_errorInlineResources;

	public static String ApplicationCompiler_errorInlineResources;
	
	public static String SUBFLOWCompiler_BAR_canAdd_warning1;
	public static String SUBFLOWCompiler_BAR_canAdd_notsubflow;
	public static String SUBFLOWCompiler_BAR_dependentESQL_added_warning;
	public static String SUBFLOWCompiler_BAR_custom_udn_node_warning;
	
	public static String MSGFLOWCompiler_BAR_canAdd_notmsgflow;
	public static String MSGFLOWCompiler_BAR_canAdd_warning1;
	public static String MSGFLOWCompiler_BAR_unsupportedNodes_error;
	public static String MSGFLOWCompiler_BAR_CMF_WARNING;
	public static String MSGFLOWCompiler_BAR_CMF_WARNING_CMD;
	public static String MSGFLOWCompiler_BAR_dependentSubflowMsgflow_error;
	public static String MSGFLOWCompiler_BAR_dependentSubflowUdnMsgflow_error;
	public static String MSGFLOWCompiler_BAR_dependentSubflowUdnMsgflowCMD_error;
	public static String MSGFLOWCompiler_BAR_dependentSubflowMsgflowCMD_error;
		
	public static String ESQLCompiler_BAR_canAdd_warning1;
	public static String ESQLCompiler_BAR_canAdd_notesql;

	public static String ESQLCompiler_BAR_addingDependentESQL;
	public static String ESQL_Compiler_add_esql_error_for_build_option;
	public static String ESQL_Compiler_add_esql_error_for_build_option_cmd;
	
	public static String XSDWSDLCompiler_canAddToBAR_container_error;
	public static String XSDWSDLCompiler_BAR_canAdd_not_xsd_or_wsdl;
	public static String XSDWSDLCompiler_BAR_canAdd_warning1;
	
	public static String DotNETAppDomainCompiler_BAR_Display_name;
	public static String DotNETAppDomainCompiler_BAR_canAdd_success;
	public static String DotNETAppDomainCompiler_BAR_canAddProject_error;
	public static String DotNETAppDomainCompiler_BAR_canAddResource_error;
	public static String DotNETAppDomainCompiler_BAR_EmptyProject_failure;
	
	public static String TestCaseCompiler_canAddToBAR_container_error;
	public static String TestCaseCompiler_BAR_canAdd_not_testcase;
	public static String TestCaseCompiler_BAR_canAdd_warning1;
	
}
