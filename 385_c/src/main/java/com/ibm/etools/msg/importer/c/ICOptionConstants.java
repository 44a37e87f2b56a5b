/*
 * Declares the option keys the C importer uses and, for each option, the values it allows, with
 * one array per option listing those values. A key such as COMPILER_NAME or ALIGNMENT_RULE pairs
 * with an options array such as COMPILER_NAME_OPTIONS or ALIGNMENT_RULE_OPTIONS. Most values are
 * string literals. The header style values NONE, FILE and ALE are instead taken from
 * CPluginMessages fields when the interface is initialized.
 */
package com.ibm.etools.msg.importer.c;

/**
 * Option constants.
 */
@SuppressWarnings("javadoc")
public interface ICOptionConstants {
	final public static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software Inc. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Inc.";

	// option keys

	public final static String COMPILER_NAME = "COMPILER_NAME";

	public final static String CODEPAGE = "CODEPAGE";

	public final static String FLOATING_POINT_FORMAT = "FLOATING_POINT_FORMAT";

	public final static String BYTE_ORDER = "BYTE_ORDER";

	public final static String ADDRESS_SIZE = "ADDRESS_SIZE";

	public final static String SIZE_OF_LONG_DOUBLE = "SIZE_OF_LONG_DOUBLE";

	public final static String ALIGNMENT_RULE = "ALIGNMENT_RULE";

	public final static String PACK_LEVEL = "PACK_LEVEL";

	public final static String SIZE_OF_ENUM = "SIZE_OF_ENUM";

	public final static String THROW_EXCEPTION_AT_PARSE_ERROR = "THROW_EXCEPTION_AT_PARSE_ERROR"; //$NON-NLS-1$

	public final static String TREAT_UNKNOWN_TYPE_AS_ERROR = "TREAT_UNKNOWN_TYPE_AS_ERROR"; //$NON-NLS-1$

	public final static String INCLUDE_PATH = "INCLUDE_PATH"; //$NON-NLS-1$

	// option values

	public final static String COMPILER_NAME_UNSPECIFIED = "(Unspecified)";

	public final static String COMPILER_NAME_MSVC = "Msvc";

	public final static String COMPILER_NAME_ICC = "icc";

	public final static String COMPILER_NAME_AIXGCC = "AIXgcc";

	public final static String COMPILER_NAME_AIXXLC = "AIXxlc";

	public final static String COMPILER_NAME_OS390 = "OS390";

	/**
	 * The array order is the order the choices are listed in, so index 0 holds the "(Unspecified)"
	 * entry; adding a compiler means adding both a constant and an entry here.
	 */
	public final static String[] COMPILER_NAME_OPTIONS = {COMPILER_NAME_UNSPECIFIED, COMPILER_NAME_MSVC, COMPILER_NAME_ICC, COMPILER_NAME_AIXGCC, COMPILER_NAME_AIXXLC, COMPILER_NAME_OS390};

	public final static String CODEPAGE_C_ISO = "ISO8859-1";

	public final static String CODEPAGE_C_CP037 = "Cp037";

	public final static String CODEPAGE_C_CP1252 = "Cp1252";

	/**
	 * The code page values are strings such as "Cp037", not Charset objects, so a consumer that
	 * needs a charset must convert them itself.
	 */
	public final static String[] CODEPAGE_C_OPTIONS = {CODEPAGE_C_ISO, CODEPAGE_C_CP037, CODEPAGE_C_CP1252};

	public final static String FLOATING_POINT_FORMAT_C_INTEL = "IEEE Extended INTEL";

	public final static String FLOATING_POINT_FORMAT_C_AIX = "IEEE Extended AIX";

	public final static String FLOATING_POINT_FORMAT_C_OS390 = "IEEE Extended OS/390";

	public final static String FLOATING_POINT_FORMAT_C_NONEXTENDED = "IEEE Non-Extended";

	public final static String FLOATING_POINT_FORMAT_C_390HEX = "IBM 390 Hexadecimal";

	public final static String[] FLOATING_POINT_FORMAT_C_OPTIONS = {FLOATING_POINT_FORMAT_C_INTEL, FLOATING_POINT_FORMAT_C_AIX, FLOATING_POINT_FORMAT_C_OS390,
			FLOATING_POINT_FORMAT_C_NONEXTENDED, FLOATING_POINT_FORMAT_C_390HEX};

	public final static String BYTE_ORDER_LITTLE = "Little Endian";

	public final static String BYTE_ORDER_BIG = "Big Endian";

	public final static String[] BYTE_ORDER_OPTIONS = {BYTE_ORDER_LITTLE, BYTE_ORDER_BIG};

	/**
	 * Unlike most option arrays these hold ints, so the values go with the ADDRESS_SIZE,
	 * SIZE_OF_LONG_DOUBLE, PACK_LEVEL and SIZE_OF_ENUM keys as numbers rather than text.
	 */
	public final static int[] ADDRESS_SIZE_OPTIONS = {32, 64};

	public final static int[] SIZE_OF_LONG_DOUBLE_OPTIONS = {64, 128};

	public final static String ALIGNMENT_RULE_NATURAL = "Natural";

	public final static String ALIGNMENT_RULE_POWER = "Power";

	public final static String ALIGNMENT_RULE_PACKED = "Packed";

	public final static String[] ALIGNMENT_RULE_OPTIONS = {ALIGNMENT_RULE_NATURAL, ALIGNMENT_RULE_POWER, ALIGNMENT_RULE_PACKED};

	public final static int[] PACK_LEVEL_OPTIONS = {1, 2, 4, 8, 16};

	public final static int[] SIZE_OF_ENUM_OPTIONS = {1, 2, 4, 5};

	/**
	 * Boolean choices are kept as text, so a value must be compared with the string "true", not
	 * parsed from a Boolean.
	 */
	public final static String[] BOOLEAN_OPTIONS = { "true", "false" };
	
	public final static String STRING_ENCODING_NULL = "NULL";

	public final static String STRING_ENCODING_SPACE = "SPACE";
	
	public final static String[] STRING_ENCODING_OPTIONS = {STRING_ENCODING_NULL, STRING_ENCODING_SPACE};

	/**
	 * These two keys have no options array here; their values are not limited by this interface.
	 */
	public final static String ENABLE_PADDING_CHARACTER_SETTINGS = "ENABLE_PADDING_CHARACTER_SETTINGS";
	
	public final static String STRING_PADDING_CHARACTER = "STRING_PADDING_CHARACTER";
	
	/**
	 * These values come from the message class rather than literals, so they follow whatever text
	 * CPluginMessages holds for each field.
	 */
	public final static String NONE = CPluginMessages.GenMsgDefinition_WizardPage_C_Importer_Header_Style_Option_None;

	public final static String FILE = CPluginMessages.GenMsgDefinition_WizardPage_C_Importer_Header_Style_Option_File;

	public final static String ALE = CPluginMessages.GenMsgDefinition_WizardPage_C_Importer_Header_Style_Option_ALE;
	
}
