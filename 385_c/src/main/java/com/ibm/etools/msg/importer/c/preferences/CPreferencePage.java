package com.ibm.etools.msg.importer.c.preferences;

import java.io.File;

/**
 * Holds only the notice text; nothing in this class reads it.
 */
public class CPreferencePage {
	public static final String copyright = "Licensed Material - Property of Sample Vendor Ltd 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Sample Vendor Ltd 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd"; //$NON-NLS-1$

	/**
	 * The same value as PREFIX, declared on its own rather than built from it.
	 */
	public static final String C_COMPILER_PLUGIN_ID = "com.ibm.etools.c"; //$NON-NLS-1$
	private static final int MSVC = 1;
	private static final int GCC = 2;
	private static final int XLC = 3;
	/**
	 * Prefix of all the preference keys below.
	 */
	public static final String PREFIX = "com.ibm.etools.c."; //$NON-NLS-1$

	
	/**
	 * The preference key whose value represents the compiler name selected.
	 */
	public static final String PRE_C_COMPILER_NAME = "com.ibm.etools.c.C_COMPILER_NAME"; //$NON-NLS-1$
	/**
	 * The preference key whose value represents the additional compiler
	 * options.
	 */
	public static final String PRE_C_COMPILER_FLAGS = "com.ibm.etools.c.C_COMPILER_FLAGS"; //$NON-NLS-1$
	/**
	 * The preference key whose value holds the include path entries.
	 */
	public static final String PRE_C_INCLUDE_PATH = "com.ibm.etools.c.C_INCLUDE_PATH"; //$NON-NLS-1$
	/**
	 * The preference key whose value represents the byte order of the target system.
	 */
	public static final String PRE_C_BYTE_ORDER = "com.ibm.etools.c.C_BYTE_ORDER"; //$NON-NLS-1$
	/**
	 * Like the keys above, this key literally begins with PREFIX.
	 */
	public static final String PRE_C_ADDRESS_SIZE = "com.ibm.etools.c.C_ADDRESS_SIZE"; //$NON-NLS-1$
	public static final String PRE_C_SIZE_OF_LONG_DOUBLE = "com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE"; //$NON-NLS-1$
	public static final String PRE_C_ALIGNMENT_RULE = "com.ibm.etools.c.C_ALIGNMENT_RULE"; //$NON-NLS-1$
	public static final String PRE_C_PACK_LEVEL = "com.ibm.etools.c.C_PACK_LEVEL"; //$NON-NLS-1$
	public static final String PRE_C_CODEPAGE = "com.ibm.etools.c.C_CODEPAGE"; //$NON-NLS-1$
	public static final String PRE_C_FLOATING_POINT_FORMAT = "com.ibm.etools.c.C_FLOATING_POINT_FORMAT"; //$NON-NLS-1$
	public static final String PRE_C_STRING_ENCODING = "com.ibm.etools.c.C_STRING_ENCODING"; //$NON-NLS-1$

	public static final String PRE_C_SIZE_OF_ENUM = "com.ibm.etools.c.C_SIZE_OF_ENUM"; //$NON-NLS-1$

	public static final String PRE_C_US_SHORT_ARRAYS_DBCS = "com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS"; //$NON-NLS-1$
	
	public static final String PRE_C_THROW_EXCEPTION_AT_PARSE_ERROR = 
		"com.ibm.etools.c.C_THROW_EXCEPTION_AT_PARSE_ERROR"; //$NON-NLS-1$

	public static final String PRE_C_TREAT_UNKNOWN_TYPE_AS_ERROR = 
		"com.ibm.etools.c.C_TREAT_UNKNOWN_TYPE_AS_ERROR"; //$NON-NLS-1$
	
	public static final String PRE_C_PRE_PROCESSING_OPTION = 
		"com.ibm.etools.c.C_PRE_PROCESSING_OPTION"; //$NON-NLS-1$
	
	/**
	 * This separator character is used to separate the include path
	 * entries in the {@link #PRE_C_INCLUDE_PATH} preference.
	 */
	public static final String C_INCLUDEPATH_SEPARATOR = File.pathSeparator;
	/**
	 * Title for messages about include path selection.
	 */
	public static final String C_INFO_MESSAGE = "Error Include Path Selection"; //$NON-NLS-1$

	/**
	 * The code page named when no other is chosen.
	 */
	public static final String DEFAULT_CODEPAGE = "ISO8859-1"; //$NON-NLS-1$
	public static final int SIZE_OF_ENUM_COMPACT_VALUE = 0;

}
