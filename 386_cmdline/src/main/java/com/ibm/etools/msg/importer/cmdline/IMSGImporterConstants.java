/*
 * Holds shared constants for a command-line importer that builds message definitions from source
 * files. It defines default file names, numeric source-type codes, string keys for report text
 * held in a resource bundle, and integer message codes for errors and warnings. String keys are
 * passed to MSGImporterCommandLinePlugin.getMSGString, which formats the bundle entry and returns
 * the key itself when no entry exists. Integer codes go to report.addError, addWarning or
 * postError together with String arguments, as the C importer does.
 */
package com.ibm.etools.msg.importer.cmdline;

public interface IMSGImporterConstants {
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11,"
      + // $NON-NLS-1$
      " 5724-E26"
      + // $NON-NLS-1$
      " (c)Copyright Sample Vendor 2002," + " 2005 - All Rights Reserved." + // $NON-NLS-1$
      // $NON-NLS-2$
      " US Government Users Restricted Rights - Use," + // $NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; // $NON-NLS-1$

  /**
   * Export options file key
   */
  public static final String OPTION_FILE_KEY_PREFIX = "com.ibm.etools.msg.";

  /**
   * Default report file name
   */
  public static final String DEFAULT_REPORT_FILE_NAME = "mqsicreatemsgdefs.report.txt";

  /**
   * Default options file name
   */
  public static final String DEFAULT_OPTIONS_FILE_NAME = "mqsicreatemsgdefs.xml";

  public static final String TEMP_SRC_DIR_NAME = "importFiles";
  /**
   * Source file extension
   */
  public static final String XML_EXTENSION = "xml";

  /**
   * Source-type codes run consecutively from 100 to 106 and stay below the lowest message code
   * here (210), so a type code is never mistaken for a message code; a new type can take 107.
   */
  public final static int COBOL_FILE = 100;
  public final static int C_FILE = 101;
  public final static int DTD_FILE = 102;
  public final static int XSD_FILE = 103;
  public final static int XML_FILE = 104;
  public final static int WSDL_FILE = 105;
  public final static int TDS_FILE = 106;
  // Report resources
  public static final String REPORT_PARAMETER_DATA = "MSGImporter.Report.Parameter.data";
  /**
   * The key strings must match the resource bundle entries exactly, suffix included; a mismatch is
   * not an error, because the key text itself is shown instead.
   */
  public final static String REPORT_PARAMETER_P = "MSGImporter.Report.Parameter.p";
  public final static String REPORT_PARAMETER_BASE = "MSGImporter.Report.Parameter.base";
  public final static String REPORT_PARAMETER_RMP = "MSGImporter.Report.Parameter.rmp";
  public final static String REPORT_PARAMETER_D = "MSGImporter.Report.Parameter.d";
  public final static String REPORT_PARAMETER_RMD = "MSGImporter.Report.Parameter.rmd";
  public final static String REPORT_PARAMETER_NS = "MSGImporter.Report.Parameter.ns";
 

  public static final String REPORT_PARAMETER_MSG = "MSGImporter.Report.Parameter.msg";
  public static final String REPORT_PARAMETER_OPT = "MSGImporter.Report.Parameter.opt";
  public static final String REPORT_PARAMETER_V = "MSGImporter.Report.Parameter.v";
  public static final String REPORT_PARAMETER_LOG = "MSGImporter.Report.Parameter.log";
  public final static String REPORT_INFO_EXPORT_FILE = "MSGImporter.Report.Info.ExportFile";
  public final static String REPORT_INFO_MESSAGE_DEF = "MSGImporter.Report.Info.MessageDef";
  public final static String REPORT_INFO_IMPORT_SUCCESS = "MSGImporter.Report.Info.ImportSuccess";
  /**
   * The C importer formats this with no arguments and uses the result as the exception text when
   * no definition file exists after the import runs.
   */
  public final static String REPORT_INFO_IMPORT_FAIL = "MSGImporter.Report.Info.ImportFail";
  /**
   * Takes one argument, the new definition name plus the configured message collection extension,
   * reported when that name differs from the source name without its extension.
   */
  public static final String REPORT_INFO_RENAME_FILE = "MSGImporter.Report.Info.RenameFile";
  /**
   * Takes two arguments, the message set folder path and the URI; the importer then drops the URI
   * and writes output directly under the folder.
   */
  public final static String REPORT_INFO_NAMESPACE_URI_IGNORED = "MSGImporter.Report.Info.Namespace.URI.Ignored";
  /**
   * Summary keys for the report's closing totals.
   */
  public static final String REPORT_SUMMARY_FILE_COUNT = "MSGImporter.Report.Summary.FileCount";
  public static final String REPORT_SUMMARY_ERROR_COUNT = "MSGImporter.Report.Summary.ErrorCount";
  public static final String REPORT_SUMMARY_WARNING_COUNT = "MSGImporter.Report.Summary.WarningCount";
  public static final String REPORT_SUMMARY_OBJECT_COUNT = "MSGImporter.Report.Summary.ObjectCount";
  public static final String REPORT_SUMMARY_ELAPSED_TIME = "MSGImporter.Report.Summary.ElapsedTime";

  // Report warning resources
  public final static int REPORT_WARNING_CWF_LAYER_NOT_FOUND = 223;
  /**
   * These warning codes sit inside the message code range (223 and 224 between 222 and 225, 235
   * between 234 and 236), so both groups share one numbering space and a new code must not reuse
   * any value in this interface.
   */
  public final static int REPORT_WARNING_XML_LAYER_NOT_FOUND = 224;
  public final static int REPORT_WARNING_NAMESPACE_NOT_SUPPORTED = 235;

  // Messages
  public final static int MSG_CMD_NO_SRC_DIR_FLAG = 210;
  /**
   * Message codes cover 210 to 238 except the three warning values, plus 258; 239 to 241 and 244
   * to 257 are not taken here.
   */
  public final static int MSG_CMD_NO_SRC_DIR_PATHNAME = 211;
  public final static int MSG_CMD_INVALID_SRC_DIR_PATHNAME = 212;
  public final static int MSG_CMD_EMPTY_SRC_DIR = 213;
  public final static int MSG_CMD_NO_MSET_PROJECT_FLAG = 214;
  public final static int MSG_CMD_NO_MSET_PROJECT_NAME = 215;
  public final static int MSG_CMD_NO_REPORT_NAME = 216;
  public final static int MSG_CMD_NO_OPTIONS_FILE_PATHNAME = 217;
  public final static int MSG_CMD_INVALID_OPTIONS_FILE_PATHNAME = 218;
  public final static int MSG_CMD_NO_BASE_MSET_NAME = 219;
  public final static int MSG_CMD_INVALID_BASE_MSET = 220;
  public final static int MSG_CMD_SYNTAX = 221;

  /**
   * Posted as both a warning and an error with the definition path as its only argument; the
   * import then stops without writing when replacement is off.
   */
  public final static int MSG_CMD_MXSD_EXIST = 222;
  public final static int MSG_CMD_OK = 225;
  public final static int MSG_CMD_FAIL = 226;
  public final static int MSG_CMD_INVALID_OPTIONS_FILE = 227;
  public final static int MSG_CMD_MISSING_OR_INVALID_OPTION = 228;
  public final static int MSG_CMD_EMPTY_MSET_PROJECT = 229;
  public final static int MSG_CMD_CANNOT_BASE_PROJECT_EXIST = 230;
  public final static int MSG_CMD_IMPORT_ERROR = 231;
  public final static int MSG_CMD_IMPORT_FAIL = 232;
  public final static int MSG_CMD_CREATE_MSET_FAIL = 233;
  public final static int MSG_CMD_UNSUPPORTED_FEATURES_ERROR = 236;
  public final static int MSG_CMD_MISSING_URI_OR_PREFIX = 237;
  public final static int MSG_CMD_CANNOT_RENAME_FILE = 238;
  /**
   * Listed out of numeric order; only the value matters.
   */
  public final static int MSG_CMD_ERROR_LOADING_SOURCE_FILE = 234;
  public final static int MSG_CMD_NO_WORKSPACE_LOCATION = 258;
  
  /**
   * Added as an error with the source file name when the name fails validation, before any output
   * path is built.
   */
  public final static int INVALID_C_FILE_NAME = 242;
  public final static int INVALID_COBOL_FILE_NAME = 243;

}
