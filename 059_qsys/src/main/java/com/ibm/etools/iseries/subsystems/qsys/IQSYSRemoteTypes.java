package com.ibm.etools.iseries.subsystems.qsys;

/**
 * This interface captures the remote utility type strings IBM provides out of the box.
 */

public interface IQSYSRemoteTypes
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	/**
	 * The type category strings. These define the actual content of the type attribute.
	 */	
	
	public static final String TYPECATEGORY_JOBS = "JOBS";
	/**
	 * The spelling "JOBCATEGORYS" is the matched content of the type attribute and must stay as
	 * written.
	 */
	public static final String TYPECATEGORY_JOBCATS = "JOBCATEGORYS";
	public static final String TYPECATEGORY_CMDS = "COMMANDS";
	public static final String TYPECATEGORY_LIBS = "LIBRARIES";
	public static final String TYPECATEGORY_FILES = "OBJECTFILES";   // so will filter to extension *.file
	public static final String TYPECATEGORY_OBJS = "OBJECTS";
	public static final String TYPECATEGORY_OBJS_WITHFILES = "OBJECT*"; // so will filter to both extensions *.file and *.obj
	public static final String TYPECATEGORY_MBRS = "MEMBERS"; 
	public static final String TYPECATEGORY_RCDS = "RECORDS";
	public static final String TYPECATEGORY_FLDS = "FIELDS";
	public static final String TYPECATEGORY_MSGS = "MESSAGES";	
	public static final String TYPECATEGORY_MSGD = "MESSAGE_DESCRIPTIONS";
	public static final String TYPECATEGORY_IFS = "files"; // so will filter to a resulting token of *.FILES
    public static final String TYPECATEGORY_PROCEDURES = "PROCEDURES";
	public static final String TYPECATEGORY_MODULE_INTERNAL = "MODULE_INTERNAL";
	
	/**
	 * The type strings. These define the secondary portion of the type attribute.
	 */
	
	public static final String TYPE_LIBRARY = "*LIB";

	public static final String TYPE_FILE = "*FILE";
	public static final String TYPE_COMMAND = "*CMD";
	public static final String TYPE_MSGF = "*MSGF";
	/**
	 * Record, field and message types carry no leading asterisk, unlike the *LIB, *FILE, *CMD and
	 * *MSGF types above.
	 */
	public static final String TYPE_RECORD = "RECORD";
	public static final String TYPE_FIELD = "FIELD";
	public static final String TYPE_MSG = "MESSAGE";
	
	/**
	 * Subtype strings further qualify a type. Source and data physical files share the "PF-" stem
	 * and differ only in the suffix.
	 */
	public static final String SUBTYPE_FILE_SRC = "PF-SRC";
	public static final String SUBTYPE_FILE_DTA = "PF-DTA";
	public static final String SUBTYPE_FILE_DSPF = "DSPF";
	public static final String SUBTYPE_FILE_PRTF = "PRTF";
	public static final String SUBTYPE_RECORD_DATABASE = "DATA";
	public static final String SUBTYPE_RECORD_DEVICE = "DEVICE";
	public static final String SUBTYPE_MESSAGE_DESCRIPTION = "MSGD";
	
	// member subtypes
	public static final String SUBTYPE_MEMBER_SRC = "SRC";
	/**
	 * Member subtypes are "SRC" and "DTA" without the "PF-" stem used by the file subtypes.
	 */
	public static final String SUBTYPE_MEMBER_DTA = "DTA";

	
}
