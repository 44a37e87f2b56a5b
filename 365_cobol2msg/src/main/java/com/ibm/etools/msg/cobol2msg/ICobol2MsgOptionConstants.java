/*
 * Holds the fixed values offered for COBOL import options and the key names of three boolean
 * options and the null character value. Each option group pairs single string constants with an
 * array that lists them in display order, so index 0 of each array is the first choice listed. All
 * values are literals, and only the arrays are built at class initialization.
 */
package com.ibm.etools.msg.cobol2msg;

public interface ICobol2MsgOptionConstants {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	public static final String PLATFORM_SELECTION_WIN32 = "Win32"; //$NON-NLS-1$

	public static final String PLATFORM_SELECTION_AIX = "AIX"; //$NON-NLS-1$

	public static final String PLATFORM_SELECTION_ZOS = "z/OS"; //$NON-NLS-1$

	/**
	 * Three entries in this order: Win32 at index 0, AIX at 1, z/OS at 2.
	 */
	public static final String[] PLATFORM_SELECTION_OPTIONS = {
		PLATFORM_SELECTION_WIN32,
		PLATFORM_SELECTION_AIX,
		PLATFORM_SELECTION_ZOS
	}; //$NON-NLS-1$ //$NON-NLS-2$
	
    /**
     * Represents code page ISO8859_1.
     */
    public static final String CODEPAGE_COBOL_ISO = "ISO8859_1"; //$NON-NLS-1$

    /**
     * Represents Cobol code page 037.
     */

    public static final String CODEPAGE_COBOL_037 = "037"; //$NON-NLS-1$

	/**
	 * Two entries: ISO8859_1 at index 0, then 037.
	 */
	public static final String[] CODEPAGE_COBOL_OPTIONS = {
		CODEPAGE_COBOL_ISO,
	    CODEPAGE_COBOL_037
	    }; //$NON-NLS-1$ //$NON-NLS-2$


	/**
	 * The arrays are ordered the same way: FLOATING_POINT_FORMAT_COBOL_OPTIONS[0] is this value
	 * and [1] is the 390 hexadecimal format.
	 */
	public final static String FLOATING_POINT_FORMAT_COBOL_DEFAULT = "IEEE Non-Extended"; //$NON-NLS-1$

	public final static String FLOATING_POINT_FORMAT_COBOL_OS = "IBM 390 Hexadecimal"; //$NON-NLS-1$

	public static final String[] FLOATING_POINT_FORMAT_COBOL_OPTIONS = {
		FLOATING_POINT_FORMAT_COBOL_DEFAULT,
		FLOATING_POINT_FORMAT_COBOL_OS
	}; //$NON-NLS-1$ //$NON-NLS-2$


	public static final String ENDIAN_BIG = "Big"; //$NON-NLS-1$

	public static final String ENDIAN_LITTLE = "Little"; //$NON-NLS-1$

	public static final String[] ENDIAN_OPTIONS = {
		ENDIAN_BIG,
		ENDIAN_LITTLE
	}; //$NON-NLS-1$

	public static final String EXT_DECIMAL_SIGN_ASCII = "ASCII"; //$NON-NLS-1$

	public static final String EXT_DECIMAL_SIGN_EBCDIC = "EBCDIC"; //$NON-NLS-1$

	public static final String EXT_DECIMAL_SIGN_EBCDIC_CUSTOM = "EBCDIC Custom"; //$NON-NLS-1$

	/**
	 * Three sign choices: ASCII, EBCDIC, then the custom EBCDIC variant.
	 */
	public static final String[] EXT_DECIMAL_SIGN_OPTIONS = {
		EXT_DECIMAL_SIGN_ASCII,
		EXT_DECIMAL_SIGN_EBCDIC,
	    EXT_DECIMAL_SIGN_EBCDIC_CUSTOM
	    }; //$NON-NLS-1$ //$NON-NLS-2$

	public static final String TRUNC_STD = "STD"; //$NON-NLS-1$

	public static final String TRUNC_OPT = "OPT"; //$NON-NLS-1$

	public static final String TRUNC_BIN = "BIN"; //$NON-NLS-1$

	public static final String[] TRUNC_OPTIONS = {
		TRUNC_STD,
		TRUNC_OPT,
		TRUNC_BIN
	}; //$NON-NLS-1$ //$NON-NLS-2$

	public static final String NUMPROC_PFD = "PFD"; //$NON-NLS-1$

	/**
	 * A single choice, so an index of 0 is the only valid one.
	 */
	public static final String[] NUMPROC_OPTIONS = {
		NUMPROC_PFD
	}; //$NON-NLS-1$ //$NON-NLS-2$

	public static final String NSYMBOL_DBCS = "DBCS"; //$NON-NLS-1$

	public static final String NSYMBOL_NATIONAL = "NATIONAL"; //$NON-NLS-1$

	public static final String[] NSYMBOL_OPTIONS = {
		NSYMBOL_DBCS,
		NSYMBOL_NATIONAL
	}; //$NON-NLS-1$ //$NON-NLS-2$

	public static final String QUOTE_SINGLE = "SINGLE"; //$NON-NLS-1$

	public static final String QUOTE_DOUBLE = "DOUBLE"; //$NON-NLS-1$

	public static final String[] QUOTE_OPTIONS = {
		QUOTE_SINGLE,
		QUOTE_DOUBLE
	}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Plain literal strings rather than references to named constants; a value read from this
	 * array can be passed to Boolean.parseBoolean.
	 */
	public static final String[] BOOLEAN_OPTIONS = {
		"true", //$NON-NLS-1$
		"false" //$NON-NLS-1$
	};

	/**
	 * The stored string differs from the constant name, for example
	 * CREATE_DEFAULTS_FROM_INIT_VALUES holds CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES, so stored
	 * settings match on the value, not on the field name.
	 */
	public static final String CREATE_DEFAULTS_FROM_INIT_VALUES = "CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES"; //$NON-NLS-1$

	public static final String CREATE_FACETS_FOR_LEVEL_88 = "CREATE_FACETS_FROM_LEVEL_88_VALUE_CLAUSES"; //$NON-NLS-1$

	public static final String CREATE_NULL_VALUES_FOR_FIELDS = "CREATE_NULL_VALUES_FOR_FIELDS"; //$NON-NLS-1$

    public static final String NULL_CHARACTER_VALUE = "NULL_CHARACTER"; //$NON-NLS-1$
}
