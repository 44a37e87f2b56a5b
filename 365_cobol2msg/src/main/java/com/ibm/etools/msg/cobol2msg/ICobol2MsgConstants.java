/*
 * Collects the plug-in and extension-point identifiers, the COBOL source extension, and the
 * user-visible text for progress steps and import report entries. The text constants are not
 * literals; each is copied from a static field of Cobol2MsgPluginMessages. Reading one of them
 * initializes this interface, which initializes that class, whose static block loads the locale
 * bundle first, so the copies hold the loaded strings. The numeric catalog keys at the end are
 * compile-time constants, so callers inline them without initializing anything.
 */
package com.ibm.etools.msg.cobol2msg;

/**
 * Interface defines constants needed by the com.ibm.etools.msg.cobol2msg plugin
 * 
 * 
 */

public interface ICobol2MsgConstants {
	
	/**
	 * A string literal, so it is a compile-time constant and is inlined into any class that reads
	 * it.
	 */
	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	/**
	 * The plug-in identifier of the WBI Cobol to Message plug-in
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.msg.cobol2msg"; //$NON-NLS-1$

	/**
	 * ID of the extension point for the Cobol types to XSD and messages
	 * operation.
	 */
	public static final String COBOL_COBOL_TYPES_EXT_ID = "com.ibm.etools.ctc.types.cobol2xsdAndMessages"; //$NON-NLS-1$
	
	/**
	 * The default file extension for "Cobol" artifacts.
	 */
	public static final String COBOL_EXTENSION = "ccp"; //$NON-NLS-1$

	/**
	 * New xml binding name.
	 */
	public final static String NEW_BINDING_NAME = Cobol2MsgPluginMessages.Cobol2Msg_NewBindingName;

	/**
	 * 
	 * Create a new Complex Type name.
	 */
	public final static String NEW_COMPLEX_TYPE_NAME = Cobol2MsgPluginMessages.Cobol2Msg_ComplexTypeName;

	/**
	 * Default CWF for WinNT.
	 */
	public final static String DEFAULT_CWF_WINNT = Cobol2MsgPluginMessages.Cobol2Msg_DefaultCWFWinNT;

	
	/*
	 * Message Models Operations Progress bar
	 */

	//
	// MessageDefinition
	//
	/** _UI_READ_SOURCE_FILE_PROGRESS */
	public static final String _UI_READ_SOURCE_FILE_PROGRESS = Cobol2MsgPluginMessages.Cobol2Msg_MsgDefinition_Read_Source_File_Progress;

	/** _UI_CREATE_LOGICAL_MODEL_PROGRESS */
	public static final String _UI_CREATE_LOGICAL_MODEL_PROGRESS = Cobol2MsgPluginMessages.Cobol2Msg_MsgDefinition_Create_Logical_Model;

	/** _UI_CREATE_MESSAGE_DEFINITIONS_PROGRESS */
	public static final String _UI_CREATE_MESSAGE_DEFINITIONS_PROGRESS = Cobol2MsgPluginMessages.Cobol2Msg_MsgDefinition_Create_Message_Definitions;

	/** _UI_CREATE_IMPORT_LANGUAGE_TYPES_PROGRESS */
	public static final String _UI_CREATE_IMPORT_LANGUAGE_TYPES_PROGRESS = Cobol2MsgPluginMessages.Cobol2Msg_MsgDefinition_Import_Language_Types;

	/** _UI_CREATE_POPULATE_PHYSICAL_MODEL_PROGRESS */
	public static final String _UI_CREATE_POPULATE_PHYSICAL_MODEL_PROGRESS = Cobol2MsgPluginMessages.Cobol2Msg_MsgDefinition_Populate_Physical_Model;

	/** _UI_CREATE_SAVE_RESOURCES_PROGRESS */
	public static final String _UI_CREATE_SAVE_RESOURCES_PROGRESS = Cobol2MsgPluginMessages.Cobol2Msg_MsgDefinition_Save_Resources;

	/**
	 * Report text for a created global element, copied from the message field once at interface
	 * initialization; any later reassignment of that static field is not seen through this
	 * constant.
	 */
	public static final String IMPORT_REPORT_CREATE_GLOBAL_ELEMENT = Cobol2MsgPluginMessages.Cobol2Msg_Import_Report_Create_Global_Element;
	
	/**
	 * Report text for a created message; like the other text constants, it is fixed when the
	 * interface is first initialized.
	 */
	public static final String IMPORT_REPORT_CREATE_MSG = Cobol2MsgPluginMessages.Cobol2Msg_Import_Report_Create_Msg;

	/** IMPORT_REPORT_COMPILE_OPTIONS_MSG */
	public static final String IMPORT_REPORT_COMPILE_OPTIONS_MSG = Cobol2MsgPluginMessages.Cobol2Msg_Import_Report_Compile_Options;

	/**
	 * These three report texts go with facets made during import: an enumeration, a minimum
	 * inclusive bound and a maximum inclusive bound.
	 */
	public static final String IMPORT_REPORT_CREATE_FACET_ENUMERATION = Cobol2MsgPluginMessages.Cobol2Msg_Import_Report_Create_Facet_Enumeration;
	public static final String IMPORT_REPORT_CREATE_FACET_MININCLUSIVE = Cobol2MsgPluginMessages.Cobol2Msg_Import_Report_Create_Facet_MinInclusive;
	public static final String IMPORT_REPORT_CREATE_FACET_MAXINCLUSIVE = Cobol2MsgPluginMessages.Cobol2Msg_Import_Report_Create_Facet_MaxInclusive;
	/**
	 * Text for a range whose bounds are strings, where the facets above could not be made.
	 */
	public static final String IMPORT_REPORT_UNABLE_TO_CREATE_FACETS_FOR_STRING_RANGE = Cobol2MsgPluginMessages.Cobol2Msg_Import_Report_Unable_To_Create_Facets_For_String_Range;

	/**
	 * Report text for updating the encoding null value and making elements nillable, the case tied
	 * to CREATE_NULL_VALUES_FOR_FIELDS in the option constants.
	 */
	public static final String IMPORT_REPORT_UPDATE_ENCODING_NULL_VALUE_AND_SET_ELEMENTS_TO_NILLABLE = Cobol2MsgPluginMessages.Cobol2Msg_Import_Report_Update_Encoding_Null_Value_And_Set_Elements_To_Nillable;

	//============================================================
	//
	//		Message CatalogKeys
	//
	//============================================================

	//
	// 230 to 250 Series Message Keys  (Errors)
	//

	/** 234 */
	int _ERROR_COBOL_SRC_FILE=234;
	
	/** 231 */
	int _ERROR_UNKNOWN_=231;
	
	/** 239 */
	int _WARNING_ALIGNMENT=239;
	
	/** 240 */
	int _ERROR_UNKOWN_COBOL_SRC_FILE_=240;
}
