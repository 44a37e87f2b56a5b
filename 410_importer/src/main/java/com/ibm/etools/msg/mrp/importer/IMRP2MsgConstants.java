/*
 * Holds the shared constants for the MRP import: identifiers and file names, two group thresholds,
 * localized report labels and numeric message codes for warnings, errors and command results. The
 * labels are copied from the static String fields of MRP2MsgPluginMessages, which NLS fills from
 * its message bundle in a static initializer. So reading any label first loads that class and its
 * bundle. The numeric codes are plain int literals with no dependency on other classes.
 * Implementing classes can use every name unqualified.
 */
package com.ibm.etools.msg.mrp.importer;

/**
 * Constants and report keys for the MRP migration
 *  
 */
public interface IMRP2MsgConstants {

	/**
	 * Written without the public modifier, yet still public, static and final, because every field
	 * declared in an interface is implicitly all three.
	 */
	static final String copyright = "Licensed Material - Property of Example Vendor "//$NON-NLS-1$
			+ "(c)Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * A string literal makes this a compile-time constant, like the other literal strings and ints
	 * here. Java copies its value into each class that reads it, so an edit reaches those classes
	 * only when they are recompiled.
	 */
	public static final java.lang.String PLUGIN_ID = "com.ibm.etools.msg.mrp.importer"; //$NON-NLS-1$
	/**
	 * Holds the extension without its leading dot, so code that matches file names must add or
	 * strip the dot itself.
	 */
	public static final java.lang.String MRP_EXTENSION = "mrp"; //$NON-NLS-1$
	/**
	 * Gives the Apache Xerces SAX parser as a fully qualified class name string rather than a
	 * class reference. It can only be resolved at run time, and only when Xerces is on the class
	 * path.
	 */
	public static final java.lang.String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser"; //$NON-NLS-1$
	public static final java.lang.String REPORT_NAME = "mqsimigratemsgsets.report.txt"; //$NON-NLS-1$
	/**
	 * Holds a bare base name with no extension, unlike REPORT_NAME, which is a complete file name.
	 */
	public static final java.lang.String MXSD_BASE_NAME = "MessageDefinitions"; //$NON-NLS-1$

	/**
	 * These are literal ints, so any class that reads them keeps its compiled copy until it is
	 * rebuilt. The two bounds are 100 and 1000.
	 */
	public static final int GROUP_LOWER_THRESHOLD = 100;
	public static final int GROUP_UPPER_THRESHOLD = 1000;

	/**
	 * MRP2MsgPluginMessages fields are not final, so this label is not a compile-time constant. It
	 * is read once, when this interface is initialized, and that read triggers
	 * MRP2MsgPluginMessages class loading and its NLS.initializeMessages call. If a key is absent
	 * from the bundle, the NLS class stores a placeholder text in the field rather than leaving it
	 * null. Later reassignment of the source field does not change the value copied here.
	 */
	public static final java.lang.String REPORT_SUMMARY_FILE_COUNT = MRP2MsgPluginMessages.MRP2Msg_Report_Summary_FileCount;

	public static final java.lang.String REPORT_SUMMARY_ERROR_COUNT = MRP2MsgPluginMessages.MRP2Msg_Report_Summary_ErrorCount;

	public static final java.lang.String REPORT_SUMMARY_WARNING_COUNT = MRP2MsgPluginMessages.MRP2Msg_Report_Summary_WarningCount;

	public static final java.lang.String REPORT_SUMMARY_OBJECT_COUNT = MRP2MsgPluginMessages.MRP2Msg_Report_Summary_ObjectCount;

	public static final java.lang.String REPORT_SUMMARY_ELAPSED_TIME = MRP2MsgPluginMessages.MRP2Msg_Report_Summary_ElapsedTime;

	public static final java.lang.String REPORT_INFO_EXPORT_FILE = MRP2MsgPluginMessages.MRP2Msg_Report_Info_ExportFile;

	public static final java.lang.String REPORT_INFO_MESSAGE_SET = MRP2MsgPluginMessages.MRP2Msg_Report_Info_MessageSet;

	public static final java.lang.String REPORT_INFO_CATEGORY = MRP2MsgPluginMessages.MRP2Msg_Report_Info_Category;

	public static final java.lang.String REPORT_INFO_GLOBAL_COMPLEX_TYPE = MRP2MsgPluginMessages.MRP2Msg_Report_Info_GlobalComplexType;

	public static final java.lang.String REPORT_INFO_LOCAL_COMPLEX_TYPE = MRP2MsgPluginMessages.MRP2Msg_Report_Info_LocalComplexType;

	public static final java.lang.String REPORT_INFO_GLOBAL_GROUP = MRP2MsgPluginMessages.MRP2Msg_Report_Info_GlobalGroup;

	public static final java.lang.String REPORT_INFO_LOCAL_GROUP = MRP2MsgPluginMessages.MRP2Msg_Report_Info_LocalGroup;

	public static final java.lang.String REPORT_INFO_LOCAL_SIMPLE_TYPE = MRP2MsgPluginMessages.MRP2Msg_Report_Info_LocalSimpleType;

	public static final java.lang.String REPORT_INFO_GLOBAL_ELEMENT = MRP2MsgPluginMessages.MRP2Msg_Report_Info_GlobalElement;

	public static final java.lang.String REPORT_INFO_MESSAGE_ELEMENT = MRP2MsgPluginMessages.MRP2Msg_Report_Info_MessageElement;

	public static final java.lang.String REPORT_INFO_MESSAGE = MRP2MsgPluginMessages.MRP2Msg_Report_Info_Message;

	public static final java.lang.String REPORT_INFO_CWF = MRP2MsgPluginMessages.MRP2Msg_Report_Info_CWF;

	public static final java.lang.String REPORT_INFO_XML = MRP2MsgPluginMessages.MRP2Msg_Report_Info_XML;

	public static final java.lang.String REPORT_INFO_TDS = MRP2MsgPluginMessages.MRP2Msg_Report_Info_TDS;

	public static final java.lang.String REPORT_INFO_LOCAL_ELEMENT = MRP2MsgPluginMessages.MRP2Msg_Report_Info_LocalElement;

	public static final java.lang.String REPORT_INFO_SIMPLE_TYPE_ELEMENT = MRP2MsgPluginMessages.MRP2Msg_Report_Info_SimpleTypeElement;

	public static final java.lang.String REPORT_INFO_ELEMENT_REF = MRP2MsgPluginMessages.MRP2Msg_Report_Info_ElementRef;

	public static final java.lang.String REPORT_INFO_MESSAGE_ELEMENT_REF = MRP2MsgPluginMessages.MRP2Msg_Report_Info_MessageElementRef;

	public static final java.lang.String REPORT_INFO_GROUP_REF = MRP2MsgPluginMessages.MRP2Msg_Report_Info_GroupRef;

	public static final java.lang.String REPORT_INFO_MESSAGE_REF = MRP2MsgPluginMessages.MRP2Msg_Report_Info_MessageRef;

	public static final java.lang.String REPORT_INFO_MODEL_FILE = MRP2MsgPluginMessages.MRP2Msg_Report_Info_ModelFile;

	public static final java.lang.String REPORT_INFO_REPLACE_PROJECT = MRP2MsgPluginMessages.MRP2Msg_Report_Info_ReplaceProject;

	public static final java.lang.String REPORT_INFO_BASE_TYPE_LOCAL_COMPLEX_TYPE = MRP2MsgPluginMessages.MRP2Msg_Report_Info_BaseTypeLocalComplexType;

	public static final java.lang.String REPORT_INFO_BASE_TYPE_ELEMENT = MRP2MsgPluginMessages.MRP2Msg_Report_Info_BaseTypeElement;

	/**
	 * Parameter labels are copied from the message class in the same way as the info labels, once
	 * at interface initialization. The short suffixes are kept exactly as the bundle keys spell
	 * them.
	 */
	public static final java.lang.String REPORT_PARAMETER_D = MRP2MsgPluginMessages.MRP2Msg_Report_Parameter_d;

	public static final java.lang.String REPORT_PARAMETER_DATA = MRP2MsgPluginMessages.MRP2Msg_Report_Parameter_data;

	public static final java.lang.String REPORT_PARAMETER_V = MRP2MsgPluginMessages.MRP2Msg_Report_Parameter_v;

	public static final java.lang.String REPORT_PARAMETER_G = MRP2MsgPluginMessages.MRP2Msg_Report_Parameter_g;

	public static final java.lang.String REPORT_PARAMETER_RM = MRP2MsgPluginMessages.MRP2Msg_Report_Parameter_rm;

	public static final java.lang.String REPORT_PARAMETER_A = MRP2MsgPluginMessages.MRP2Msg_Report_Parameter_a;

	public static final java.lang.String REPORT_PARAMETER_PART = MRP2MsgPluginMessages.MRP2Msg_Report_Parameter_part;

	public static final java.lang.String REPORT_PARAMETER_PL = MRP2MsgPluginMessages.MRP2Msg_Report_Parameter_pl;

	/**
	 * Warning codes run from 158 to 175 and then from 190 to 195. They share a single number space
	 * with the error codes (141 to 157, and 196) and the command codes (130 to 140, and 259).
	 * Every value across the three groups is distinct, so a new code needs a number unused in all
	 * of them.
	 */
	public static final int REPORT_WARNING_UNREF_LENGTH = 158;

	public static final int REPORT_WARNING_UNREF_VALID_VALUE = 159;

	public static final int REPORT_WARNING_UNREF_VALUE = 160;

	public static final int REPORT_WARNING_BASE_TYPE = 161;

	public static final int REPORT_WARNING_MESSAGE_OCCURS = 162;

	public static final int REPORT_WARNING_INVALID_VALUE = 163;

	public static final int REPORT_WARNING_UNKNOWN_PROPERTY = 164;

	public static final int REPORT_WARNING_VALUE_CONSTRAINT = 165;

	public static final int REPORT_WARNING_MESSAGE_QUALIFIERS = 166;

	public static final int REPORT_WARNING_ELEMENT_QUALIFIERS = 167;

	public static final int REPORT_WARNING_BAD_WIRE_FORMAT = 168;

	public static final int REPORT_WARNING_FROZEN = 169;

	public static final int REPORT_WARNING_FINALIZED = 170;

	public static final int REPORT_WARNING_LEVEL = 171;

	public static final int REPORT_WARNING_BASED = 172;

	public static final int REPORT_WARNING_C_BINDING = 173;

	public static final int REPORT_WARNING_COBOL_BINDING = 174;

	public static final int REPORT_WARNING_DATE_TEMPLATE = 175;

	// SWIFT delimiter warning
	public static final int REPORT_WARNING_SWIFT_DELIMITER = 190;

	public static final int REPORT_WARNING_ALL = 191;

	// Unordered set warning
	public static final int REPORT_WARNING_UNORDERED_SET = 192;

	// Empty sequence warning
	public static final int REPORT_WARNING_EMPTY_SEQUENCE = 193;

	// Large MRP warning
	public static final int REPORT_WARNING_LARGE_MRP = 194;
	
	// Prefix misuse warning
	public static final int REPORT_WARNING_PREFIX_MISUSED = 195;

	/**
	 * Error codes run consecutively from 141 to 157, directly below the first warning code, 158.
	 * The one exception is REPORT_ERROR_FORMAT_IDENTIFIER, which takes 196, just above the last
	 * warning code.
	 */
	public static final int REPORT_ERROR_SAX_PARSE = 141;

	public static final int REPORT_ERROR_VALUE_MEMBER_NO_VALUE_REF = 142;

	public static final int REPORT_ERROR_VALUE_MEMBER_BAD_VALUE_REF = 143;

	public static final int REPORT_ERROR_VALUE_MEMBER_BAD_VALID_VALUE_REF = 144;

	public static final int REPORT_ERROR_TYPE_MEMBER_NO_REF = 145;

	public static final int REPORT_ERROR_TYPE_MEMBER_BAD_ELEMENT_REF = 146;

	public static final int REPORT_ERROR_TYPE_MEMBER_BAD_MESSAGE_REF = 147;

	public static final int REPORT_ERROR_TYPE_MEMBER_BAD_COMPOUND_REF = 148;

	public static final int REPORT_ERROR_CATEGORY_MEMBER_NO_REF = 149;

	public static final int REPORT_ERROR_CATEGORY_MEMBER_BAD_MESSAGE_REF = 150;

	public static final int REPORT_ERROR_CATEGORY_MEMBER_BAD_TRAN_REF = 151;

	public static final int REPORT_ERROR_ELEMENT_NO_TYPE_REF = 152;

	public static final int REPORT_ERROR_ELEMENT_BAD_COMPOUND_REF = 153;

	public static final int REPORT_ERROR_MESSAGE_NO_COMPOUND_REF = 154;

	public static final int REPORT_ERROR_MESSAGE_BAD_COMPOUND_REF = 155;

	public static final int REPORT_ERROR_VALUE_NO_SIMPLE_REF = 156;

	public static final int REPORT_ERROR_VALUE_MEMBER_BAD_LENGTH_REF = 157;

	public static final int REPORT_ERROR_FORMAT_IDENTIFIER = 196;

	/**
	 * Command result codes use 130 to 134, 136 and 138 to 140, leaving 135 and 137 unassigned.
	 * MSG_BAD_DATA_ARG is set apart at 259.
	 */
	public static final int MSG_CMD_OK = 130;

	public static final int MSG_CMD_FAIL = 131;

	public static final int MSG_BAD_DIR_ARG = 132;

	public static final int MSG_BAD_DIR = 133;

	public static final int MSG_EMPTY_DIR = 134;

	public static final int MSG_PROJECT_EXISTS = 136;

	public static final int MSG_CMD_SYNTAX = 138;

	public static final int MSG_ERROR_OCCURRED = 139;

	public static final int MSG_BAD_LOG_ARG = 140;

	public static final int MSG_BAD_DATA_ARG = 259;
}
