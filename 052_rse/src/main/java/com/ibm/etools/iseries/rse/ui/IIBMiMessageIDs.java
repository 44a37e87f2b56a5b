/*
 * Declares string constants that name messages instead of holding their text. A few are dotted
 * resource keys built up from PLUGIN_ID through a chain of prefixes. Most are short fixed IDs such
 * as EVFG0701, grouped under headings by feature. There are no methods and no mutable state.
 * Several names resolve to the same ID, either by repeating a literal or by referring to another
 * constant.
 */
package com.ibm.etools.iseries.rse.ui;

/**
 * Interface defining IBM i message IDs. These are message keys rather than
 * translatable text, therefore these are not nls'd.
 */
public interface IIBMiMessageIDs 

{

	/**
	 * Like every field of an interface it is implicitly public, static and final. Being a
	 * compile-time constant, its value is copied into any class that reads it when that class is
	 * compiled. Editing a value here therefore reaches already compiled callers only after they
	 * are rebuilt, and this holds for every constant below.
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";

	// Plugin-id + ResourceId prefix
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.core"; //$NON-NLS-1$
	

	/**
	 * PREFIX is PLUGIN_ID followed by a single dot. Because of that trailing dot, each later piece
	 * of the chain is appended directly without adding a separator of its own.
	 */
	public static final String PREFIX = PLUGIN_ID+"."; //$NON-NLS-1$
	/**
	 * Worked example: RESID_PREFIX expands to PLUGIN_ID + ".ui.", because PREFIX already supplies
	 * the dot before ui.
	 */
	public static final String RESID_PREFIX = PREFIX+"ui."; //$NON-NLS-1$
	/**
	 * MSG_PREFIX extends the chain once more, to PLUGIN_ID + ".ui.msg.". The whole expression is
	 * still a constant expression, so the compiler does the concatenation, not the class loader at
	 * run time.
	 */
	public static final String MSG_PREFIX = RESID_PREFIX + "msg."; //$NON-NLS-1$

    /**
     * Unlike the short IDs below, this is a dotted resource key with no trailing dot. Traced
     * through the chain it equals PLUGIN_ID + ".ui.msg.Title", so changing any prefix above
     * changes this key as well.
     */
    public static final String MSG_TITLE = MSG_PREFIX + "Title"; //$NON-NLS-1$

	/**
	 * From here on most values are fixed IDs of four letters and four digits, not keys built from
	 * the prefix chain. No fixed ID declared in this interface contains a dot, so the two kinds of
	 * value cannot collide.
	 */
	public static final String MSG_STATUS_VERIFYING = "EVFG0701"; //$NON-NLS-1$
	public static final String MSG_STATUS_UPLOADING = "EVFG0702"; //$NON-NLS-1$
	/**
	 * This shares the EVFG letters with the two status IDs above but sits in the 0800 range.
	 * Within this interface the EVFG values are EVFG0099, EVFG0701, EVFG0702 and EVFG0801.
	 */
	public static final String MSG_INVALID_HEX = "EVFG0801"; //$NON-NLS-1$

	// general messages
	public static final String MSG_GENERIC_ERROR = "EVFG0099"; //$NON-NLS-1$

	// generic OS/400 object messages
	public static final String MSG_LIBNAME_EMPTY = "EVFF1001"; //$NON-NLS-1$
	/**
	 * Object-name IDs come in pairs on consecutive numbers, EMPTY first and NOTVALID second:
	 * library takes 1001/1002 and object takes 1003/1004. The same pairing recurs for most kinds
	 * of name declared below.
	 */
	public static final String MSG_LIBNAME_NOTVALID = "EVFF1002"; //$NON-NLS-1$
	public static final String MSG_OBJNAME_EMPTY = "EVFF1003"; //$NON-NLS-1$
	public static final String MSG_OBJNAME_NOTVALID = "EVFF1004"; //$NON-NLS-1$

	/**
	 * The program, module and service-program pairs jump to EVFF1087. Counting
	 * MSG_MBR_SEQUENCE_NUMBERS further down, every number from EVFF1087 to EVFF1097 is used in
	 * this interface.
	 */
	public static final String MSG_PGMNAME_EMPTY = "EVFF1087"; //$NON-NLS-1$
	public static final String MSG_PGMNAME_NOTVALID = "EVFF1088"; //$NON-NLS-1$
	public static final String MSG_MODULENAME_EMPTY = "EVFF1089"; //$NON-NLS-1$
	public static final String MSG_MODULENAME_NOTVALID = "EVFF1090"; //$NON-NLS-1$
	public static final String MSG_SRVPGMNAME_EMPTY = "EVFF1091"; //$NON-NLS-1$
	public static final String MSG_SRVPGMNAME_NOTVALID = "EVFF1092"; //$NON-NLS-1$
	public static final String MSG_PGMSRVPGMNAME_EMPTY = "EVFF1093"; //$NON-NLS-1$
	public static final String MSG_PGMSRVPGMNAME_NOTVALID = "EVFF1094"; //$NON-NLS-1$
	public static final String MSG_PROCEDURE = "EVFF1095"; //$NON-NLS-1$
	public static final String MSG_RECORD_NF = "EVFF1096"; //$NON-NLS-1$

	// save file messages
	public static final String MSG_IASPNAME_NOTVALID = "EVFF1034"; //$NON-NLS-1$
	/**
	 * The save-file IDs run from EVFF1101 to EVFF1105 and then jump to EVFF1108; no constant in
	 * this interface uses EVFF1106 or EVFF1107. MSG_IASPNAME_NOTVALID is listed in this group but
	 * takes EVFF1034 from the object-name range.
	 */
	public static final String MSG_SAVEFILE_EXIST_REPLACE = "EVFF1101"; //$NON-NLS-1$
	public static final String MSG_SAVEFILE_EXIST_NOTSAVF = "EVFF1102"; //$NON-NLS-1$
	public static final String MSG_SAVEFILE_RSTLIB_EXISTS = "EVFF1103"; //$NON-NLS-1$
	public static final String MSG_SAVEFILE_CREATING = "EVFF1104"; //$NON-NLS-1$
	public static final String MSG_SAVEFILE_RESTORING = "EVFF1105"; //$NON-NLS-1$
	public static final String MSG_SAVEFILE_UPLOAD_DONE = "EVFF1108"; //$NON-NLS-1$
	
	// OS/400 Object message literals
	public static final String MSG_OBJTYPE_EMPTY = "EVFF1005"; //$NON-NLS-1$
	public static final String MSG_OBJTYPE_NOTVALID = "EVFF1006"; //$NON-NLS-1$
	/**
	 * Declaration order does not follow the numbers here: NOTUNIQUE (EVFF1008) is declared before
	 * ALLALLNOTVALID (EVFF1007). Lookups go by value, so the order has no effect at run time. When
	 * looking for a free number, sort by value rather than reading top to bottom.
	 */
	public static final String MSG_OBJTYPE_NOTUNIQUE = "EVFF1008"; //$NON-NLS-1$
	public static final String MSG_OBJTYPE_ALLALLNOTVALID = "EVFF1007"; //$NON-NLS-1$
	public static final String MSG_OBJTYPE_DUPLICATE = "EVFF1009"; //$NON-NLS-1$

	/**
	 * EVFF1010 and EVFF1011 form the base object-attribute pair. The four constants after the
	 * blank line reuse exactly these two values.
	 */
	public static final String MSG_OBJATTR_EMPTY = "EVFF1010"; //$NON-NLS-1$
	public static final String MSG_OBJATTR_NOTVALID = "EVFF1011"; //$NON-NLS-1$

	/**
	 * The GENERIC and SCALAR variants share one ID with MSG_OBJATTR_EMPTY, so
	 * MSG_OBJATTR_GENERIC_EMPTY.equals(MSG_OBJATTR_SCALAR_EMPTY) is true. Code that receives only
	 * the ID cannot tell which of the three names produced it. Member types below instead give
	 * each variant its own ID.
	 */
	public static final String MSG_OBJATTR_GENERIC_EMPTY = "EVFF1010"; //$NON-NLS-1$
	public static final String MSG_OBJATTR_SCALAR_EMPTY = "EVFF1010"; //$NON-NLS-1$
	/**
	 * The NOTVALID case shares in the same way: all three names resolve to EVFF1011. To give one
	 * of them a message of its own, change its literal here; the other two will keep EVFF1011.
	 */
	public static final String MSG_OBJATTR_GENERIC_NOTVALID = "EVFF1011"; //$NON-NLS-1$
	public static final String MSG_OBJATTR_SCALAR_NOTVALID = "EVFF1011"; //$NON-NLS-1$

	/**
	 * File, message-file, data-queue, data-area and job-description names keep the EMPTY/NOTVALID
	 * pairing, but their numbers are not contiguous. After EVFF1012/1013 the pairs are 1052/1053,
	 * 1055/1056, 1058/1059 and 1062/1063.
	 */
	public static final String MSG_FILENAME_EMPTY = "EVFF1012"; //$NON-NLS-1$
	public static final String MSG_FILENAME_NOTVALID = "EVFF1013"; //$NON-NLS-1$
	public static final String MSG_MSGFILENAME_EMPTY = "EVFF1052"; //$NON-NLS-1$
	public static final String MSG_MSGFILENAME_NOTVALID = "EVFF1053"; //$NON-NLS-1$
	public static final String MSG_DTAQNAME_EMPTY = "EVFF1055"; //$NON-NLS-1$
	public static final String MSG_DTAQNAME_NOTVALID = "EVFF1056"; //$NON-NLS-1$
	public static final String MSG_DTAARANAME_EMPTY = "EVFF1058"; //$NON-NLS-1$
	public static final String MSG_DTAARANAME_NOTVALID = "EVFF1059"; //$NON-NLS-1$
	public static final String MSG_JOBDNAME_EMPTY = "EVFF1062"; //$NON-NLS-1$
	public static final String MSG_JOBDNAME_NOTVALID = "EVFF1063"; //$NON-NLS-1$

	/**
	 * The member group spans EVFF1014 to EVFF1020, plus EVFF1032, 1033, 1035, 1036 and 1097. Its
	 * scalar member-type pair carries higher numbers than the generic pair; by contrast, the
	 * object-attribute variants above share their IDs.
	 */
	public static final String MSG_MBRNAME_EMPTY = "EVFF1014"; //$NON-NLS-1$
	public static final String MSG_MBRNAME_NOTVALID = "EVFF1015"; //$NON-NLS-1$
	public static final String MSG_MBR_SRCDTAREQUIRED = "EVFF1016"; //$NON-NLS-1$
	public static final String MSG_MBR_SEQUENCE_NUMBERS = "EVFF1097"; //$NON-NLS-1$
	public static final String MSG_MBRTYPE_GENERIC_EMPTY = "EVFF1017"; //$NON-NLS-1$
	public static final String MSG_MBRTYPE_SCALAR_EMPTY = "EVFF1032"; //$NON-NLS-1$
	public static final String MSG_MBRTYPE_GENERIC_NOTVALID = "EVFF1018"; //$NON-NLS-1$
	public static final String MSG_MBRTYPE_SCALAR_NOTVALID = "EVFF1033"; //$NON-NLS-1$
	public static final String MSG_MBRTYPE_NOTUNIQUE = "EVFF1019"; //$NON-NLS-1$
	public static final String MSG_MBRTYPE_DUPLICATE = "EVFF1020"; //$NON-NLS-1$
	/**
	 * The new-member-type pair takes EVFF1035 and EVFF1036, directly after EVFF1034, which
	 * MSG_IASPNAME_NOTVALID holds in the save-file group.
	 */
	public static final String MSG_NEWMBRTYPE_EMPTY = "EVFF1035"; //$NON-NLS-1$
	public static final String MSG_NEWMBRTYPE_INUSE = "EVFF1036"; //$NON-NLS-1$
	
	/**
	 * Record names and field names continue the pairing, at EVFF1021/1022 and EVFF1023/1024.
	 */
	public static final String MSG_RCDNAME_EMPTY = "EVFF1021"; //$NON-NLS-1$
	public static final String MSG_RCDNAME_NOTVALID = "EVFF1022"; //$NON-NLS-1$
	
	public static final String MSG_FLDNAME_EMPTY = "EVFF1023"; //$NON-NLS-1$
	public static final String MSG_FLDNAME_NOTVALID = "EVFF1024"; //$NON-NLS-1$

	/**
	 * Unlike its neighbours, this is a dotted resource-key prefix, not an ID. It expands to
	 * PLUGIN_ID + ".ui.msg.Path.", and its trailing dot lets a suffix be appended directly, in the
	 * same way MSG_PREFIX is extended above.
	 */
	public static final String MSG_PATH_PREFIX = MSG_PREFIX + "Path."; //$NON-NLS-1$
	/**
	 * A path has only an EMPTY ID. No constant in this interface uses EVFF1026 or EVFF1027, so
	 * CCSID continues at EVFF1028.
	 */
	public static final String MSG_PATHNAME_EMPTY = "EVFF1025"; //$NON-NLS-1$
	
	public static final String MSG_CCSID_EMPTY = "EVFF1028"; //$NON-NLS-1$
	public static final String MSG_CCSID_NOTVALID = "EVFF1029"; //$NON-NLS-1$
	/**
	 * Record length takes the next two numbers after CCSID, EVFF1030/1031, which completes an
	 * unbroken run from EVFF1028.
	 */
	public static final String MSG_RECORD_LENGTH_EMPTY = "EVFF1030"; //$NON-NLS-1$
	public static final String MSG_RECORD_LENGTH_NOTVALID = "EVFF1031"; //$NON-NLS-1$
	
	
	/**
	 * Authority-list names take EVFF1050/1051, which begins the EVFF105x run continued by the
	 * message-file, data-queue and data-area pairs declared above.
	 */
	public static final String MSG_AUTLNAME_EMPTY = "EVFF1050"; //$NON-NLS-1$
	public static final String MSG_AUTLNAME_NOTVALID = "EVFF1051"; //$NON-NLS-1$
	
	/**
	 * ASP device names take EVFF1060/1061, between the data-area pair (1058/1059) and the
	 * job-description pair (1062/1063).
	 */
	public static final String MSG_ASPDEVNAME_EMPTY = "EVFF1060"; //$NON-NLS-1$
	public static final String MSG_ASPDEVNAME_NOTVALID = "EVFF1061"; //$NON-NLS-1$
	
	/**
	 * The command and command-parameter pairs take EVFF1064 to EVFF1067. The two SBMJOB IDs after
	 * them continue the run at EVFF1068 and EVFF1069.
	 */
	public static final String MSG_COMMAND_EMPTY = "EVFF1064"; //$NON-NLS-1$
	public static final String MSG_COMMAND_NOTVALID = "EVFF1065"; //$NON-NLS-1$

	public static final String MSG_COMMANDPARMS_EMPTY = "EVFF1066"; //$NON-NLS-1$
	public static final String MSG_COMMANDPARMS_NOTVALID = "EVFF1067"; //$NON-NLS-1$

	// SBMJOB parms validation messages
	public static final String MSG_SBMJOB_PARMS_NOJOBD = "EVFF1068"; //$NON-NLS-1$
	public static final String MSG_SBMJOB_PARMS_NOCMD = "EVFF1069"; //$NON-NLS-1$

	// more command messages
	public static final String MSG_COMMAND_INTERACTIVE = "EVFF1080"; //$NON-NLS-1$
	/**
	 * These command IDs jump to EVFF1080/1081. No constant in this interface uses EVFF1070 to
	 * EVFF1079 or EVFF1082 to EVFF1084.
	 */
	public static final String MSG_COMMAND_SBMJOB = "EVFF1081"; //$NON-NLS-1$

	// OS/400 Object attribute validation messages
	public static final String MSG_OBJTYPEATTR_EMPTY = "EVFF1085"; //$NON-NLS-1$
	/**
	 * The object type-and-attribute pair is EVFF1085/1086. The copy and move IDs that follow go
	 * back to EVFF1040 and use seven consecutive numbers, up to EVFF1046.
	 */
	public static final String MSG_OBJTYPEATTR_NOTVALID = "EVFF1086"; //$NON-NLS-1$
	public static final String MSG_COPYLIBRARY_FAILED = "EVFF1040"; //$NON-NLS-1$
	public static final String MSG_COPYOBJECT_FAILED = "EVFF1041"; //$NON-NLS-1$
	public static final String MSG_COPYMEMBER_FAILED = "EVFF1042"; //$NON-NLS-1$
	public static final String MSG_MOVEOBJECT_FAILED = "EVFF1043"; //$NON-NLS-1$
	public static final String MSG_MOVEMEMBER_FAILED = "EVFF1044"; //$NON-NLS-1$
	public static final String MSG_MOVEOBJECT_SAMELIBRARY = "EVFF1045"; //$NON-NLS-1$
	public static final String MSG_MOVEMEMBER_SAMEFILE = "EVFF1046"; //$NON-NLS-1$

	// messages related to iSeries Source Member support
	public static final String MSG_MEMBER_NOT_FOUND = "EVFF5000"; //$NON-NLS-1$
    /**
     * Source-member IDs use the EVFF5000 block sparsely: 5000, 5002, 5008, 5011, 5010, 5016, 5027
     * to 5031, and 5034. EVFF5032 is declared further down under save-as, and 5035 to 5038 under
     * two-phase save.
     */
    public static final String MSG_DOWNLOAD_LOCK_NO_READ = "EVFF5002"; //$NON-NLS-1$
    public static final String MSG_UPLOAD_LOCK_NO_READ = "EVFF5008"; //$NON-NLS-1$
    public static final String MSG_UPLOAD_LOCK_NO_WRITE = "EVFF5011"; //$NON-NLS-1$
    public static final String MSG_UPLOAD_NO_WRITE = "EVFF5010"; //$NON-NLS-1$
    public static final String MSG_UPLOAD_NO_MEMBER = "EVFF5016"; //$NON-NLS-1$
    public static final String MSG_UPLOAD_MEMBER_EXISTS = "EVFF5027"; //$NON-NLS-1$
    public static final String MSG_CANNOT_POSITION_TO_LINE = "EVFF5028"; //$NON-NLS-1$
    public static final String MSG_SAVEAS_MEMBER_OPEN = "EVFF5029"; //$NON-NLS-1$
    public static final String MSG_DOWNLOAD_LOCK_NO_WRITE_DSPJOB = "EVFF5030"; //$NON-NLS-1$
    public static final String MSG_UPLOAD_LOCK_NO_WRITE_DSPJOB = "EVFF5031"; //$NON-NLS-1$
    public static final String MSG_DOWNLOAD_FAILED = "EVFF5034"; //$NON-NLS-1$

    // messages related to creating compile command for new member
    public static final String MSG_NEW_COMPILE_MAIN_DESC = "EVFF6001"; //$NON-NLS-1$
    /**
     * This constant and MSG_NEW_COMPILE_MAIN_DESC are the same string, EVFF6001, so either name
     * yields the same message. The run then gives one number to each constant up to EVFF6005.
     */
    public static final String MSG_NEW_COMPILE_MAIN_NAME_INTRO = "EVFF6001"; //$NON-NLS-1$
    public static final String MSG_NEW_COMPILE_MAIN_NAME_DUPLICATE = "EVFF6002"; //$NON-NLS-1$
    public static final String MSG_NEW_COMPILE_MAIN_NAME_EMPTY = "EVFF6003"; //$NON-NLS-1$
    public static final String MSG_NEW_COMPILE_MAIN_COMMAND_INTRO = "EVFF6004"; //$NON-NLS-1$
    public static final String MSG_NEW_COMPILE_MAIN_COMMAND_EMPTY = "EVFF6005"; //$NON-NLS-1$
   
    // Unexpected messages
	public static final String MSG_UNEPECTED_UNKNOWN = "EVFF8001"; //$NON-NLS-1$
	/**
	 * Both IDs here sit in the EVFF8000 block. MSG_ERROR_UNEXPECTED further down ends in the same
	 * four digits but uses the RSEF letters, so it is a different string and not equal to
	 * MSG_UNEXPCTED_UNEXPECTED.
	 */
	public static final String MSG_UNEXPCTED_UNEXPECTED= "EVFF8002"; //$NON-NLS-1$    

	// indexes search messages
    public static final String MSG_SEARCH_SEARCHSTRING_EMPTY = "EVFF9001"; //$NON-NLS-1$
    /**
     * The search IDs run consecutively from EVFF9001 to EVFF9008, one per constant in declaration
     * order.
     */
    public static final String MSG_SEARCH_COLUMNNUMBER_EMPTY = "EVFF9002"; //$NON-NLS-1$
    public static final String MSG_SEARCH_INPUT_NUMBER = "EVFF9003"; //$NON-NLS-1$
    public static final String MSG_SEARCH_INPUT_POSITIVE_NUMBER = "EVFF9004"; //$NON-NLS-1$
    public static final String MSG_SEARCH_INPUT_BOTH = "EVFF9005"; //$NON-NLS-1$
    public static final String MSG_SEARCH_RECORD_LENGTH = "EVFF9006"; //$NON-NLS-1$
    public static final String MSG_SEARCH_EVENTFILE_LOCKED = "EVFF9007"; //$NON-NLS-1$
    public static final String MSG_SEARCH_UNEXPECTED_ERROR = "EVFF9008"; //$NON-NLS-1$


    // System Connection import console messages
    public static final String MSG_COMM_CONSOLE_IMPORT_CHOOSE = "EVFF1155"; //$NON-NLS-1$
    /**
     * Connection-import IDs cover EVFF1153 to EVFF1164 without gaps, but not in order. CHOOSE is
     * 1155 and SUMMARY is 1163; the errors fill 1153, 1154 and 1156 to 1162, and NO_PROFILE_ERROR
     * takes 1164.
     */
    public static final String MSG_COMM_CONSOLE_IMPORT_SUMMARY = "EVFF1163"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_FVDCSEC_READ_ERROR = "EVFF1153"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_FVDCSEC_PARSE_ERROR = "EVFF1154"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_CODESERVER_XML_PARSE_ERROR = "EVFF1156"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_FVDCTCP_READ_ERROR = "EVFF1157"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_FVDCTCP_NO_FILE = "EVFF1158"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_FVDCTCP_ACCESS_ERROR = "EVFF1159"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_CONNECTION_NAME_EXISTS = "EVFF1160"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_LIBRARY_XML_READ_ERROR = "EVFF1161"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_IMPORT_ERROR = "EVFF1162"; //$NON-NLS-1$
    public static final String MSG_COMM_CONSOLE_IMPORT_NO_PROFILE_ERROR = "EVFF1164"; //$NON-NLS-1$


    // code project filter connection console import messages
    public static final String MSG_CPO_IMPORT_SELECT_PROJECT_FILE = "EVFF1138"; //$NON-NLS-1$
    /**
     * Code-project import IDs use every number from EVFF1138 to EVFF1152. They also take EVFF1165,
     * which comes right after the connection-import block.
     */
    public static final String MSG_CPO_IMPORT_SPECIFY_CONNECTION_PROFILE = "EVFF1145"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_LIST_OF_FILTERS_IMPORTED = "EVFF1148"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_SUMMARY_OF_OPERATIONS = "EVFF1152"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_FILE_IS_EMPTY = "EVFF1140"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_NOT_VALID_CODE_PROJECT = "EVFF1141"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_FILE_NOT_FOUND = "EVFF1144"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_PLEASE_ENTER_CPO_FILE = "EVFF1139"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_FILE_PARSE_ERROR = "EVFF1142"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_FILE_READ_ERROR = "EVFF1143"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_NO_PROFILE_EXISTS = "EVFF1146"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_PROFILE_NAME_EXISTS = "EVFF1147"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_NO_FILTERS_TO_IMPORT = "EVFF1149"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_ERROR_DURING_IMPORT = "EVFF1150"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_FILTER_NAME_EXISTS = "EVFF1151"; //$NON-NLS-1$
    public static final String MSG_CPO_IMPORT_DEFAULT_HOST_MUST_BE_SPECIFIED = "EVFF1165"; //$NON-NLS-1$

    // code project agent import console messages
    public static final String MSG_CPA_IMPORT_SELECT_DIRECTORY = "EVFF1166"; //$NON-NLS-1$
    /**
     * With these agent-import IDs, EVFF1166 to EVFF1170, each number from EVFF1138 to EVFF1170
     * belongs to exactly one constant in this interface.
     */
    public static final String MSG_CPA_IMPORT_SPECIFY_CONNECTION_PROFILE = "EVFF1167"; //$NON-NLS-1$
    public static final String MSG_CPA_IMPORT_SUMMARY_OF_IMPORT = "EVFF1168"; //$NON-NLS-1$
    public static final String MSG_CPA_IMPORT_ERROR_READING_TYPES_FILE = "EVFF1169"; //$NON-NLS-1$
    public static final String MSG_CPA_IMPORT_ERROR_DURING_IMPORT = "EVFF1170"; //$NON-NLS-1$

    
    // Job Log View Messages
    public static final String MSG_JOB_USER_EMPTY = "EVFJ1000"; //$NON-NLS-1$
    /**
     * Job-log IDs use the EVFJ letters. The user, name and number pairs are EVFJ1000 to EVFJ1005
     * and the property-invalid ID is EVFJ1006, while two of these constants take EVFJ5003 and
     * EVFJ5004.
     */
    public static final String MSG_JOB_USER_NOTVALID = "EVFJ1001"; //$NON-NLS-1$
    public static final String MSG_JOB_NAME_EMPTY = "EVFJ1002"; //$NON-NLS-1$
    public static final String MSG_JOB_NAME_NOTVALID = "EVFJ1003"; //$NON-NLS-1$
    public static final String MSG_JOB_NUMBER_EMPTY = "EVFJ1004"; //$NON-NLS-1$
    public static final String MSG_JOB_NUMBER_NOTVALID = "EVFJ1005"; //$NON-NLS-1$
    public static final String MSG_JOB_STATUS_NOT_CHECKED = "EVFJ5004"; //$NON-NLS-1$
    public static final String MSG_JOB_PROPERTY_INVALID = "EVFJ1006"; //$NON-NLS-1$
    public static final String MSG_JOB_PROPERTY_CHG_ERROR = "EVFJ5003"; //$NON-NLS-1$
    
    // Accessibility - Job Monitor Messages
    public static final String MSG_JOBMONITOR_REFRESH_SECONDS = "EVFJ2001"; //$NON-NLS-1$
    /**
     * Refresh-interval IDs run from EVFJ2001 to EVFJ2006. Minute and hour each have separate
     * singular and plural IDs.
     */
    public static final String MSG_JOBMONITOR_REFRESH_MINUTE = "EVFJ2002"; //$NON-NLS-1$
    public static final String MSG_JOBMONITOR_REFRESH_MINUTES = "EVFJ2003"; //$NON-NLS-1$
    public static final String MSG_JOBMONITOR_REFRESH_HOUR = "EVFJ2004"; //$NON-NLS-1$
    public static final String MSG_JOBMONITOR_REFRESH_HOURS = "EVFJ2005"; //$NON-NLS-1$
    public static final String MSG_JOBMONITOR_REFRESH_NEVER = "EVFJ2006"; //$NON-NLS-1$
    /**
     * From this line on, the sign-on and communication IDs switch to the EVFC letters, although
     * they stay under the job-monitor heading. Headings group names for readers but put no limit
     * on which letters a value may use.
     */
    public static final String MSG_SIGNON_PASSWORD_ERROR = "EVFC1001"; //$NON-NLS-1$
    public static final String MSG_SIGNON_PASSWORD_INCORRECT = "EVFC1002"; //$NON-NLS-1$
    public static final String MSG_SIGNON_PASSWORD_INCORRECT_USER_DISABLED = "EVFC1003"; //$NON-NLS-1$
    public static final String MSG_SIGNON_PASSWORD_EXPIRED = "EVFC1004"; //$NON-NLS-1$
    public static final String MSG_SIGNON_PASSWORD_NEW_VERIFY_MISMATCH = "EVFC1030"; //$NON-NLS-1$
    public static final String MSG_PASSWORD_GOING_TO_EXPIRE_TOMORROW = "EVFC1043"; //$NON-NLS-1$
    public static final String MSG_PASSWORD_GOING_TO_EXPIRE = "EVFC1044"; //$NON-NLS-1$
    public static final String MSG_SIGNON_USERID_INVALID = "EVFC1005"; //$NON-NLS-1$
    public static final String MSG_SIGNON_USERID_DISABLED = "EVFC1006"; //$NON-NLS-1$
    public static final String MSG_SIGNON_USERID_ERROR = "EVFC1007"; //$NON-NLS-1$
    public static final String MSG_SIGNON_GENERAL_ERROR = "EVFC1010"; //$NON-NLS-1$
    public static final String MSG_COMM_GENERAL_IO_ERROR = "EVFC1015"; //$NON-NLS-1$
    public static final String MSG_COMM_CONNECTION_ERROR = "EVFC1016"; //$NON-NLS-1$
    public static final String MSG_COMM_LOCAL_SERVER_USED = "EVFC1019"; //$NON-NLS-1$
    public static final String MSG_COMM_HOSTSVR_NOT_STARTED = "EVFC1020"; //$NON-NLS-1$
	/**
	 * List-retrieval and library IDs fill EVFC1123 to EVFC1130 consecutively. The user-ID pair
	 * after them goes back to EVFC1008/1009, between the sign-on IDs declared above.
	 */
	public static final String MSG_LISTRETRIEVAL_FAILED = "EVFC1123"; //$NON-NLS-1$
	public static final String MSG_LISTRETRIEVAL_CANCELLED = "EVFC1124"; //$NON-NLS-1$
	public static final String MSG_GENERICNAME_NOTVALID = "EVFC1125"; //$NON-NLS-1$
	public static final String MSG_LIB_NOTFOUND = "EVFC1126"; //$NON-NLS-1$
	public static final String MSG_QUESTION_CRTLIB = "EVFC1127"; //$NON-NLS-1$
	public static final String MSG_LIB_QTEMP_NOTALLOWED = "EVFC1128"; //$NON-NLS-1$
	public static final String MSG_LIB_EXISTS = "EVFC1129"; //$NON-NLS-1$
	public static final String MSG_LIB_NOTFOUND_CREATE = "EVFC1130"; //$NON-NLS-1$
	public static final String MSG_USERID_EMPTY = "EVFC1008"; //$NON-NLS-1$
	public static final String MSG_USERID_NOTVALID = "EVFC1009"; //$NON-NLS-1$
	    
    /**
     * The singular and plural outstanding-request IDs are adjacent: EVFC1201 and EVFC1202.
     */
    public static final String MSG_COMM_OUTSTANDING_REQ = "EVFC1201"; //$NON-NLS-1$
    public static final String MSG_COMM_OUTSTANDING_REQS = "EVFC1202"; //$NON-NLS-1$

	public static final String MSG_COMM_CODE_MUSTCLOSE = "EVFC2010"; //$NON-NLS-1$

	// Code project property page error codes
	public static final String MSG_COMM_CODE_AUTHORITY = "EVFC2021"; //$NON-NLS-1$
	public static final String MSG_COMM_CODE_REG_ERROR = "EVFC2030"; //$NON-NLS-1$
	/**
	 * Three interactive-job IDs, EVFC5001 to EVFC5003, sit under the property-page heading next to
	 * EVFC2021 and EVFC2030.
	 */
	public static final String MSG_COMM_NO_IJOB = "EVFC5001"; //$NON-NLS-1$
	public static final String MSG_COMM_IJOB_BUSY = "EVFC5002"; //$NON-NLS-1$
	public static final String MSG_COMM_IJOB_DISCONNECTED = "EVFC5003"; //$NON-NLS-1$

	// Code project security error messages
	public static final String MSG_COMM_ERROR_BIND = "EVFC9102"; //$NON-NLS-1$
	/**
	 * The EVFC91xx IDs are split between two headings: 9102 and 9105 to 9108 are here, while 9103
	 * and 9104 appear under the cache-manager heading further down.
	 */
	public static final String MSG_COMM_ERROR_JDK_MISSING = "EVFC9105"; //$NON-NLS-1$
	public static final String MSG_COMM_ERROR_RSESERVER_MISSING = "EVFC9106"; //$NON-NLS-1$
	public static final String MSG_COMM_ERROR_CLIENT_SECURITY= "EVFC9107"; //$NON-NLS-1$
	public static final String MSG_COMM_ERROR_SERVER_SECURITY= "EVFC9108"; //$NON-NLS-1$
	
	public static final String MSG_COMM_OS400_VERSION_NOT_SUPPORTED = "EVFC9130"; //$NON-NLS-1$
	
	/**
	 * Version and library-list IDs continue after the security block with EVFC9130 to 9132 and
	 * 9140 to 9142. The unresponded-request ID takes 9143.
	 */
	public static final String MSG_LIBL_FILTER_ALREADY_EXISTS = "EVFC9131"; //$NON-NLS-1$
	public static final String MSG_LIBL_FILTER_QUESTION = "EVFC9132"; //$NON-NLS-1$
	public static final String MSG_REFLIB_REQUIRED = "EVFC9140"; //$NON-NLS-1$
	public static final String MSG_LIBL_ALREADYONLIBL = "EVFC9141"; //$NON-NLS-1$
	public static final String MSG_LIBL_ALREADYCURLIB = "EVFC9142"; //$NON-NLS-1$
	
	public static final String MSG_COMM_REQUEST_NOT_RESPONDED = "EVFC9143"; //$NON-NLS-1$

	public static final String MSG_COMM_CANNOT_START_SERVER = "EVFC9501"; //$NON-NLS-1$
	public static final String MSG_COMM_CANNOT_STOP_SERVER = "EVFC9502"; //$NON-NLS-1$
	
	/**
	 * These two constants are aliases, not new literals. Each is the same constant expression as
	 * the START or STOP server field it names, so they equal EVFC9501 and EVFC9502 and change
	 * whenever those fields change. Callers still get the resolved value inlined.
	 */
	public static final String MSG_COMM_CANNOT_START_RAC = MSG_COMM_CANNOT_START_SERVER;
	public static final String MSG_COMM_CANNOT_STOP_RAC = MSG_COMM_CANNOT_STOP_SERVER;
	
	/**
	 * The program and debug IDs continue the EVFC95xx run from 9503 to 9514. No constant in this
	 * interface uses EVFC9509.
	 */
	public static final String MSG_COMM_CANNOT_FIND_PGM = "EVFC9503"; //$NON-NLS-1$
	public static final String MSG_COMM_CANNOT_FIND_SRVPGM = "EVFC9504"; //$NON-NLS-1$
	public static final String MSG_COMM_MODULE_NOT_IN_PGM = "EVFC9505"; //$NON-NLS-1$
	public static final String MSG_COMM_MODULE_NOT_IN_SRVPGM = "EVFC9506"; //$NON-NLS-1$
	public static final String MSG_COMM_PGM_NO_DEBUG_DATA = "EVFC9507"; //$NON-NLS-1$
	public static final String MSG_COMM_SRVPGM_NO_DEBUG_DATA = "EVFC9508"; //$NON-NLS-1$
	public static final String MSG_COMM_CANNOT_START_DEBUG_ROUTER = "EVFC9510"; //$NON-NLS-1$
	public static final String MSG_COMM_CANNOT_START_DEBUG_ROUTER_STARTED = "EVFC9511"; //$NON-NLS-1$
	public static final String MSG_COMM_CANNOT_START_DEBUG_ROUTER_PORT = "EVFC9512"; //$NON-NLS-1$
	public static final String MSG_COMM_CANNOT_STOP_DEBUG_ROUTER = "EVFC9513"; //$NON-NLS-1$
	public static final String MSG_COMM_NEED_UPDATED_DEBUG_SERVER = "EVFC9514"; //$NON-NLS-1$
	/**
	 * These PTF IDs use the EVFC2040 range, next to the code-project IDs EVFC2010 to EVFC2030, not
	 * the 9500 range around them.
	 */
	public static final String MSG_COMM_RQSHELL_PTF_MISSING = "EVFC2040"; //$NON-NLS-1$
	public static final String MSG_COMM_HOST_PTF_MISSING = "EVFC2041"; //$NON-NLS-1$
	/**
	 * MSG_COMM_PTF_MISSING aliases the request-shell ID EVFC2040, not MSG_COMM_HOST_PTF_MISSING,
	 * so it equals MSG_COMM_RQSHELL_PTF_MISSING. This line and the two alias lines above need no
	 * NON-NLS marker because none of them holds a string literal.
	 */
	public static final String MSG_COMM_PTF_MISSING = MSG_COMM_RQSHELL_PTF_MISSING;

	public static final String MSG_COMM_PREF_INVALID_PWD_EXPIRATION = "EVFC6000"; //$NON-NLS-1$
	/**
	 * The preference validation IDs are EVFC6000 and EVFC6001. This is the only EVFC block in this
	 * interface whose first number ends in 000.
	 */
	public static final String MSG_COMM_PREF_INVALID_WAIT_TIMEOUT = "EVFC6001"; //$NON-NLS-1$
	
	// Messages for cache manager
	public static final String MSG_COMM_CACHE_NOT_AVAILABLE = "EVFC3020"; //$NON-NLS-1$

	public static final String MSG_COMM_NETWOR_INTERRUPTED = "EVFC9103"; //$NON-NLS-1$
	public static final String MSG_COMM_NETWORK_DOWN = "EVFC9104"; //$NON-NLS-1$
	
	// Connection properties page message prefix
	public static final String MSG_CONNECTION_PREFIX = MSG_PREFIX + "Connection."; //$NON-NLS-1$
	/**
	 * Traced through the chain, this is PLUGIN_ID + ".ui.msg.Connection.CommProperties". Like
	 * MSG_TITLE, it is a dotted key, not a fixed ID.
	 */
	public static final String MSG_CONNECTION_COMMPROPERTIES =  MSG_CONNECTION_PREFIX + "CommProperties"; //$NON-NLS-1$ 		

	// SubSystem IFS support messages
	public static final String MSG_IFS_SEQUENCE_NUMBERS = "EVFI1004"; //$NON-NLS-1$

	// command IO SubSystem specific messages
	public static final String MSG_CMDNAME_EMPTY = "EVFM1000"; //$NON-NLS-1$
	/**
	 * EVFM command IDs run from EVFM1000 to EVFM1010 in number order. MSG_CMD_DONEINTJOB, declared
	 * among them, takes EVFM1051, and the no-connection case takes EVFM1025.
	 */
	public static final String MSG_CMDNAME_NOTVALID = "EVFM1001"; //$NON-NLS-1$
	public static final String MSG_CMD_NOMSGHELP = "EVFM1002"; //$NON-NLS-1$
	public static final String MSG_CMD_NOMSGS = "EVFM1003"; //$NON-NLS-1$
	public static final String MSG_CMD_NOTRUN = "EVFM1004"; //$NON-NLS-1$
	public static final String MSG_CMD_SBMTOINTJOB = "EVFM1005"; //$NON-NLS-1$
	public static final String MSG_CMD_DONEINTJOB = "EVFM1051"; //$NON-NLS-1$
	public static final String MSG_CMD_MSGSNOTAVAIL = "EVFM1006"; //$NON-NLS-1$
	public static final String MSG_CMD_SUBMITTED = "EVFM1007"; //$NON-NLS-1$
	public static final String MSG_CMD_COMPLETED = "EVFM1008"; //$NON-NLS-1$
	public static final String MSG_CMD_INTJOB_BUSY = "EVFM1009"; //$NON-NLS-1$
	public static final String MSG_CMD_NO_INTJOB = "EVFM1010"; //$NON-NLS-1$
	public static final String MSG_CMD_NO_CONNECTION = "EVFM1025"; //$NON-NLS-1$

	// messages related to NFS File system
	public static final String MSG_NFS_ENTERNAME = "EVFN1000"; //$NON-NLS-1$
	/**
	 * NFS IDs fill EVFN1000 to EVFN1017 consecutively, one per constant. The table and data-view
	 * groups below keep the EVFN letters, starting at 1018 for the table export error.
	 */
	public static final String MSG_NFS_ENTERNEWNAME = "EVFN1001"; //$NON-NLS-1$
	public static final String MSG_NFS_INVALIDNAME = "EVFN1002"; //$NON-NLS-1$
	public static final String MSG_NFS_ENTERTYPE = "EVFN1003"; //$NON-NLS-1$
	public static final String MSG_NFS_INVALIDTYPE = "EVFN1004"; //$NON-NLS-1$
	public static final String MSG_NFS_INVALIDCHARACTER = "EVFN1005"; //$NON-NLS-1$
	public static final String MSG_NFS_TYPENOTFOUND = "EVFN1006"; //$NON-NLS-1$
	public static final String MSG_NFS_INVALID_SUBSET_NAME = "EVFN1007"; //$NON-NLS-1$
	public static final String MSG_NFS_INVALID_SUBSET_SIZE = "EVFN1008"; //$NON-NLS-1$
	public static final String MSG_NFS_INVALID_SUBSET_TYPE = "EVFN1009"; //$NON-NLS-1$
	public static final String MSG_NFS_INVALID_SUBSET_ATTRIB = "EVFN1010"; //$NON-NLS-1$
	public static final String MSG_NFS_DISPLAY_ALL_LIB = "EVFN1011"; //$NON-NLS-1$
	public static final String MSG_NFS_INVALID_SUBSVAR = "EVFN1012"; //$NON-NLS-1$
	public static final String MSG_NFS_MISSING_SUBSVAR = "EVFN1013"; //$NON-NLS-1$
	public static final String MSG_NFS_CREATE_DIR_QUESTION = "EVFN1014"; //$NON-NLS-1$
	public static final String MSG_NFS_OVERWRITE_FILE_QUESTION = "EVFN1015"; //$NON-NLS-1$
	public static final String MSG_NFS_DIR_NOT_CREATED = "EVFN1016"; //$NON-NLS-1$
	public static final String MSG_NFS_READONLY_FILE = "EVFN1017"; //$NON-NLS-1$

	// messages related to common tables actions per SubSystem
	public static final String MSG_TABLE_EXPORT_ERROR = "EVFN1018"; //$NON-NLS-1$

	// messages related to AnyRow DataView
	public static final String MSG_DTV_RECORD_NOT_FOUND = "EVFN1019"; //$NON-NLS-1$
	/**
	 * Data-view IDs start at EVFN1019 and then skip: 1025, 1027 to 1030, 1035, 1040 to 1042, 1044,
	 * 1051 and 1052. No constant in this interface uses the numbers in between.
	 */
	public static final String MSG_DTV_FILE_READ_ERROR = "EVFN1025"; //$NON-NLS-1$
	public static final String MSG_DTV_FILE_OPEN_ERROR = "EVFN1027"; //$NON-NLS-1$
	public static final String MSG_DTV_UPDATE_FILE_OPEN_ERROR = "EVFN1028"; //$NON-NLS-1$
	public static final String MSG_DTV_DELETE_ERROR = "EVFN1029"; //$NON-NLS-1$
	public static final String MSG_DTV_DELETE_REC_MISSING = "EVFN1030"; //$NON-NLS-1$
	public static final String MSG_DTV_GET_FILE_INFO_ERROR = "EVFN1035"; //$NON-NLS-1$

	public static final String MSG_DTV_INVALID_CHAR = "EVFN1040"; //$NON-NLS-1$
	public static final String MSG_DTV_EXCEEDS_FLD_LENGTH = "EVFN1041"; //$NON-NLS-1$
	public static final String MSG_DTV_INVALID_NUMBER = "EVFN1042"; //$NON-NLS-1$
	public static final String MSG_DTV_INVALID_DATETIME = "EVFN1044"; //$NON-NLS-1$
	public static final String MSG_DTV_FILE_EMPTY = "EVFN1051"; //$NON-NLS-1$
	public static final String MSG_DTV_FIELD_ATTR_NOT_SUPPORT = "EVFN1052"; //$NON-NLS-1$
	
	// Messages related to ILE Editor support
	public static final String MSG_VERIFY_ILERPG_OK = "EVFZ0040"; //$NON-NLS-1$
	/**
	 * The ILE RPG verify IDs are not in declaration order: OK is EVFZ0040, followed by 0039, 0044,
	 * 0035, 0033, 0034, 0032, 0045, 0049 and 0050. The syntax-check IDs use EVFZ0183 to EVFZ0188,
	 * and MSG_VERIFY_DLLS_NOTLOADED holds the last of them.
	 */
	public static final String MSG_VERIFY_ILERPG_LOW_SEVERITY = "EVFZ0039"; //$NON-NLS-1$
	public static final String MSG_VERIFY_ILERPG_SYSERR = "EVFZ0044"; //$NON-NLS-1$
	public static final String MSG_VERIFY_ILERPG_OPEN_LISTFIL = "EVFZ0035"; //$NON-NLS-1$
	public static final String MSG_VERIFY_ILERPG_IO_LISTFIL = "EVFZ0033"; //$NON-NLS-1$
	public static final String MSG_VERIFY_ILERPG_NO_MEMORY = "EVFZ0034"; //$NON-NLS-1$
	public static final String MSG_VERIFY_ILERPG_COMM_BUSY = "EVFZ0032"; //$NON-NLS-1$
	public static final String MSG_VERIFY_ILERPG_STOP_KEY_PRESSED = "EVFZ0045"; //$NON-NLS-1$
	public static final String MSG_VERIFY_ILERPG_COMPILE_ERR = "EVFZ0049"; //$NON-NLS-1$
	public static final String MSG_VERIFY_ILERPG_DLLS_NOTLOADED = "EVFZ0050"; //$NON-NLS-1$
	public static final String MSG_VERIFY_DLLS_NOTLOADED = "EVFZ0188"; //$NON-NLS-1$
	public static final String MSG_SYNTAX_CHECK_SQL_OFFLINE = "EVFZ0183"; //$NON-NLS-1$
	public static final String MSG_SYNTAX_CHECK_ILERPG_ERROR = "EVFZ0184"; //$NON-NLS-1$
	public static final String MSG_SYNTAX_CHECK_ILERPG_OK = "EVFZ0185"; //$NON-NLS-1$
	public static final String MSG_SYNTAX_CHECK_MORE_THAN_MAX_MSG = "EVFZ0186"; //$NON-NLS-1$
	public static final String MSG_SYNTAX_CHECK_ILERPG_DLLS_NOTLOADED = "EVFZ0187"; //$NON-NLS-1$
	
	// RPG Wizard error messages
	public static final String MSG_RPGWIZARD_CCSID_INVALID = "EVFS0019"; //$NON-NLS-1$
	/**
	 * The RPG wizard IDs, EVFS0019 to EVFS0021, are the only EVFS values in this interface.
	 */
	public static final String MSG_RPGWIZARD_CCSID_EMPTY = "EVFS0020"; //$NON-NLS-1$
	public static final String MSG_RPGWIZARD_CLASS_EMPTY = "EVFS0021"; //$NON-NLS-1$

	// save As messages
	public static final String MSG_OPEN_IN_EDITOR_NO_MEMBER = "EVFF5032"; //$NON-NLS-1$

    // Availability of iSeries edit services messages
    public static final String MSG_OFFLINE_CANT_CONNECT = "RSEC3001"; //$NON-NLS-1$

    // a few more messages
    public static final String MSG_ERROR_UNEXPECTED = "RSEF8002"; //$NON-NLS-1$

    // consecutive sosi messages
    public static final String MSG_CONSECUTIVE_SOSI = "EVFC9601"; //$NON-NLS-1$
    
    // two-phase save messages
    public static final String MSG_2PHASE_SAVE_NO_CREATE = "EVFF5035"; //$NON-NLS-1$
    /**
     * The two-phase save IDs, EVFF5035 to EVFF5038, extend the source-member block above, after
     * EVFF5032, which MSG_OPEN_IN_EDITOR_NO_MEMBER holds.
     */
    public static final String MSG_2PHASE_SAVE_NO_UPLOAD = "EVFF5036"; //$NON-NLS-1$
    public static final String MSG_2PHASE_SAVE_NO_COPY   = "EVFF5037"; //$NON-NLS-1$
    public static final String MSG_2PHASE_SAVE_NO_DELETE = "EVFF5038"; //$NON-NLS-1$

    /**
     * This value uses the RSEF letters shared with MSG_ERROR_UNEXPECTED, and its name begins with
     * FILEMSG_ instead of MSG_. Lookups see only the value, so the name's prefix has no effect.
     */
    public static final String FILEMSG_CREATE_RESOURCE_NOTVISIBLE  = "RSEF1310";//$NON-NLS-1$
    /**
     * These compile-processing IDs, EVFF6009 and 6010, follow the new-member compile run that ends
     * at EVFF6005. No constant in this interface uses EVFF6006 to EVFF6008.
     */
    public static final String MSG_COMPILE_EVENTS_FILE_NOT_PROCESSED = "EVFF6009"; //$NON-NLS-1$
    public static final String MSG_COMPILE_MEMBER_NOT_PROCESSED = "EVFF6010"; //$NON-NLS-1$

}
