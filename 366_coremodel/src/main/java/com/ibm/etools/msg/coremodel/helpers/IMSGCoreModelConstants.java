package com.ibm.etools.msg.coremodel.helpers;

/**
 * 
 * This interface is used to provide the constants for Interchange core model.
 * 
 * 
 * @EXTERNAL
 *          <p>
 *          This interface contains the constants for message core model. These
 *          includes: <BR>
 *          <BR>
 *          <li>Some of constants that use as name of file extensions.</li>
 *          <BR>
 * @EXTERNAL
 * @level Internal
 */
public interface IMSGCoreModelConstants {
  /**
   * Every class that registers its trace component under this group shares one trace switch.
   * Renaming it changes which trace setting turns their output on.
   */
  public static final String MSG_CORE_MODEL_TRACE_GROUP = "WBIMessageModel"; //$NON-NLS-1$

  /**
   * This is the nature id for message set project.
   */
  public static final String MSG_SET_NATURE_ID = "com.ibm.etools.sfm.msg.validation.msetnature";

  /**
   * This is the id of the message model problem marker.
   */
  public static final String MSG_MODEL_PROBLEM_MARKER = "com.ibm.etools.sfm.msg.validation.msgmodelproblemmarker";

  /**
   * This corresponds to the file extension of a Common Byte Stream Message
   * Definition
   */
  public static final String MSD_FILE_EXTENSION = "msd"; //$NON-NLS-1$

  /**
   * This corresponds to the file extension of a XML Schema definition message
   * definition
   */
  public static final String MXSD_FILE_EXTENSION = "sfmxsd"; //$NON-NLS-1$

  /**
   * This corresponds to the file extension of a WSDL File
   */
  public static final String WSDL_FILE_EXTENSION = "wsdl"; //$NON-NLS-1$

  /**
   * This corresponds to the file name of a message set file.
   */
  public static final String MESSAGE_SET_FILE = "messageSet.sfmset"; //$NON-NLS-1$

  /**
   * This corresponds to the file name extension of a message set file.
   */
  public static final String MESSAGE_SET_FILE_EXTENSION = "sfmset"; //$NON-NLS-1$

  /**
   * This corresponds to the file extension of a message category file.
   */
  public static final String MESSAGE_CATEGORY_FILE_EXTENSION = "category"; //$NON-NLS-1$

  /**
   * This corresponds to the file extension of the XSD file.
   */
  public static final String XSD_FILE_EXTENSION = "xsd"; //$NON-NLS-1$

  /**
   * This corresponds to the file extension of the DTD file.
   */
  public static final String DTD_FILE_EXTENSION = "dtd"; //$NON-NLS-1$  

  /**
   * This corresponds to the file name for message set project meta data.
   */
  public static final String PROJECT_META_DATA = "project"; //$NON-NLS-1$

  /**
   * This corresponds to the prefix of physical format message
   */
  public static final String MESSAGE_PREFIX = "msg_"; //$NON-NLS-1$

  /**
   * These constants are for simple type in message element
   */
  public static final String MR_SIMPLETYPE_NONE = "NONE"; //$NON-NLS-1$
  /**
   * These values are compared as exact upper-case strings. A lower-case "string" would not match
   * them.
   */
  public static final String MR_SIMPLETYPE_STRING = "STRING"; //$NON-NLS-1$
  public static final String MR_SIMPLETYPE_INTEGER = "INTEGER"; //$NON-NLS-1$
  public static final String MR_SIMPLETYPE_FLOAT = "FLOAT"; //$NON-NLS-1$
  public static final String MR_SIMPLETYPE_BINARY = "BINARY"; //$NON-NLS-1$
  public static final String MR_SIMPLETYPE_BOOLEAN = "BOOLEAN"; //$NON-NLS-1$
  public static final String MR_SIMPLETYPE_DECIMAL = "DECIMAL"; //$NON-NLS-1$
  public static final String MR_SIMPLETYPE_DATETIME = "DATETIME"; //$NON-NLS-1$
  public static final String MR_SIMPLETYPE_INTERVAL = "INTERVAL"; //$NON-NLS-1$

  /**
   * this interface constant corresponds to enumeration MRWSDLRoleKind
   */
  public static final String MRWSDLRoleKind_input = "input"; //$NON-NLS-1$
  public static final String MRWSDLRoleKind_output = "output"; //$NON-NLS-1$
  public static final String MRWSDLRoleKind_return = "return"; //$NON-NLS-1$
  public static final String MRWSDLRoleKind_fault = "fault"; //$NON-NLS-1$
  /**
   * The empty string is a valid role kind here, and it is the last entry of the MRWSDLRoleKind
   * array.
   */
  public static final String MRWSDLRoleKind_empty = ""; //$NON-NLS-1$
  /**
   * The order in the array is part of the contract when callers pick values by index. New kinds
   * should go at the end.
   */
  public static final String[] MRWSDLRoleKind = {MRWSDLRoleKind_input, MRWSDLRoleKind_output,
      MRWSDLRoleKind_return, MRWSDLRoleKind_fault, MRWSDLRoleKind_empty};

  /**
   * this interface constant corresponds to enumeration MRWSDLRoleUsageKind
   */
  public static final String MRWSDLRoleUsageKind_body = "body"; //$NON-NLS-1$
  public static final String MRWSDLRoleUsageKind_header = "header"; //$NON-NLS-1$
  /**
   * The same text "fault" appears in both role kind and role usage kind. A bare string cannot tell
   * you which enumeration it came from.
   */
  public static final String MRWSDLRoleUsageKind_fault = "fault"; //$NON-NLS-1$
  /**
   * This value uses camel case, "headerFault". Comparisons that respect case will not match
   * "headerfault".
   */
  public static final String MRWSDLRoleUsageKind_headerfault = "headerFault"; //$NON-NLS-1$
  public static final String MRWSDLRoleUsageKind_empty = ""; //$NON-NLS-1$
  public static final String[] MRWSDLRoleUsageKind = {MRWSDLRoleUsageKind_body,
      MRWSDLRoleUsageKind_header, MRWSDLRoleUsageKind_fault, MRWSDLRoleUsageKind_headerfault,
      MRWSDLRoleUsageKind_empty};

  /**
   * This interface constant corresponds to enumeration
   * MRMessageCategoryKind
   */
  public static final String MRMessageCategoryKind_wsdl = "wsdl"; //$NON-NLS-1$
  public static final String MRMessageCategoryKind_other = "other"; //$NON-NLS-1$
  public static final String[] MRMessageCategoryKind = {MRMessageCategoryKind_wsdl,
      MRMessageCategoryKind_other};

  /**
   * This interface constant corresponds to enumeration
   * MRMessageCategoryUsageKind
   */
  public static final String MRMessageCategoryUsageKind_requestresponse = "wsdl:requestresponse"; //$NON-NLS-1$
  /**
   * Usage kinds carry a "wsdl:" prefix, while the category kind "wsdl" itself has none.
   */
  public static final String MRMessageCategoryUsageKind_solicitresponse = "wsdl:solicitresponse"; //$NON-NLS-1$
  public static final String MRMessageCategoryUsageKind_oneway = "wsdl:oneway"; //$NON-NLS-1$
  public static final String MRMessageCategoryUsageKind_notification = "wsdl:notification"; //$NON-NLS-1$
  public static final String[] MRMessageCategoryUsageKind = {
      MRMessageCategoryUsageKind_requestresponse, MRMessageCategoryUsageKind_solicitresponse,
      MRMessageCategoryUsageKind_oneway, MRMessageCategoryUsageKind_notification};

  /**
   * Date/time formats
   */
  public static final String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZ"; //$NON-NLS-1$
  /**
   * The first format is ISO style with a zone offset, and the second is a compact form with no
   * offset. For example, noon on the first of January in year 2000 UTC is
   * "2000-01-01T12:00:00+0000" in the first and "20000101120000" in the second.
   */
  public static final String DEFAULT_DATETIME_FORMAT_HL7 = "yyyyMMddHHmmss"; //$NON-NLS-1$
  public static final String[] DATETIME_FORMATS = {DEFAULT_DATETIME_FORMAT, DEFAULT_DATETIME_FORMAT_HL7};

  /**
   * Time zone settings
   */
  public static final String USE_BROKER_LOCALE = "UseBrokerLocale"; //$NON-NLS-1$
  /**
   * The first entry is a keyword rather than an offset, so code reading this array must handle it
   * before trying to parse an offset.
   */
  public static final String DefaultTimeZoneID[] = {USE_BROKER_LOCALE, "+00:00"}; //$NON-NLS-1$

  /**
   * Message content model
   */
  public static final String MRCompositionKind_UnorderedSet = "unorderedSet"; //$NON-NLS-1$
  public static final String MRCompositionKind_OrderedSet = "orderedSet"; //$NON-NLS-1$
  public static final String MRCompositionKind_Message = "message"; //$NON-NLS-1$

  /**
   * Composition kinds have no array, but content kinds and message mode kinds do.
   */
  public static final String MRContentKind_Open = "open"; //$NON-NLS-1$
  public static final String MRContentKind_Closed = "closed"; //$NON-NLS-1$
  public static final String MRContentKind_OpenDefined = "openDefined"; //$NON-NLS-1$
  public static final String[] MRContentKind = {MRContentKind_Open, MRContentKind_Closed,
      MRContentKind_OpenDefined};

  public static final String MRMessageModeKind_None = "none"; //$NON-NLS-1$
  public static final String MRMessageModeKind_Request = "request"; //$NON-NLS-1$
  public static final String MRMessageModeKind_Response = "response"; //$NON-NLS-1$
  public static final String[] MRMessageModeKind = {MRMessageModeKind_None, MRMessageModeKind_Request,
      MRMessageModeKind_Response};

  // Ambiguous values
  public static final String HEX_PREFIX = "0x"; //$NON-NLS-1$
  public static final String U_PREFIX = "U+"; //$NON-NLS-1$
  /**
   * These strings are matched as text. "NUL" and "SPACE" are keywords, while "0x0", "0x00" and
   * "0xFF" are hex literals that start with HEX_PREFIX.
   */
  public static final String NUL = "NUL"; //$NON-NLS-1$
  public static final String SPACE = "SPACE"; //$NON-NLS-1$
  /**
   * The quotes are part of the value, so this is the three-character text '0' and not the digit
   * zero.
   */
  public static final String QUOTE_ZERO_QUOTE = "'0'"; //$NON-NLS-1$
  public static final String HEX_ZERO = "0x0"; //$NON-NLS-1$
  public static final String HEX_FF = "0xFF"; //$NON-NLS-1$
  public static final String HEX_00 = "0x00"; //$NON-NLS-1$

}
