/*
 * Holds the constants shared by the TDS importer: the plug-in id, the default SAX parser class and
 * report file name, the MXSD base name, the file-kind code and extension for TDS files, and
 * numeric codes for report and command messages. The REPORT_INFO strings are not literals. They
 * copy the fields of TDSPluginMessages, so reading one first initializes that NLS class and takes
 * whatever text its bundle loaded. Interface fields are implicitly public, static and final, so
 * the fields declared without public are exported just the same.
 */
package com.ibm.etools.msg.importer.tds;

/**
 * Named constants used in the TDS Plugin project.
 * 
 * 
 */
public interface ITDSPluginConstants {

	static final String copyright = "Licensed Material - Property of Example IA7D (c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * TDSPlugin.postError puts this id on every Status it builds, so it must match the bundle's
	 * symbolic name for the logged status to be attributed to this plug-in.
	 */
	public final static String PLUGIN_ID = "com.ibm.etools.msg.importer.tds"; //$NON-NLS-1$

	// Default parser to be used in this plugin
	public final static String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser"; //$NON-NLS-1$

	// Default report file name in case of no user specification
	public final static String DEFAULT_REPORT_FILE_NAME = "mqsicreatemsgdefsfromtds.report.txt"; //$NON-NLS-1$

	// TDS MXSD file base name
	public final static String MXSD_BASE_NAME = "TDSMessageModel"; //$NON-NLS-1$

	// TDS file id for MXSD process
	public final static int TDS_FILE = 999;

	// TDS file/resource extension
	public final static String TDS_EXTENSION = "tds"; //$NON-NLS-1$

	/**
	 * These are evaluated once, when the interface is initialized, so they hold the bundle text as
	 * it was loaded then. TDSImporterProcessor passes REPORT_INFO_TDS and REPORT_INFO_RENAME_FILE
	 * to report.addInfo.
	 */
	final static String REPORT_INFO_GLOBAL_COMPLEX_TYPE = TDSPluginMessages.TDS_Report_Info_GlobalComplexType;
	final static String REPORT_INFO_LOCAL_COMPLEX_TYPE = TDSPluginMessages.TDS_Report_Info_LocalComplexType;
	final static String REPORT_INFO_GLOBAL_GROUP = TDSPluginMessages.TDS_Report_Info_GlobalGroup;
	final static String REPORT_INFO_LOCAL_GROUP = TDSPluginMessages.TDS_Report_Info_LocalGroup;
	final static String REPORT_INFO_GLOBAL_ELEMENT = TDSPluginMessages.TDS_Report_Info_GlobalElement;
	final static String REPORT_INFO_TDS = TDSPluginMessages.TDS_Report_Info_TDS;
	final static String REPORT_INFO_MESSAGE = TDSPluginMessages.TDS_Report_Info_Message;
	final static String REPORT_INFO_LOCAL_ELEMENT = TDSPluginMessages.TDS_Report_Info_LocalElement;
	final static String REPORT_INFO_ELEMENT_REF = TDSPluginMessages.TDS_Report_Info_ElementRef;
	final static String REPORT_INFO_GROUP_REF = TDSPluginMessages.TDS_Report_Info_GroupRef;
	final static String REPORT_INFO_MXSD_FILE = TDSPluginMessages.TDS_Report_Info_MXSDFile;
	final static String REPORT_INFO_LOCAL_SIMPLE_TYPE = TDSPluginMessages.TDS_Report_Info_LocalSimpleType;
	final static String REPORT_INFO_RENAME_FILE = TDSPluginMessages.TDS_Report_Info_RenameFile;
	final static String REPORT_INFO_MESSAGE_REF = TDSPluginMessages.TDS_Report_Info_MessageRef;


	/**
	 * Numeric warning keys for the report. TDSImporterProcessor.checkForTDSLayer passes
	 * REPORT_WARNING_TDS_LAYER_NOT_FOUND to report.addWarning with an empty argument array when
	 * the message set has no TDS representation.
	 */
	final static int REPORT_WARNING_SAX_PARSE = 1993;
	final static int REPORT_WARNING_TDS_LAYER_NOT_FOUND = 1999;

	/**
	 * Numeric error keys for the report. Each one selects a distinct report entry, so two
	 * constants must not share a value.
	 */
	final static int REPORT_ERROR_XML_PARSE = 1981;
	final static int REPORT_ERROR_MESSAGE_NO_ELEMENT_REF = 1982;
	final static int REPORT_ERROR_MESSAGE_BAD_ELEMENT_REF = 1983;
	final static int REPORT_ERROR_TYPE_MEMBER_BAD_MESSAGE_REF = 1984;
	final static int REPORT_ERROR_TYPE_MEMBER_NO_REF = 1985;
	final static int REPORT_ERROR_TYPE_MEMBER_BAD_ELEMENT_REF = 1986;
	final static int REPORT_ERROR_TYPE_MEMBER_BAD_COMPLEX_REF = 1988;
	final static int REPORT_ERROR_ELEMENT_NO_TYPE_REF = 1992;
	final static int REPORT_ERROR_SAX_PARSE = 1994;
	final static int REPORT_ERROR_ELEMENT_BAD_COMPLEX_REF = 1995;
	final static int REPORT_ERROR_INVALID_VALUE = 1996;
	final static int REPORT_ERROR_UNKNOWN_PROPERTY = 1997;
	final static int REPORT_ERROR_ELEMENT_BAD_SIMPLE_REF = 1998;

	// TDS command utility errors
	final static int MSG_TDS_CMD_NO_SRC_DIR_FLAG = 1210;
	/**
	 * Command-line message numbers. TDSPlugin.postError uses each number to look up its situation
	 * and reason text through TDSMessages, so changing a value changes the text shown to the user.
	 * Each is usually posted together with MSG_TDS_CMD_SYNTAX.
	 */
	final static int MSG_TDS_CMD_NO_SRC_DIR_PATHNAME = 1211;
	final static int MSG_TDS_CMD_EMPTY_SRC_DIR = 1213;
	final static int MSG_TDS_CMD_NO_MSET_PROJECT_FLAG = 1214;
	final static int MSG_TDS_CMD_NO_MSET_PROJECT_NAME = 1215;
	final static int MSG_TDS_CMD_NO_REPORT_NAME = 1216;
	final static int MSG_TDS_CMD_NO_BASE_MSET_NAME = 1219;
	final static int MSG_TDS_CMD_INVALID_BASE_MSET = 1220;
	final static int MSG_TDS_CMD_SYNTAX = 1221;
	final static int MSG_TDS_CMD_NO_WORKSPACE_LOCATION = 1258;

}
