/*
 * Holds the constants the adapter shares: sensor property keys, host library and program paths for
 * log retrieval, i5/OS message type codes, Common Base Event field values, tag names of the
 * converted XML message records, and resource-bundle keys for messages. Several values are built
 * from constants declared earlier, so changing a base such as RAC_LIB or PREFIX changes every
 * value built on it. The message keys are looked up through ISeriesLogUtil.getResourceString,
 * which returns the key text itself when no bundle entry exists, so a misspelt key shows up as raw
 * key text and raises no error.
 */
package com.ibm.etools.iseries.logging.adapter;

/**
 * IISeriesLogAdapterConstant defines the list of constants used in the iSeries
 * log adapter package.
 */
public interface IISeriesLogAdapterConstant {

	static String copyright = "(c) Copyright Example Vendor 2005."; //$NON-NLS-1$

	/**
	 * Holds the same text as PLUGIN_ID further down, so keep the two in step when renaming.
	 */
	public static final String ISERIES_LOG_ADAPTER_PLUGIN_NAME = "com.ibm.etools.iseries.logging.adapter"; //$NON-NLS-1$
	/**
	 * Outside the workbench, ISeriesLogUtil joins this folder, a dot and
	 * ISERIES_LOG_ADAPTER_PLUGIN_NAME_PROPERTY into the bundle base name
	 * properties.ISeriesLogAdapterResources and loads it for the default locale.
	 */
	public static final String ISERIES_LOG_ADAPTER_PLUGIN_HOST_PROPERTY_FOLDER = "properties"; //$NON-NLS-1$
	/**
	 * Inside the workbench, ISeriesLogAdapterPlugin.start opens
	 * $nl$/ISeriesLogAdapterResources.properties from the bundle instead, so both lookups read
	 * files with this base name.
	 */
	public static final String ISERIES_LOG_ADAPTER_PLUGIN_NAME_PROPERTY = "ISeriesLogAdapterResources"; //$NON-NLS-1$
	/**
	 * Fully qualified parser class names, kept as plain strings.
	 */
	public static final String ISERIES_JOB_LOG_PARSER_NAME = "com.ibm.etools.iseries.logging.adapter.ISeriesJobLogParser"; //$NON-NLS-1$
	public static final String ISERIES_MESSAGE_QUEUE_PARSER_NAME = "com.ibm.etools.iseries.logging.adapter.ISeriesMessageQueueParser"; //$NON-NLS-1$
	public static final String ISERIES_JOB_LOG_PARSER_VERSION = "i5/OS"; //$NON-NLS-1$
	
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;

	/**
	 * Directory, name prefix and .xml suffix for temporary job log files.
	 */
	public static final String ISERIES_JOB_LOG_TEMP_FILE_DIR = "/tmp/iserieslog"; //$NON-NLS-1$
	public static final String ISERIES_JOB_LOG_TEMP_FILE_PREFIX = "i5OSGLA"; //$NON-NLS-1$
	public static final String ISERIES_JOB_LOG_TEMP_FILE_POSTFIX = ".xml"; //$NON-NLS-1$

	public static final int MAX_CBE_MESSAGE_LENGTH = 1024;

	public static final String UTF8_ENCODING = "UTF-8"; //$NON-NLS-1$

	/**
	 * Host library paths in IFS form, each ending in a slash so that a member name can be appended
	 * directly, as HOST_API_LOG_CONVERTER_PGM_FULLNAME does.
	 */
	public static final String HYADESDC_LIB = "/QSYS.LIB/HYADESDC.LIB/"; //$NON-NLS-1$
	public static final String RAC_LIB = "/QSYS.LIB/IBMRAC.LIB/"; //$NON-NLS-1$
	public static final String HOST_API_LOG_CONVERTER_PGM = "QLOGUTIL"; //$NON-NLS-1$
	/**
	 * Evaluates to /QSYS.LIB/IBMRAC.LIB/QLOGUTIL.SRVPGM; ISeriesJobLogSensor puts this path into
	 * the error text when the retrieve call throws.
	 */
	public static final String HOST_API_LOG_CONVERTER_PGM_FULLNAME = RAC_LIB + HOST_API_LOG_CONVERTER_PGM + ".SRVPGM"; //$NON-NLS-1$
	public static final String HOST_API_JOBLOG_RETRIEVE_PROCEDURE = "RetrieveJobLogToFile"; //$NON-NLS-1$
	public static final String HOST_API_MSGQUEUE_RETRIEVE_PROCEDURE = "RetrieveMessageQueueToFile"; //$NON-NLS-1$

	// parser constants
	public static final String PARSER_ATTR_EXISTING_LOG_FILE_OPTION = "existingLogFileOption"; //$NON-NLS-1$
	/**
	 * ISeriesJobLogSensor.update reads the existing-log option and file_path on every call, and
	 * reads the job name, user and number only when a new log is retrieved; it does not read the
	 * message queue keys.
	 */
	public static final String PARSER_ATTR_JOB_NAME = "iSeriesJobName"; //$NON-NLS-1$
	public static final String PARSER_ATTR_JOB_USER = "iSeriesJobUser"; //$NON-NLS-1$
	public static final String PARSER_ATTR_JOB_NUMBER = "iSeriesJobNumber"; //$NON-NLS-1$
	public static final String PARSER_ATTR_MSGQ_LIB_NAME = "iSeriesMessageQueueLibName"; //$NON-NLS-1$
	public static final String PARSER_ATTR_MSGQ_NAME = "iSeriesMessageQueueName"; //$NON-NLS-1$
	/**
	 * IFS path of the XML file: the output target when a log is retrieved, or the file to read
	 * when the existing-log option is true; outside the workbench a path containing ':' is
	 * rejected and backslashes become slashes.
	 */
	public static final String PARSER_ATTR_FILE_PATH = "file_path"; //$NON-NLS-1$

	/**
	 * Version attribute key, with Default as its fallback value.
	 */
	public static final String PARSER_ATTR_VERSION = "version"; //$NON-NLS-1$
	public static final String PARSER_ATTR_VERSION_DEFAULT_VALUE = "Default"; //$NON-NLS-1$

	/**
	 * The sensor compares the existing-log option against this with equalsIgnoreCase, so true,
	 * True and TRUE all select the existing file.
	 */
	public static final String TRUE = "true"; //$NON-NLS-1$
	public static final String FALSE = "false"; //$NON-NLS-1$
	
	public static final String UNKNOWN = "Unknown"; //$NON-NLS-1$

	// i5/OS message type
	public static final String COMP = "*COMP"; //$NON-NLS-1$
	/**
	 * Symbolic i5/OS message type values, each written with a leading asterisk, as in *COMP above.
	 */
	public static final String DIAG = "*DIAG"; //$NON-NLS-1$
	public static final String ESCAPE = "*ESCAPE"; //$NON-NLS-1$
	public static final String INFO = "*INFO"; //$NON-NLS-1$
	public static final String INQ = "*INQ"; //$NON-NLS-1$
	public static final String NOTIFY = "*NOTIFY"; //$NON-NLS-1$
	public static final String RQS = "*RQS"; //$NON-NLS-1$
	public static final String STATUS = "*STATUS"; //$NON-NLS-1$
	public static final String REPLY = "*REPLY"; //$NON-NLS-1$

	/**
	 * Fixed Common Base Event values for application, component type, message id type, catalog
	 * type and context name; all except the catalog type are the text IBMi5/OS.
	 */
	public static final String CBE_APPLICATION = "IBMi5/OS"; //$NON-NLS-1$
	public static final String CBE_COMPONENTTYPE = "IBMi5/OS"; //$NON-NLS-1$
	public static final String CBE_MSG_IDTYPE = "IBMi5/OS"; //$NON-NLS-1$
	public static final String CBE_MSG_CATALOGTYPE = "IBMi5/OSMSGFILE"; //$NON-NLS-1$
	public static final String CBE_MSG_CONTEXT_NAME = "IBMi5/OS"; //$NON-NLS-1$

	/**
	 * Context type values that tell a record taken from a job log apart from one taken from a
	 * message queue.
	 */
	public static final String CBE_MSG_CONTEXTTYPE_JOB = "JOB"; //$NON-NLS-1$
	public static final String CBE_MSG_CONTEXTTYPE_MSGQ = "MSGQ"; //$NON-NLS-1$

	/**
	 * Fixed timestamp text in XML Schema dateTime form, with six fractional-second digits and a
	 * +00:00 offset.
	 */
	public static final String CBE_DUMMY_TIMESTAMP = "2005-01-01T00:00:00.000000+00:00"; //$NON-NLS-1$
	public static final String CBE_REPORTSITUATION_CATEGORY = "LOG"; //$NON-NLS-1$

	/**
	 * Reasoning scope values; the constant names are spelled RESONINGSCOPE, so references must use
	 * that spelling.
	 */
	public static final String CBE_RESONINGSCOPE_EXTERNAL = "EXTERNAL"; //$NON-NLS-1$
	public static final String CBE_RESONINGSCOPE_INTERNAL = "INTERNAL"; //$NON-NLS-1$

	// the following are i5/OS message XML tags
	public static final String ISERIES_MSG_LOG_ROOT = "Message:msgID"; //$NON-NLS-1$
	/**
	 * Name of the record element; ISERIES_MSG_LOG_RECORD_PREFIX appends a dot to give
	 * messageConverted. with a trailing dot.
	 */
	public static final String ISERIES_MSG_LOG_RECORD_START = "messageConverted"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_RECORD_PREFIX = ISERIES_MSG_LOG_RECORD_START + "."; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_ID = "msgID"; //$NON-NLS-1$
	/**
	 * The type has two tags, one named for the integer form and one for the symbolic form.
	 */
	public static final String ISERIES_MSG_LOG_MSG_TYPE_INT = "msgType"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_TYPE_SYMBOLIC = "msgTypeSymbolic"; //$NON-NLS-1$
	/**
	 * The send time is split over three tags: date, time and microseconds.
	 */
	public static final String ISERIES_MSG_LOG_MSG_DATE_SENT = "msgDateSent"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_TIME_SENT = "msgTimeSent"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MICROSECONDS = "msgMicroseconds"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_SEVERITY_INT = "msgSeverityInt"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGFILE = "msgFile"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGFILE_NAME = "name"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGFILE_LIBRARY = "library"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGQUEUE = "msgQueue"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_JOB = "job"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_USER = "user"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_NUMBER = "number"; //$NON-NLS-1$
	// i5/OS msgVars tag
	public static final String ISERIES_MSG_LOG_MSG_MSGVARS = "msgVars"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGVARS_FIELD = "field"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGVARS_VALUE = "value"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGVARS_DATATYPE = "dataType"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGVARS_LENGTH = "length"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGVARS_DECIMALPOSITIONS = "decimalPositions"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGVARS_VARYLENGTH = "varyLength"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_MSGVARS_DUMP = "dump"; //$NON-NLS-1$
	// i5/OS message replacement data
	public static final String ISERIES_MSG_LOG_MSG_MSGREPLACEMENTDATA = "msgReplacementData"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_IDENTIFIERFIELD = "identifierField"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_TYPEOFDATA = "typeOfData"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_STATUSOFDATA = "statusOfData"; //$NON-NLS-1$
	/**
	 * Holds length, the same text as ISERIES_MSG_LOG_MSG_MSGVARS_LENGTH, so both constants match
	 * the same tag name.
	 */
	public static final String ISERIES_MSG_LOG_MSG_LENGTHOFDATA = "length"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_OFFSETOFDATA = "offset"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_DATA = "data"; //$NON-NLS-1$
	// i5/OS msgAlertOption tag
	public static final String ISERIES_MSG_LOG_MSG_MSGALERTOPTION = "msgAlertOption"; //$NON-NLS-1$

	/**
	 * Message text comes in plain and replacement-data variants, while help covers all four
	 * combinations of replacement data and formatting characters.
	 */
	public static final String ISERIES_MSG_LOG_MSG_TEXT = "msgText"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_TEXT_WITH_REPLACEMENT_DATA = "msgTextWithReplacementData"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_HELP = "msgHelp"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_HELP_WITH_REPLACEMENT_DATA = "msgHelpWithReplacementData"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_HELP_WITH_FORMATTINGCHARACTERS = "msgHelpWithFormattingCharacters"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_HELP_WITH_REPLACEMENTDATA_FORMATTINGCHARACTERS = "msgHelpWithReplacementDataAndFormattingCharacters"; //$NON-NLS-1$

	// message default reply
	public static final String ISERIES_MSG_LOG_MSG_DEFAULT_REPLY = "msgDefaultReply"; //$NON-NLS-1$
	// problem description
	public static final String ISERIES_MSG_LOG_MSG_PROBLEM_DESCRIPTION = "msgProblemDescription"; //$NON-NLS-1$

	public static final String ISERIES_MSG_LOG_MSG_REPLY_DATA = "msgReplyData"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_CRITICAL_BREAK_STATUS = "msgCriticalBreakStatus"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_REQUEST_STATUS = "msgRequestStatus"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_REQUEST_LEVEL = "msgRequestLevel"; //$NON-NLS-1$

	/**
	 * CCSID and conversion-indicator tags come in pairs, one pair for the text and one for the
	 * data.
	 */
	public static final String ISERIES_MSG_LOG_MSG_CCSID_FORTEXT = "msgCCSIDForText"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_CCSID_CONVERSION_INDICATORFORTEXT = "msgCCSIDConversionIndicatorForText"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_CCSID_FOR_DATA = "msgCCSIDForData"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_CCSID_CONVERSION_INDICATORFORDATA = "msgCCSIDConversionIndicatorForData"; //$NON-NLS-1$

	// record source information tags
	public static final String ISERIES_MSG_LOG_MSG_SENDER_JOB = "msgJobName"; //$NON-NLS-1$
	/**
	 * Sender and receiver tags mirror each other: type, info, program, module, procedure and
	 * statement number each have a sending and a receiving tag, while the job name has only the
	 * sender tag above.
	 */
	public static final String ISERIES_MSG_LOG_MSG_SENDER_TYPE = "msgSenderType"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_RECEIVER_TYPE = "msgReceiverType"; //$NON-NLS-1$

	public static final String ISERIES_MSG_LOG_MSG_SENDER_INFO = "msgSendingInfo"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_RECEIVER_INFO = "msgReceivingInfo"; //$NON-NLS-1$

	public static final String ISERIES_MSG_LOG_MSG_SENDER_PGM = "msgSendingProgram"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_SENDER_MODULE = "msgSendingModule"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_SENDER_PROCEDURE = "msgSendingProcedure"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_SENDER_STATEMENT = "msgNumberSendingStatement"; //$NON-NLS-1$

	public static final String ISERIES_MSG_LOG_MSG_RECEIVER_PGM = "msgReceivingProgram"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_RECEIVER_MODULE = "msgReceivingModule"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_RECEIVER_PROCEDURE = "msgReceivingProcedure"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_RECEIVER_STATEMENT = "msgNumberReceivingStatement"; //$NON-NLS-1$

	/**
	 * Unlike the other tags, these two names start with a capital letter.
	 */
	public static final String ISERIES_MSG_LOG_MSG_STATEMENT_NUMBER = "StatementNumber"; //$NON-NLS-1$
	public static final String ISERIES_MSG_LOG_MSG_INSTRUCTION_NUMBER = "InstructionNumber"; //$NON-NLS-1$

	// the following are resource keys for NLS
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.logging.adapter"; //$NON-NLS-1$
	public static final String PREFIX = PLUGIN_ID + "."; //$NON-NLS-1$
	public static final String ATTR_PREFIX = PREFIX + "attr."; //$NON-NLS-1$
	public static final String RESID_UI_ROOT = PREFIX + "ui."; //$NON-NLS-1$
	/**
	 * Example: RESID_ERR_PREFIX is com.ibm.etools.iseries.logging.adapter.error., so
	 * ERR_ISERIES_JOB_NAME_INVALID becomes
	 * com.ibm.etools.iseries.logging.adapter.error.iSeriesJobNameInvalid, and the properties file
	 * entry must match that text.
	 */
	public static final String RESID_ERR_PREFIX = PREFIX + "error."; //$NON-NLS-1$
	public static final String RESID_INFO_PREFIX = PREFIX + "info."; //$NON-NLS-1$

	public static final String ATTR_ISERIES_JOB_NAME = ATTR_PREFIX + "iSeriesJobAttributeName"; //$NON-NLS-1$

	/**
	 * The sensor fills %1 with NAME/USER/NUMBER when any of the three is empty or contains an
	 * asterisk.
	 */
	public static final String ERR_ISERIES_JOB_NAME_INVALID = RESID_ERR_PREFIX + "iSeriesJobNameInvalid"; //$NON-NLS-1$
	public static final String ERR_ISERIES_MSGQUEUE_NAME_INVALID = RESID_ERR_PREFIX + "iSeriesMessageQueueNameInvalid"; //$NON-NLS-1$
	public static final String ERR_ISERIES_LOG_CONVERT_SRVPGM_NOTEXIST = RESID_ERR_PREFIX + "iSeriesLogConvertSrvPgmNotExist"; //$NON-NLS-1$
	/**
	 * The sensor raises this with %1 set to HOST_API_LOG_CONVERTER_PGM_FULLNAME when the retrieve
	 * call throws.
	 */
	public static final String ERR_ISERIES_LOG_CONVERT_SRVPGM_FAILED = RESID_ERR_PREFIX + "iSeriesLogConvertSrvPgmFailed"; //$NON-NLS-1$

	/**
	 * Used with two different %1 values: the rejected file path when it contains ':', and the
	 * error code that the host retrieve call returns.
	 */
	public static final String ERR_ISERIES_LOG_FILE_CREATE = RESID_ERR_PREFIX + "failedToCreateFile"; //$NON-NLS-1$
	public static final String ERR_ISERIES_LOG_MESSAGE_INVALID = RESID_ERR_PREFIX + "invalidLogMessage"; //$NON-NLS-1$
	public static final String ERR_ISERIES_LOG_MESSAGE_EMPTY = RESID_ERR_PREFIX + "emptyLogMessage"; //$NON-NLS-1$
	public static final String ERR_ISERIES_SYSTEMMESSAGE = RESID_ERR_PREFIX + "systemMessage"; //$NON-NLS-1$
	public static final String ERR_ISERIES_GENERAL_LOG_CONVERSION = RESID_ERR_PREFIX + "general.conversion.joblog"; //$NON-NLS-1$
	public static final String ERR_ISERIES_GENERAL_MESSAGEQUEUE_CONVERSION = RESID_ERR_PREFIX + "general.conversion.msgq"; //$NON-NLS-1$

	/**
	 * Raised with no substitutions when the host wrapper reports that CBE output is not supported.
	 */
	public static final String INF_ISERIES_LOG_ADAPTER_V5R4REQUIRED = RESID_INFO_PREFIX + "V5R4Required"; //$NON-NLS-1$
	public static final String INF_ISERIES_LOG_ADAPTER_CONFIG = RESID_INFO_PREFIX + "iSeriesLogAdapterConfig"; //$NON-NLS-1$
	public static final String INF_ISERIES_LOG_ADAPTER_FILEEXISTS = RESID_INFO_PREFIX + "fileExists"; //$NON-NLS-1$

}
