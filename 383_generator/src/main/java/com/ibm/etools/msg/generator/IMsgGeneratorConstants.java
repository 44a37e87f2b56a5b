/*
 * Collects the constants shared by the message generator. These are an identifier, file suffixes
 * and prefix names for generated schema files, and the keys for progress, report and summary
 * messages. The string keys can be passed to MsgGeneratorPlugin.getMSGString, which returns the
 * key unchanged when no text is found for it. The int constants are numeric message slots, kept
 * apart from the string keys. Because this is an interface, every field is implicitly public,
 * static and final, so the repeated modifiers add nothing.
 */
package com.ibm.etools.msg.generator;

public interface IMsgGeneratorConstants {

	/**
	 * Two literals joined at compile time into one constant notice string; no code in this
	 * document reads it.
	 */
	final public static String copyright =
			"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,"//$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Holds the same text as MsgGeneratorPlugin._PLUGIN_ID, which getPlugin uses for its lookup;
	 * the two are separate literals, so changing only one would make them disagree.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.msg.generator";  //$NON-NLS-1$
	
	/**
	 * A full file name rather than a suffix, ending in the same .mxsd extension that
	 * WMQI21_MXSD_FILE ends with.
	 */
	public static final String ATTR_GEN_FILE = "auxGenFile_extension.mxsd";  //$NON-NLS-1$
	
	public static final String ATTR_GEN_FILE_NAMESPACE_PREFIX = "schGen";  //$NON-NLS-1$
	
	public static final String AUX_FILE_NS_PREFIX = "auxGen";  //$NON-NLS-1$
										 
	/**
	 * Includes the leading dot, so it can be appended straight to a base name: for example, base
	 * "msg" gives "msg.wmqi21.mxsd".
	 */
	public static final String WMQI21_MXSD_FILE = ".wmqi21.mxsd" ;  //$NON-NLS-1$
	
	/**
	 * Same pattern as WMQI21_MXSD_FILE but with .xsd; neither suffix is a tail of the other, so
	 * endsWith checks tell the two file kinds apart.
	 */
	public static final String WMQI21_XSD_FILE = ".wmqi21.xsd" ;  //$NON-NLS-1$
	
	//Progress reporting messages
	public static final String GENERATOR_SCHEMA_ANALYSE_DEPENDENCIES = "GENERATOR_SCHEMA_ANALYSE_DEPENDENCIES"; //$NON-NLS-1$

	/**
	 * Each progress key's value repeats its constant name, so if getMSGString finds no text for
	 * it, the caller gets back this same identifier rather than an exception.
	 */
	public static final String GENERATOR_SCHEMA_GENERATE_SCHEMA_FOR_WIREFORMAT = "GENERATOR_SCHEMA_GENERATE_SCHEMA_FOR_WIREFORMAT"; //$NON-NLS-1$
	
	public static final String GENERATOR_SCHEMA_SAVE_GENERATED_SCHEMA_FILES = "GENERATOR_SCHEMA_SAVE_GENERATED_SCHEMA_FILES"; //$NON-NLS-1$

	// Report messages
	public final static String GENERATOR_SCHEMA_REPORT_GET_ELEMENT_DECL_UNDER_COMPLEX_TYPE = "GENERATOR_SCHEMA_REPORT_GET_ELEMENT_DECL_UNDER_COMPLEX_TYPE"; //$NON-NLS-1$

	/**
	 * Report keys follow the same value-equals-name pattern, so a missing resource shows up in
	 * output as the raw key text.
	 */
	public final static String GENERATOR_SCHEMA_REPORT_CREATE_GLOBAL_COMPLEX_TYPE = "GENERATOR_SCHEMA_REPORT_CREATE_GLOBAL_COMPLEX_TYPE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_CREATE_GLOBAL_ELEMENT_FOR_MESSAGE = "GENERATOR_SCHEMA_REPORT_CREATE_GLOBAL_ELEMENT_FOR_MESSAGE "; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_REMOVE_OLD_CONTENTS = "GENERATOR_SCHEMA_REPORT_REMOVE_OLD_CONTENTS"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_MODIFIED_COMPLEX_TYPE_CONTENT = "GENERATOR_SCHEMA_REPORT_MODIFIED_COMPLEX_TYPE_CONTENT"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_MODIFIED_GROUP_DEFINITION_CONTENT = "GENERATOR_SCHEMA_REPORT_MODIFIED_GROUP_DEFINITION_CONTENT"; //$NON-NLS-1$

	/**
	 * These keys are separate from the two just above, so the lax and non-lax cases can be worded
	 * differently in the resources.
	 */
	public final static String GENERATOR_SCHEMA_REPORT_MODIFIED_COMPLEX_TYPE_CONTENT_LAX = "GENERATOR_SCHEMA_REPORT_MODIFIED_COMPLEX_TYPE_CONTENT_LAX"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_MODIFIED_GROUP_DEFINITION_CONTENT_LAX = "GENERATOR_SCHEMA_REPORT_MODIFIED_GROUP_DEFINITION_CONTENT_LAX"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_SAVING_FILE = "GENERATOR_SCHEMA_REPORT_SAVING_FILE"; //$NON-NLS-1$
	
	public final static String GENERATOR_SCHEMA_REPORT_PROCESSING_FILE = "GENERATOR_SCHEMA_REPORT_PROCESSING_FILE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_AUX_FILE_CREATED = "GENERATOR_SCHEMA_REPORT_AUX_FILE_CREATED"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_ADD_TO_FILE = "GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_ADD_TO_FILE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_ADD_TO_FILE = "GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_ADD_TO_FILE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_ATTR_REF_ADDED_TO_ELEM_COMPLEX_TYPE = "GENERATOR_SCHEMA_REPORT_ATTR_REF_ADDED_TO_ELEM_COMPLEX_TYPE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_ATTR_REF_ADDED_TO_COMPLEX_TYPE = "GENERATOR_SCHEMA_REPORT_ATTR_REF_ADDED_TO_COMPLEX_TYPE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_LOCAL_ATTR_ADDED_TO_COMPLEX_TYPE = "GENERATOR_SCHEMA_REPORT_LOCAL_ATTR_ADDED_TO_COMPLEX_TYPE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_LOCAL_ATTR_ADDED_TO_ELEM_COMPLEX_TYPE = "GENERATOR_SCHEMA_REPORT_LOCAL_ATTR_ADDED_TO_ELEM_COMPLEX_TYPE"; //$NON-NLS-1$

	/**
	 * The FOUND_IN_CACHE and FOUND_IN_FILE keys are distinct, so a report can word the two cases
	 * differently.
	 */
	public final static String GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_FOUND_IN_CACHE = "GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_FOUND_IN_CACHE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_FOUND_IN_CACHE = "GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_FOUND_IN_CACHE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_FOUND_IN_FILE = "GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_FOUND_IN_FILE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_FOUND_IN_FILE = "GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_FOUND_IN_FILE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_INCLUDE_STMT_ADDED_TO_FILE = "GENERATOR_SCHEMA_REPORT_INCLUDE_STMT_ADDED_TO_FILE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_IMPORT_STMT_ADDED_TO_FILE = "GENERATOR_SCHEMA_REPORT_IMPORT_STMT_ADDED_TO_FILE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_CREATE_LOCAL_ELEM_DECL_FOR_ELEM_REF = "GENERATOR_SCHEMA_REPORT_CREATE_LOCAL_ELEM_DECL_FOR_ELEM_REF"; //$NON-NLS-1$

	//  Element Reference related messages
	public final static String GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ATTR = "GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ATTR"; //$NON-NLS-1$

	/**
	 * This group of four mirrors the four local element keys below one for one, with ELEM_REF in
	 * place of LOCAL_ELEM in each name and value.
	 */
	public final static String GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ELEM_WITH_ID_ATTR = "GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ELEM_WITH_ID_ATTR"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ELEM_ATTR_VAL = "GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ELEM_ATTR_VAL"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ELEM_ATTR_ID_VAL = "GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ELEM_ATTR_ID_VAL"; //$NON-NLS-1$

	//  Local Element related messages
	public final static String GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ATTR = "GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ATTR"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ELEM_WITH_ID_ATTR = "GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ELEM_WITH_ID_ATTR"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ELEM_ATTR_VAL = "GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ELEM_ATTR_VAL"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ELEM_ATTR_ID_VAL = "GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ELEM_ATTR_ID_VAL"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_MODIFIED_ELEMENT_BASE_TYPE = "GENERATOR_SCHEMA_REPORT_MODIFIED_ELEMENT_BASE_TYPE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_MODIFIED_ATTRIBUTE_BASE_TYPE = "GENERATOR_SCHEMA_REPORT_MODIFIED_ATTRIBUTE_BASE_TYPE"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_SETTING_ELEMENT_NAME_TO_XMLNAME = "GENERATOR_SCHEMA_REPORT_SETTING_ELEMENT_NAME_TO_XMLNAME"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_CREATING_GLOBAL_ELEMENT_XMLNAME_MISMATCH = "GENERATOR_SCHEMA_REPORT_CREATING_GLOBAL_ELEMENT_XMLNAME_MISMATCH"; //$NON-NLS-1$

	/**
	 * The three IF_STRICT keys each have their own text entry, so each strict-mode conversion can
	 * be reported on its own.
	 */
	public final static String GENERATOR_SCHEMA_REPORT_MESSAGE_TO_CHOICE_IF_STRICT = "GENERATOR_SCHEMA_REPORT_MESSAGE_TO_CHOICE_IF_STRICT"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_OPEN_OPEN_DEFINED_TO_CLOSED_IF_STRICT = "GENERATOR_SCHEMA_REPORT_OPEN_OPEN_DEFINED_TO_CLOSED_IF_STRICT"; //$NON-NLS-1$

	public final static String GENERATOR_SCHEMA_REPORT_ORDERED_SET_UNORDERED_SET_TO_SEQUENCE_IF_STRICT = "GENERATOR_SCHEMA_REPORT_ORDERED_SET_UNORDERED_SET_TO_SEQUENCE_IF_STRICT"; //$NON-NLS-1$

	// Error message slots
	public final static int GENERATOR_SCHEMA_ERROR_LOADING_MXSD = 313;

	/**
	 * Unlike the string keys, these are int values and cannot be passed to getMSGString, which
	 * accepts only String keys.
	 */
	public final static int GENERATOR_SCHEMA_ERROR_ELEMENT_INVALID_RENDERING_OPTION = 184;

	public final static int GENERATOR_SCHEMA_ERROR_ELEMENT_REF_INVALID_RENDERING_OPTION = 185;

	// Report error message slots
	public final static int GENERATOR_SCHEMA_REPORT_ERROR_ATTR_DEF_NOT_FOUND = 311;

	/**
	 * The two report slots and GENERATOR_SCHEMA_ERROR_LOADING_MXSD are 311, 312 and 313, one run
	 * of consecutive numbers; the other two error slots are 184 and 185.
	 */
	public final static int GENERATOR_SCHEMA_REPORT_ERROR_ELEM_DECL_NOT_FOUND = 312;

	//Report Summary messages
	public final static String XGEN_SCHEMA_REPORT_SUMMARY_ERROR_COUNT = "XGenSchema.Report.Summary.Error.Count"; //$NON-NLS-1$

	/**
	 * The summary keys use a dotted form instead of repeating the constant name, so name and value
	 * differ; a lookup miss returns the dotted text.
	 */
	public final static String XGEN_SCHEMA_REPORT_SUMMARY_WARNING_COUNT = "XGenSchema.Report.Summary.Warning.Count"; //$NON-NLS-1$

	public final static String XGEN_SCHEMA_REPORT_SUMMARY_OBJECT_COUNT = "XGenSchema.Report.Summary.Object.Count"; //$NON-NLS-1$

	public final static String XGEN_SCHEMA_REPORT_SUMMARY_ELAPSED_TIME = "XGenSchema.Report.Summary.Elapsed.Time"; //$NON-NLS-1$

	public final static String XGEN_SCHEMA_REPORT_SUMMARY_FILE_COUNT = "XGenSchema.Report.Summary.File.Count"; //$NON-NLS-1$

	//Additional Report messages
	public final static String XGEN_SCHEMA_REPORT_XMLREP = "XGenSchema.Report.XmlRep"; //$NON-NLS-1$

	/**
	 * Differs from XGEN_SCHEMA_REPORT_XMLREP only by the NO segment, so each needs its own
	 * resource entry.
	 */
	public final static String XGEN_SCHEMA_REPORT_NO_XMLREP = "XGenSchema.Report.NO.XmlRep"; //$NON-NLS-1$

	public final static String XGEN_SCHEMA_REPORT_LAX = "XGenSchema.Report.Lax"; //$NON-NLS-1$

	/**
	 * LAX and STRICT are separate keys, so each mode has its own report text.
	 */
	public final static String XGEN_SCHEMA_REPORT_STRICT = "XGenSchema.Report.Strict"; //$NON-NLS-1$
}
