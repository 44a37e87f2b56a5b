/*
 * Names the keys of C compiler options and, beside most of them, the values each key may take.
 * Choices are grouped into *_OPTIONS arrays of String or int. Keys such as INCLUDE_PATH,
 * STRING_PADDING_CHARACTER and SCHEMA_TARGET_NAMESPACE_URI have no array, so their values are not
 * drawn from a fixed list here. Each field is an interface constant, so the arrays can be reached
 * from anywhere.
 */
package com.ibm.etools.msg.c2msg;

/**
 * This interface describes keys of parameters to the C compilers.
 */
public interface IC2MsgOptionConstants {

public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	// constants for the compile options
	public static final String COMPILER_NAME = "COMPILER_NAME";    // C language
	public static final String CODEPAGE = "CODEPAGE";              // C language
	public static final String FLOATING_POINT_FORMAT = "FLOATING_POINT_FORMAT";    // C language
	
//	 constants for C compiler option values
	public static final String BYTE_ORDER = "BYTE_ORDER";
	/**
	 * ADDRESS_SIZE and SIZE_OF_LONG_DOUBLE take ints from the int arrays below; ALIGNMENT_RULE
	 * takes a String.
	 */
	public final static String ADDRESS_SIZE = "ADDRESS_SIZE";
	public final static String SIZE_OF_LONG_DOUBLE = "SIZE_OF_LONG_DOUBLE";
	public final static String ALIGNMENT_RULE = "ALIGNMENT_RULE";
	public final static String PACK_LEVEL = "PACK_LEVEL";
	public final static String SIZE_OF_ENUM = "SIZE_OF_ENUM";
	public final static String THROW_EXCEPTION_AT_PARSE_ERROR = "THROW_EXCEPTION_AT_PARSE_ERROR";
	public final static String TREAT_UNKNOWN_TYPE_AS_ERROR = "TREAT_UNKNOWN_TYPE_AS_ERROR";
	/**
	 * The only key here with no list of allowed values beside it.
	 */
	public static final String INCLUDE_PATH="INCLUDE_PATH";
	
		
	// values of COMPILER_NAME
	public final static String COMPILER_NAME_UNSPECIFIED = "(Unspecified)";   
	// ---------  specific names
	public final static String COMPILER_NAME_MSVC = "Msvc";
	public final static String COMPILER_NAME_ICC = "icc";
	public final static String COMPILER_NAME_AIXGCC = "AIXgcc";
	public final static String COMPILER_NAME_AIXXLC = "AIXxlc";
	public final static String COMPILER_NAME_OS390 = "OS390";
	
	/**
	 * Six entries, in the order the constants are declared above.
	 */
	public final static String[] COMPILER_NAME_OPTIONS = { 
		COMPILER_NAME_UNSPECIFIED,
		COMPILER_NAME_MSVC,
		COMPILER_NAME_ICC,
		COMPILER_NAME_AIXGCC,
		COMPILER_NAME_AIXXLC,
		COMPILER_NAME_OS390
		};

	// values of CODEPAGE
	public final static String CODEPAGE_C_ISO = "ISO8859-1";   // (West European)
	public final static String CODEPAGE_C_CP037 = "Cp037";
	public final static String CODEPAGE_C_CP1252 = "Cp1252";   // (Windows Latin-1)
	/**
	 * Three choices for the CODEPAGE key.
	 */
	public final static String[] CODEPAGE_C_OPTIONS = {
		CODEPAGE_C_ISO,CODEPAGE_C_CP037,CODEPAGE_C_CP1252       
		};
		
		// values of FLOATING_POINT_FORMAT
		public final static String FLOATING_POINT_FORMAT_C_INTEL = "IEEE Extended INTEL";
		public final static String FLOATING_POINT_FORMAT_C_AIX = "IEEE Extended AIX";
		public final static String FLOATING_POINT_FORMAT_C_OS390 = "IEEE Extended OS/390";
		public final static String FLOATING_POINT_FORMAT_C_NONEXTENDED = "IEEE Non-Extended";
		public final static String FLOATING_POINT_FORMAT_C_390HEX = "IBM 390 Hexadecimal";
		
		/**
		 * Five choices for the FLOATING_POINT_FORMAT key.
		 */
		public final static String[] FLOATING_POINT_FORMAT_C_OPTIONS = {
			FLOATING_POINT_FORMAT_C_INTEL, FLOATING_POINT_FORMAT_C_AIX, FLOATING_POINT_FORMAT_C_OS390,
			FLOATING_POINT_FORMAT_C_NONEXTENDED, FLOATING_POINT_FORMAT_C_390HEX
			};

	public final static String BYTE_ORDER_LITTLE = "Little Endian" ;
	public final static String BYTE_ORDER_BIG = "Big Endian" ; 
	/**
	 * Two choices for the BYTE_ORDER key, little endian first.
	 */
	public final static String[] BYTE_ORDER_OPTIONS = {
		BYTE_ORDER_LITTLE, BYTE_ORDER_BIG
		};
	
	/**
	 * Unlike the String arrays, these hold ints, so any value taken from them must be turned into
	 * a String before it can be compared with String options.
	 */
	public final static int[] ADDRESS_SIZE_OPTIONS = { 32, 64 };
	public final static int[] SIZE_OF_LONG_DOUBLE_OPTIONS  = { 64, 128 } ;
	public final static String ALIGNMENT_RULE_NATURAL = "Natural" ;
	public final static String ALIGNMENT_RULE_POWER = "Power" ;
	public final static String ALIGNMENT_RULE_PACKED = "Packed" ;

	public final static String[] ALIGNMENT_RULE_OPTIONS = { 
		ALIGNMENT_RULE_NATURAL, ALIGNMENT_RULE_POWER, ALIGNMENT_RULE_PACKED
		};
	

	/**
	 * Powers of two from 1 up to 16: five values for the PACK_LEVEL key.
	 */
	public final static int[] PACK_LEVEL_OPTIONS = {
		1, 2, 4, 8, 16
		};
	
	/**
	 * Four int values for the SIZE_OF_ENUM key.
	 */
	public final static int[] SIZE_OF_ENUM_OPTIONS = {
		1, 2, 4, 5
		};
		
	/**
	 * Boolean choices written as Strings, so they can be handled in the same way as the other
	 * String option arrays.
	 */
	public final static String[] BOOLEAN_OPTIONS = {
		"true", "false"
		};	
		
	public final static String STRING_ENCODING_NULL = "NULL";
	
	public final static String STRING_ENCODING_SPACE  = "SPACE";
	
	/**
	 * Two choices, NULL then SPACE.
	 */
	public final static String[] STRING_ENCODING_OPTIONS = { STRING_ENCODING_NULL, STRING_ENCODING_SPACE
		};	
		
	public final static String ENABLE_PADDING_CHARACTER_SETTINGS = "ENABLE_PADDING_CHARACTER_SETTINGS";
	
	/**
	 * Key with no list of values; it sits beside ENABLE_PADDING_CHARACTER_SETTINGS, which the
	 * padding setting is named after.
	 */
	public final static String STRING_PADDING_CHARACTER="STRING_PADDING_CHARACTER";
	
	public final static String SCHEMA_TARGET_NAMESPACE_URI = "SCHEMA_TARGET_NAMESPACE_URI";

}
