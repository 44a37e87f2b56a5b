package com.ibm.etools.msg.importer.cobol;

/**
 * Keys and values for the COBOL importer options.
 */
public interface ICobolOptionConstants {

    /**
     * This is the same legal text as in the constants class. Keep the two copies identical when
     * either one changes.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
                                           "Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The source platform selection values.
     */
    
    String PLATFORM_SELECTION_WIN32 = "Win32"; //$NON-NLS-1$

    /**
     * The value is upper-case, and matching it against stored options needs the exact case.
     */
    String PLATFORM_SELECTION_AIX = "AIX"; //$NON-NLS-1$

    /**
     * The value contains a slash, so it is not usable as a file or path segment as it stands.
     * Compare it as the exact string "z/OS", including case.
     */
    String PLATFORM_SELECTION_ZOS = "z/OS"; //$NON-NLS-1$

    /**
     * Element order is part of the contract: Win32 comes first, then AIX, then z/OS. Add new
     * platforms at the end so that code mapping a selection index to a value keeps its meaning.
     */
    String[] PLATFORM_SELECTION_OPTIONS = new String[] { PLATFORM_SELECTION_WIN32, PLATFORM_SELECTION_AIX, PLATFORM_SELECTION_ZOS };

    /**
     * The COBOL code page options.
     */
    String CODEPAGE_COBOL_ISO = "ISO8859_1"; //$NON-NLS-1$

    /**
     * This is a String, not an int, so the leading zero is kept. Parsing it as a number would give
     * 37 and no longer match this constant.
     */
    String CODEPAGE_COBOL_037 = "037"; //$NON-NLS-1$

    /**
     * ISO comes first, then 037. Keep this order, and keep it aligned with any selection index
     * that refers to it.
     */
    String[] CODEPAGE_COBOL_OPTIONS = { CODEPAGE_COBOL_ISO, CODEPAGE_COBOL_037 };

    /**
     * The floating point format for COBOL.
     */
    String FLOATING_POINT_FORMAT_COBOL_DEFAULT = "IEEE Non-Extended"; //$NON-NLS-1$

    /**
     * The value contains spaces. Stored option values must match it character for character.
     */
    String FLOATING_POINT_FORMAT_COBOL_OS = "IBM 390 Hexadecimal"; //$NON-NLS-1$

    /**
     * The first entry is the default format. Reordering the array changes which format a zero
     * index selects.
     */
    String[] FLOATING_POINT_FORMAT_COBOL_OPTIONS = { FLOATING_POINT_FORMAT_COBOL_DEFAULT, FLOATING_POINT_FORMAT_COBOL_OS };

    /**
     * BYTE_ORDER_OPTIONS
     */
    String ENDIAN_BIG = "Big"; //$NON-NLS-1$

    /**
     * The value is capitalised, unlike the lower-case strings in the boolean option list.
     */
    String ENDIAN_LITTLE = "Little"; //$NON-NLS-1$

    /**
     * Big comes before Little, and the values are plain words rather than byte-order names from
     * the JDK.
     */
    String[] ENDIAN_OPTIONS = { ENDIAN_BIG, ENDIAN_LITTLE };

    /**
     * EXT_DECIMAL_SIGN_OPTIONS
     */
    String EXT_DECIMAL_SIGN_ASCII = "ASCII"; //$NON-NLS-1$

    /**
     * This must stay distinct from the custom variant that follows, which extends the same word.
     */
    String EXT_DECIMAL_SIGN_EBCDIC = "EBCDIC"; //$NON-NLS-1$

    /**
     * The space is part of the value.
     */
    String EXT_DECIMAL_SIGN_EBCDIC_CUSTOM = "EBCDIC Custom"; //$NON-NLS-1$

    /**
     * The order is ASCII, EBCDIC, then EBCDIC Custom. The custom entry differs from EBCDIC only by
     * its suffix, so compare the whole string, not a prefix.
     */
    String[] EXT_DECIMAL_SIGN_OPTIONS = { EXT_DECIMAL_SIGN_ASCII, EXT_DECIMAL_SIGN_EBCDIC, EXT_DECIMAL_SIGN_EBCDIC_CUSTOM };

    /**
     * TRUNC_OPTIONS
     */
    String TRUNC_STD = "STD"; //$NON-NLS-1$

    /**
     * Upper-case, like the other truncation values.
     */
    String TRUNC_OPT = "OPT"; //$NON-NLS-1$

    /**
     * Upper-case, like the other truncation values.
     */
    String TRUNC_BIN = "BIN"; //$NON-NLS-1$

    /**
     * The three values must stay distinct, upper-case strings, because they are compared as
     * stored.
     */
    String[] TRUNC_OPTIONS = { TRUNC_STD, TRUNC_OPT, TRUNC_BIN };

    /**
     * NUMPROC_OPTIONS
     */
    String NUMPROC_PFD = "PFD"; //$NON-NLS-1$

    /**
     * This has only one entry, so a choice list built from it offers a single value.
     */
    String[] NUMPROC_OPTIONS = { NUMPROC_PFD };

    /**
     * NSYMBOL_OPTIONS
     */
    String NSYMBOL_DBCS = "DBCS"; //$NON-NLS-1$

    /**
     * Upper-case, like the NSYMBOL_DBCS value.
     */
    String NSYMBOL_NATIONAL = "NATIONAL"; //$NON-NLS-1$

    /**
     * The two values are upper-case and compared as whole strings.
     */
    String[] NSYMBOL_OPTIONS = { NSYMBOL_DBCS, NSYMBOL_NATIONAL };

    /**
     * QUOTE_OPTIONS
     */
    String QUOTE_SINGLE = "SINGLE"; //$NON-NLS-1$

    /**
     * Upper-case, like the QUOTE_SINGLE value.
     */
    String QUOTE_DOUBLE = "DOUBLE"; //$NON-NLS-1$

    /**
     * SINGLE comes before DOUBLE here, while the wizard key constants list Quote, then Double,
     * then Single. Do not assume the two orders match.
     */
    String[] QUOTE_OPTIONS = new String[] { QUOTE_SINGLE, QUOTE_DOUBLE };

    /**
     * BOOLEAN_OPTIONS
     */
    String[] BOOLEAN_OPTIONS = new String[] { "true", "false" }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The name of the property used to render default values for attributes/elements in the new model. The value must be a String of "true" or "false".
     */
    String CREATE_DEFAULTS_FROM_INIT_VALUES = "CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES"; //$NON-NLS-1$

    /**
     * The name of the property used to create facets of enumeration and min/maxInclusive in new model. The value must be a String of "true" or "false".
     */
    String CREATE_FACETS_FOR_LEVEL_88 = "CREATE_FACETS_FROM_LEVEL_88_VALUE_CLAUSES"; //$NON-NLS-1$

    /**
     * Property describing the targetNamespace uri to use when constructing the schema file from the COBOL language types
     */
    final String SCHEMA_TARGET_NAMESPACE_URI = "SCHEMA_TARGET_NAMESPACE_URI"; //$NON-NLS-1$

    /**
     * The name of the property used to create null values for XSD schema fields. The value must be a String of "true" or "false".
     */
    String CREATE_NULL_VALUES_FOR_FIELDS = "CREATE_NULL_VALUES_FOR_FIELDS"; //$NON-NLS-1$

    /**
     * The name of the property used to set null character value in new model. The value must be
     * Hexadecimal Value of Character (like 0x40)
     */
    String NULL_CHARACTER_VALUE = "NULL_CHARACTER"; //$NON-NLS-1$

    /**
     * The name of the property used to enable the padding character settings in new model. The value must be a String of "true" or "false".
     */
    String ENABLE_PADDING_CHARACTER_SETTINGS = "ENABLE_PADDING_CHARACTER_SETTINGS"; //$NON-NLS-1$

    /**
     * The name of the property used to set the padding character for strings in new model.
     */
    String STRING_PADDING_CHARACTER = "STRING_PADDING_CHARACTER"; //$NON-NLS-1$

}
