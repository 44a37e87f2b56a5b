/*
 * Holds the string and number constants of the message model: the allowed values of each
 * physical-format property, kept as one String constant per value plus an array listing the values
 * offered for that property, together with importer file extensions and numeric limits. Most
 * arrays are built from the constants above them, so changing a constant changes every array that
 * names it, while arrays written with string literals must be edited by hand. Arrays do not always
 * follow declaration order, and several hold the same strings under different names.
 */
package com.ibm.etools.msg.msgmodel.utils;

import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;

/**
 * Fields here without the public keyword are still public, static and final, because interface
 * fields always are; implementers of this interface inherit these constants together with those of
 * IMSGCoreModelConstants.
 */
public interface IMSGModelConstants extends IMSGCoreModelConstants {

	final public static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Trace group name; the trace components in EMFUtil and MSGModelPlugin register under the same
	 * literal string rather than this constant, so renaming it here does not move them.
	 */
	final public static String MSG_MODEL_TRACE_GROUP = "WBIMessageModel";

	//============================
	// Constants for imports
	//============================
	//
	static final int MSG_C_IMPORTER_PHYSICAL_FORMAT_CUSTOMIZATION = 1;
	/**
	 * The two importer customization codes are distinct ints, 1 for C and 2 for COBOL, so the
	 * importers can be told apart by comparing codes.
	 */
	static final int MSG_COBOL_IMPORTER_PHYSICAL_FORMAT_CUSTOMIZATION = 2;
	/**
	 * File extensions of C sources
	 */
	public static final String C_FILE_EXTENSION_h = "h";
	/**
	 * Extensions are stored without a leading dot, so they match the part of a file name after the
	 * dot, e.g. "main.c" yields "c".
	 */
	public static final String C_FILE_EXTENSION_c = "c";
	public static final String C_FILE_EXTENSION_ccs = "ccs";
	/**
	 * Lists the C extensions in the order c, ccs, h, not the order declared above; code that walks
	 * the array sees h last.
	 */
	public static final String[] C_FILE_EXTENSIONS = new String[] { C_FILE_EXTENSION_c, C_FILE_EXTENSION_ccs, C_FILE_EXTENSION_h };

	/**
	 * File extensions of COBOL sources
	 */
	public static final String COBOL_FILE_EXTENSION_ccp = "ccp";
	public static final String COBOL_FILE_EXTENSION_cbl = "cbl";
	public static final String COBOL_FILE_EXTENSION_cob = "cob";
	public static final String COBOL_FILE_EXTENSION_cpy = "cpy";
	/**
	 * All four COBOL extensions, in declaration order.
	 */
	public static final String[] COBOL_FILE_EXTENSIONS = new String[] { COBOL_FILE_EXTENSION_ccp, COBOL_FILE_EXTENSION_cbl, COBOL_FILE_EXTENSION_cob, COBOL_FILE_EXTENSION_cpy };

	// maximum WFN length
	static final int WFN_LENGTH_MAX = 60;

	// maximum file name length
	static final int MAX_NAME_LEN = 254;

	/**
	 * Upper bound for a COBOL name, 30, well under the 254 of MAX_NAME_LEN.
	 */
	static final int MAX_COBOL_NAME_LEN = 30;

	// shorter value yields a 8 char text:  "       1" max
	static final int MAX_COBOL_CPYBK_LEN = 8;

	// maximum of 3 ext letters, eg 'cbl'
	static final int MAX_COBOL_EXT_LEN = 3;

	static final char SINGLE_QUOTE = '\'';

	static final char DOUBLE_QUOTE = '"';

	/**
	 * Despite the name this is an int equal to Integer.MAX_VALUE, 2^31 - 1, not Long.MAX_VALUE; it
	 * is the largest value an int can hold.
	 */
	static final int LONG_MAX = 2147483647;

	/**
	 * No array lists these three sign values, unlike most value groups here.
	 */
	public static final String ExternalDecimalSignValue_ebcdic = "ebcdic";
	public static final String ExternalDecimalSignValue_ebcdicCustom = "ebcdicCustom";
	public static final String ExternalDecimalSignValue_ascii = "ascii";

	/**
	 * Three text-length modes, also without a companion array.
	 */
	static final String TD_FIXED_LENGTH = "fixedLength";
	static final String TD_LEN_PREFIXED = "lengthPrefixed";
	static final String TD_NULL_TERMINATED = "nullTerminated";

	/**
	 * The five sign formats; MR_SIGN_ORIENTATION_VALUES below repeats the last four as literal
	 * strings, so a value changed here must also be changed there, while
	 * SignFormatValue_TDS_Values reuses the constants for none, leading and trailing.
	 */
	public static final String SignFormatValue_none = "none";
	public static final String SignFormatValue_leading = "leading";
	public static final String SignFormatValue_trailing = "trailing";
	public static final String SignFormatValue_leadingSeparate = "leadingSeparate";
	public static final String SignFormatValue_trailingSeparate = "trailingSeparate";

	//important:  SignFormatValues.... listed & maintained manually
	static final String[] MR_SIGN_ORIENTATION_VALUES = new String[] { //
			"leading", // 
			"trailing", //
			"leadingSeparate", //
			"trailingSeparate"
							};

	/**
	 * Justification values; centerJustify is declared but neither justification array below offers
	 * it.
	 */
	public static final String MRStringJustificationKind_leftJustify = "leftJustify";
	public static final String MRStringJustificationKind_rightJustify = "rightJustify";
	public static final String MRStringJustificationKind_centerJustify = "centerJustify";
	public static final String MRStringJustificationKind_notApplicable = "notApplicable";

	/**
	 * Offers notApplicable first, then left and right, so index 0 is the not-applicable choice.
	 */
	public static final String[] MRStringJustificationKind = { //
			MRStringJustificationKind_notApplicable, // 
			MRStringJustificationKind_leftJustify, //
			MRStringJustificationKind_rightJustify // 
	};

	/**
	 * These hold the same strings as the MR-prefixed justification constants, so values from
	 * either set compare equal.
	 */
	public static final String StringJustificationKind_leftJustify = "leftJustify";
	public static final String StringJustificationKind_rightJustify = "rightJustify";
	public static final String StringJustificationKind_centerJustify = "centerJustify";

	/**
	 * Borrows MRStringJustificationKind_notApplicable, since this set declares no such constant,
	 * giving the same three strings in the same order as MRStringJustificationKind.
	 */
	public static final String[] StringJustificationKind = { //
			MRStringJustificationKind_notApplicable, // 
			StringJustificationKind_leftJustify, //
			StringJustificationKind_rightJustify // 
	};

	/**
	 * The first entry keeps the single quotes as part of the string, three characters long, unlike
	 * the bare words SPACE and NUL.
	 */
	static final String[] MR_ALIGNMENT_PAD_VALUES = new String[] { //
	"'0'", // pad
			"SPACE", // 
			"NUL" //
							};

	/**
	 * Same four strings in the same order as MR_PADDING_CHARACTER_VALUES, but a separate array, so
	 * editing one leaves the other unchanged.
	 */
	static final String[] MR_ENCODING_NULL_VALUES = new String[] { //
			"SPACE", // pad
			"NUL", // 
			"0x00", //
			"0xFF" //
							};

	static final String[] MR_PADDING_CHARACTER_VALUES = new String[] { //
			"SPACE", // pad
			"NUL", // 
			"0x00", //
			"0xFF" //
							};

	/**
	 * Two single-letter codes with no named constants.
	 */
	static final String[] PackedDecimalPosCode = new String[] { "C", "F" };

	public static final String MROutputPolicyKind_USE_DEFAULT_VALUE = "UseDefaultValue";
	public static final String MROutputPolicyKind_USE_NULL_VALUE = "UseNullValue";

	/**
	 * Output policy choices, default value first.
	 */
	static final String[] MROutputPolicyKind = new String[] { //
			MROutputPolicyKind_USE_DEFAULT_VALUE, //
			MROutputPolicyKind_USE_NULL_VALUE //
							};

	static final String MRCWFByteOrderKind_BigEndian = "BigEndian";
	static final String MRCWFByteOrderKind_LittleEndian = "LittleEndian";

	static final String[] MRCWFByteOrderKind = new String[] { //
			MRCWFByteOrderKind_BigEndian, // 
			MRCWFByteOrderKind_LittleEndian //
							};

	static final String MRCWFDayOfTheWeekKind_Monday = "Monday";
	static final String MRCWFDayOfTheWeekKind_Tuesday = "Tuesday";
	static final String MRCWFDayOfTheWeekKind_Wednesday = "Wednesday";
	static final String MRCWFDayOfTheWeekKind_Thursday = "Thursday";
	static final String MRCWFDayOfTheWeekKind_Friday = "Friday";
	static final String MRCWFDayOfTheWeekKind_Saturday = "Saturday";
	static final String MRCWFDayOfTheWeekKind_Sunday = "Sunday";

	/**
	 * Index 0 is the literal "UseBrokerLocale", not a declared constant; Monday to Sunday follow
	 * at indexes 1 to 7, e.g. index 3 is Wednesday.
	 */
	static final String[] MRCWFDayOfTheWeekKind = new String[] { //
			"UseBrokerLocale", // 
			MRCWFDayOfTheWeekKind_Monday, //
			MRCWFDayOfTheWeekKind_Tuesday, // 
			MRCWFDayOfTheWeekKind_Wednesday, // 
			MRCWFDayOfTheWeekKind_Thursday, //
			MRCWFDayOfTheWeekKind_Friday, //
			MRCWFDayOfTheWeekKind_Saturday, //
			MRCWFDayOfTheWeekKind_Sunday //
							};

	static final String MRDaysInFirstWeekKind_One = "One";
	static final String MRDaysInFirstWeekKind_Two = "Two";
	static final String MRDaysInFirstWeekKind_Three = "Three";
	static final String MRDaysInFirstWeekKind_Four = "Four";
	static final String MRDaysInFirstWeekKind_Five = "Five";
	static final String MRDaysInFirstWeekKind_Six = "Six";
	static final String MRDaysInFirstWeekKind_Seven = "Seven";

	/**
	 * Same layout as the day array: "UseBrokerLocale" at index 0, then the count words, so the
	 * index equals the number of days, e.g. index 4 is "Four".
	 */
	static final String[] MRDaysInFirstWeekKind = new String[] { //
			"UseBrokerLocale", // 
			MRDaysInFirstWeekKind_One, //
			MRDaysInFirstWeekKind_Two, // 
			MRDaysInFirstWeekKind_Three, // 
			MRDaysInFirstWeekKind_Four, //
			MRDaysInFirstWeekKind_Five, //
			MRDaysInFirstWeekKind_Six, //
			MRDaysInFirstWeekKind_Seven //
							};

	static final String MRCWFFloatFormatKind_IEEE = "IEEE";
	static final String MRCWFFloatFormatKind_S390 = "S390";
	static final String MRCWFFloatFormatKind_ReverseIEEE = "ReverseIEEE";

	/**
	 * Three float formats, in declaration order.
	 */
	static final String[] MRCWFFloatFormatKind = new String[] { //
			MRCWFFloatFormatKind_IEEE, //
			MRCWFFloatFormatKind_S390, //
			MRCWFFloatFormatKind_ReverseIEEE //
							};

	static final String MRCWFByteAlignmentKind_Byte = "Byte";
	static final String MRCWFByteAlignmentKind_HalfWord = "HalfWord";
	static final String MRCWFByteAlignmentKind_Word = "Word";
	static final String MRCWFByteAlignmentKind_DoubleWord = "DoubleWord";
	static final String MRCWFByteAlignmentKind_QuadWord = "QuadWord";

	/**
	 * Byte alignment choices from Byte up to QuadWord, in declaration order.
	 */
	static final String[] MRCWFByteAlignmentKind = new String[] { //
			MRCWFByteAlignmentKind_Byte, //
			MRCWFByteAlignmentKind_HalfWord, //
			MRCWFByteAlignmentKind_Word, //
			MRCWFByteAlignmentKind_DoubleWord, //
			MRCWFByteAlignmentKind_QuadWord
						};

	static final String MRLengthUnitsKind_Bytes = "Bytes";
	/**
	 * Holds "Characters", the same string as MRTDSRenderKind_CHARACTERS, so a bare value does not
	 * say which property it came from.
	 */
	static final String MRLengthUnitsKind_Characters = "Characters";
	static final String MRLengthUnitsKind_CharacterUnits = "CharacterUnits";
	static final String MRLengthUnitsKind_EndOfBitStream = "EndOfBitStream";

	static final String[] MRLengthUnitsKind = new String[] { //
			MRLengthUnitsKind_Bytes, //
			MRLengthUnitsKind_Characters, //	
			MRLengthUnitsKind_CharacterUnits, //
			MRLengthUnitsKind_EndOfBitStream//
							};

	static final String MREncodingNullKind_NullPadFill = "NullPadFill";
	static final String MREncodingNullKind_NullLogicalValue = "NullLogicalValue";
	static final String MREncodingNullKind_NullLiteralValue = "NullLiteralValue";
	static final String MREncodingNullKind_NullLiteralFill = "NullLiteralFill";

	/**
	 * The CWF list offers all four null encodings; MREncodingNullKindTDS below drops
	 * NullLiteralFill.
	 */
	static final String[] MREncodingNullKindCWF = new String[] { //
			MREncodingNullKind_NullPadFill, //
			MREncodingNullKind_NullLogicalValue, //
			MREncodingNullKind_NullLiteralValue, //
			MREncodingNullKind_NullLiteralFill
								};

	// val:NullPadFill
	// val:NullLogicalValue
	// val:NullLiteralValue
	static final String[] MREncodingNullKindTDS = new String[] { //
			MREncodingNullKind_NullPadFill, //
			MREncodingNullKind_NullLogicalValue, //
			MREncodingNullKind_NullLiteralValue //
							};

	/**
	 * Twelve physical type kinds; the arrays below group them into overlapping subsets, e.g.
	 * PackedDecimal appears in the float, integer, decimal and date-time lists, so a kind cannot
	 * be mapped back to a single group.
	 */
	static final String MRCWFPhysicalTypeKind_Integer = "Integer";
	static final String MRCWFPhysicalTypeKind_ExtendedDecimal = "ExtendedDecimal";
	static final String MRCWFPhysicalTypeKind_Float = "Float";
	static final String MRCWFPhysicalTypeKind_PackedDecimal = "PackedDecimal";
	/**
	 * The value starts with the digit, "1LengthEncodedString", while the constant name ends with
	 * it.
	 */
	static final String MRCWFPhysicalTypeKind_LengthEncodedString1 = "1LengthEncodedString";
	static final String MRCWFPhysicalTypeKind_LengthEncodedString2 = "2LengthEncodedString";
	static final String MRCWFPhysicalTypeKind_NullTerminatedString = "NullTerminatedString";
	static final String MRCWFPhysicalTypeKind_FixedLengthString = "FixedLengthString";
	static final String MRCWFPhysicalTypeKind_Boolean = "Boolean";
	static final String MRCWFPhysicalTypeKind_Binary = "Binary";
	static final String MRCWFPhysicalTypeKind_TimeSeconds = "TimeSeconds";
	static final String MRCWFPhysicalTypeKind_TimeMilliSeconds = "TimeMilliSeconds";

	/*
	 * <xsd:enumeration value="Integer"/>
	 * <xsd:enumeration value="ExtendedDecimal"/>
	 * <xsd:enumeration value="Float"/>
	 * <xsd:enumeration value="PackedDecimal"/>
	 * <xsd:enumeration value="1LengthEncodedString"/>
	 * <xsd:enumeration value="2LengthEncodedString"/>
	 * <xsd:enumeration value="NullTerminatedString"/>
	 * <xsd:enumeration value="FixedLengthString"/>
	 * <xsd:enumeration value="Boolean"/>
	 * <xsd:enumeration value="Binary"/>
	 * <xsd:enumeration value="TimeSeconds"/>
	 * <xsd:enumeration value="TimeMilliSeconds"/>
	 */

	static final String[] MRCWFPhysicalTypeKind_StringTypes = new String[] { //
			MRCWFPhysicalTypeKind_FixedLengthString, //
			MRCWFPhysicalTypeKind_LengthEncodedString1, //
			MRCWFPhysicalTypeKind_LengthEncodedString2, //
			MRCWFPhysicalTypeKind_NullTerminatedString//
							};

	/**
	 * Float choices include the three integer-capable kinds as well as Float itself.
	 */
	static final String[] MRCWFPhysicalTypeKind_FloatTypes = new String[] { //
			MRCWFPhysicalTypeKind_Float, //
			MRCWFPhysicalTypeKind_Integer, //
			MRCWFPhysicalTypeKind_PackedDecimal, //
			MRCWFPhysicalTypeKind_ExtendedDecimal //
							};

	/**
	 * MRCWFPhysicalTypeKind_IntegerTypes and MRCWFPhysicalTypeKind_DecimalTypes hold the same
	 * three kinds in the same order but are separate arrays.
	 */
	static final String[] MRCWFPhysicalTypeKind_IntegerTypes = new String[] { //
			MRCWFPhysicalTypeKind_Integer, //
			MRCWFPhysicalTypeKind_PackedDecimal, //
			MRCWFPhysicalTypeKind_ExtendedDecimal//
							};

	static final String[] MRCWFPhysicalTypeKind_DecimalTypes = new String[] { //
			MRCWFPhysicalTypeKind_Integer, //
			MRCWFPhysicalTypeKind_PackedDecimal, //
			MRCWFPhysicalTypeKind_ExtendedDecimal//
							};

	static final String[] MRCWFPhysicalTypeKind_BinaryTypes = new String[] { //
			MRCWFPhysicalTypeKind_Binary //
							};

	/**
	 * Date-time values may use any of the four string kinds, PackedDecimal, Binary or the two time
	 * counts; Integer, Float, ExtendedDecimal and Boolean are not offered.
	 */
	static final String[] MRCWFPhysicalTypeKind_DateTimeTypes = new String[] { //
			MRCWFPhysicalTypeKind_FixedLengthString, //
			MRCWFPhysicalTypeKind_LengthEncodedString1, //
			MRCWFPhysicalTypeKind_LengthEncodedString2, //
			MRCWFPhysicalTypeKind_NullTerminatedString, //
			MRCWFPhysicalTypeKind_PackedDecimal, //
			MRCWFPhysicalTypeKind_Binary, //
			MRCWFPhysicalTypeKind_TimeSeconds, //
			MRCWFPhysicalTypeKind_TimeMilliSeconds //
							};

	static final String[] MRCWFPhysicalTypeKind_BooleanTypes = new String[] { //
			MRCWFPhysicalTypeKind_Boolean //
							};

	/**
	 * The skip count bounds are 0 and 999999999, a nine-digit value that stays below LONG_MAX.
	 */
	public static final int SKIP_COUNT_MIN = 0;
	public static final int SKIP_COUNT_MAX = 999999999; // an arbitrary large
	// number for a
	// skip count.
	public static final int VDP_MIN = -99;
	/**
	 * VDP bounds are symmetric, -99 and 99.
	 */
	public static final int VDP_MAX = 99;

	//============================
	// XML & XML-likes
	//============================
	//
	final static String MRXMLVersion10 = "1.0";
	final static String MRXMLVersion11 = "1.1";

	/**
	 * Offers "1.0" then "1.1"; XML_VERSION_1_0 and XML_VERSION_1_1 further down hold the same two
	 * strings.
	 */
	final static String[] MRXMLVersionKind = new String[] { MRXMLVersion10, MRXMLVersion11 };

	// val:Null
	// val:AsDocumentText
	final static String MRXMLEncodingNull = "Null";
	final static String MRXMLEncodingAsDocText = "AsDocumentText";

	/**
	 * Two XML encoding choices, Null first.
	 */
	final static String[] MRXMLEncodingKind = new String[] { MRXMLEncodingNull, MRXMLEncodingAsDocText };

	// val:Null
	// val:Yes
	// val:No
	final static String MRStandaloneDocumentKind_Null = "Null";
	final static String MRStandaloneDocumentKind_Yes = "Yes";
	final static String MRStandaloneDocumentKind_No = "No";

	/**
	 * Standalone choices; the "Null" value is the same string as MRXMLEncodingNull.
	 */
	final static String[] MRStandaloneDocumentKind = new String[] { MRStandaloneDocumentKind_Null, MRStandaloneDocumentKind_Yes, MRStandaloneDocumentKind_No };

	// val:NullAttribute
	// val:NullEmpty
	// val:NullValue
	final static String MRNullNumericEncodingKind_NullAttribute = "NullAttribute";
	final static String MRNullNumericEncodingKind_NullEmpty = "NullEmpty";
	final static String MRNullNumericEncodingKind_NullValue = "NullValue";
	/**
	 * These three values join the three listed above; the array below offers all six in
	 * declaration order.
	 */
	final static String MRNullNumericEncodingKind_NullElement = "NullElement";
	final static String MRNullNumericEncodingKind_NullValueAttribute = "NullValueAttribute";
	final static String MRNullNumericEncodingKind_SchemaNull = "SchemaNull";

	final static String[] MRNullNumericEncodingKind = new String[] { //
			MRNullNumericEncodingKind_NullAttribute, //
			MRNullNumericEncodingKind_NullEmpty,//
			MRNullNumericEncodingKind_NullValue, //
			MRNullNumericEncodingKind_NullElement, //
			MRNullNumericEncodingKind_NullValueAttribute,//
			MRNullNumericEncodingKind_SchemaNull//
																};

	// val:Hex
	// val:Base64
	final static String MREncodingKind_Hex = "Hex";
	final static String MREncodingKind_Base64 = "Base64";
	/**
	 * CDataHex is offered too, as the third encoding after Hex and Base64.
	 */
	final static String MREncodingKind_CDataHex = "CDataHex";

	final static String[] MREncodingKind = new String[] { MREncodingKind_Hex, MREncodingKind_Base64, MREncodingKind_CDataHex };

	// val:XMLElement
	// val:XMLElementAttrID
	// val:XMLAttribute
	// val:XMLElementAttrVal
	// val:XMLElementAttrIDVal
	final static String MRRenderKind_XMLElement = "XMLElement";
	final static String MRRenderKind_XMLElementAttrID = "XMLElementAttrID";
	final static String MRRenderKind_XMLAttribute = "XMLAttribute";
	final static String MRRenderKind_XMLElementAttrVal = "XMLElementAttrVal";
	final static String MRRenderKind_XMLElementAttrIDVal = "XMLElementAttrIDVal";

	/**
	 * Messages may only render as XMLElement or XMLElementAttrID, the first two of the five render
	 * kinds.
	 */
	final static String[] MRRenderKind_MessageRender = new String[] { //
			MRRenderKind_XMLElement, //
			MRRenderKind_XMLElementAttrID //
							};

	/**
	 * Elements are offered all five render kinds, in declaration order.
	 */
	final static String[] MRRenderKind_ElementRender = new String[] { //
			MRRenderKind_XMLElement, //
			MRRenderKind_XMLElementAttrID, //
			MRRenderKind_XMLAttribute,//
			MRRenderKind_XMLElementAttrVal, //
			MRRenderKind_XMLElementAttrIDVal
														};

	/**
	 * Complex elements get the same two choices as messages, held in a separate array.
	 */
	final static String[] MRRenderKind_ComplexElementRender = new String[] { //
			MRRenderKind_XMLElement, //
			MRRenderKind_XMLElementAttrID //
							};

	final static String MROutputNamespaceDeclarationKind_asRequired = "asRequired";
	final static String MROutputNamespaceDeclarationKind_atStartOfDocument = "atStartOfDocument";

	final static String[] MROutputNamespaceDeclarationKind = new String[] { MROutputNamespaceDeclarationKind_asRequired, //
			MROutputNamespaceDeclarationKind_atStartOfDocument };

	final static String MRXSIOutputPolicy_Never = "Never";

	final static String MRXSIOutputPolicy_WhenPresent = "WhenPresent";
	final static String MRXSIOutputPolicy_Always_SimpleElementsOnly = "AlwaysSimpleElementsOnly";
	/**
	 * The stored value is "AlwaysElementsOnly"; compare with this constant, not with a string
	 * built from its name.
	 */
	final static String MRXSIOutputPolicy_Always_AllElements = "AlwaysElementsOnly";
	final static String MRXSIOutputPolicy_FollowSoapEncoding = "FollowSOAPEncodingRules";

	/**
	 * Five XSI output policies, from Never to following SOAP encoding rules.
	 */
	final static String[] MRXSIOutputPolicy = new String[] { //
			MRXSIOutputPolicy_Never, //
			MRXSIOutputPolicy_WhenPresent, //
			MRXSIOutputPolicy_Always_SimpleElementsOnly, //		
			MRXSIOutputPolicy_Always_AllElements, //
			MRXSIOutputPolicy_FollowSoapEncoding
															};

	final static String XML_VERSION_1_0 = "1.0";
	final static String XML_VERSION_1_1 = "1.1";

	public static final String MRM_NAMES_URI = "www.mrmnames.net";
	/**
	 * Namespace URI formed by putting the http scheme in front of MRM_NAMES_URI; MRM_NAMES_PREFIX
	 * is the prefix paired with it.
	 */
	public static final String MRM_NAMES_NAMESPACE_URI = "http://" + MRM_NAMES_URI;
	public static final String MRM_NAMES_PREFIX = "mrm";

	//============================
	// MRCWFSimpleDefinition
	//============================
	//
	static final String[] MR_PRECISION_VALUES = new String[] { //
			"AllSignificantDigits", // precisionKind = -1
			"ExplicitDecimalPoint", //  precisionKind = -2
			"ExponentialNotation" // precisionKind = -3
							};

	/**
	 * Parallel to MR_PRECISION_VALUES: the display name at index i is stored as the internal value
	 * at the same index, e.g. index 1 maps "ExplicitDecimalPoint" to "-2", so both arrays must
	 * keep the same length and order.
	 */
	static final String[] MR_PRECISION_INTERNAL_VALUES = new String[] { //
			"-1", //
			"-2", //
			"-3" //
							};

	//============================
	// TDS
	//============================
	//
	public static final String MRCompressionTechniqueKind_None = "None";
	public static final String MRCompressionTechniqueKind_SimpleAL3CharCompression = "SimpleAL3CharCompression";

	/**
	 * Two compression choices, None first.
	 */
	static final String[] MRCompressionTechniqueKind = new String[] { //
			MRCompressionTechniqueKind_None, //
			MRCompressionTechniqueKind_SimpleAL3CharCompression //
							};

	static final String MRMessagingStandardKind_Unknown = "Unknown";
	static final String MRMessagingStandardKind_SWIFT = "SWIFT";
	static final String MRMessagingStandardKind_AcordAL3 = "AcordAL3";
	public static final String MRMessagingStandardKind_EDIFACT = "EDIFACT";
	public static final String MRMessagingStandardKind_X12 = "X12";
	public static final String MRMessagingStandardKind_TLOG = "TLOG";
	public static final String MRMessagingStandardKind_HL7 = "HL7";

	/**
	 * Unknown comes first, then the six named standards in declaration order.
	 */
	static final String[] MRMessagingStandardKind = new String[] { //
			MRMessagingStandardKind_Unknown, //
			MRMessagingStandardKind_SWIFT, //
			MRMessagingStandardKind_AcordAL3, //
			MRMessagingStandardKind_EDIFACT, //
			MRMessagingStandardKind_X12, //
			MRMessagingStandardKind_TLOG, //
			MRMessagingStandardKind_HL7//
							};

	static final String TDSDataElementSeparationKind_TaggedDelimited = "TaggedDelimited";
	static final String TDSDataElementSeparationKind_TaggedFixedLength = "TaggedFixedLength";
	static final String TDSDataElementSeparationKind_AllElementsDelimited = "AllElementsDelimited";
	static final String TDSDataElementSeparationKind_VariableLengthElementsDelimited = "VariableLengthElementsDelimited";
	static final String TDSDataElementSeparationKind_FixedLength = "FixedLength";
	static final String TDSDataElementSeparationKind_FixedLengthAL3 = "FixedLengthAL3";
	static final String TDSDataElementSeparationKind_TaggedEncodedLength = "TaggedEncodedLength";
	public static final String TDSDataElementSeparationKind_UseDataPattern = "UseDataPattern";
	public static final String TDSDataElementSeparationKind_Undefined = "Undefined";

	/**
	 * Holds all nine separation kinds, but not in declaration order: TaggedEncodedLength moves to
	 * third, UseDataPattern comes before FixedLength, and Undefined is last, so index-based code
	 * must follow this array.
	 */
	static final String[] TDSDataElementSeparationKind = new String[] { //
			TDSDataElementSeparationKind_TaggedDelimited, //
					TDSDataElementSeparationKind_TaggedFixedLength, //
					TDSDataElementSeparationKind_TaggedEncodedLength, //
					TDSDataElementSeparationKind_AllElementsDelimited, //
					TDSDataElementSeparationKind_VariableLengthElementsDelimited, //
					TDSDataElementSeparationKind_UseDataPattern, //
					TDSDataElementSeparationKind_FixedLength, //
					TDSDataElementSeparationKind_FixedLengthAL3, //
					TDSDataElementSeparationKind_Undefined //
							};

	static final String MRTDSRenderKind_CHARACTERS = "Characters";
	static final String MRTDSRenderKind_MESSAGING_STANDARD_ALTERNATE = "MessagingStandardAlternate";

	static final String[] MRTDSRenderKind = new String[] { //
			MRTDSRenderKind_CHARACTERS, //
					MRTDSRenderKind_MESSAGING_STANDARD_ALTERNATE//
							};

	public static final String MRTDSInterpretElementValueKind_None = "None";
	public static final String MRTDSInterpretElementValueKind_EDIFACTServiceString = "EDIFACTServiceString";
	public static final String MRTDSInterpretElementValueKind_X12ServiceString = "X12ServiceString";
	public static final String MRTDSInterpretElementValueKind_MessageKey = "MessageKey";
	public static final String MRTDSInterpretElementValueKind_EDIFACTSyntaxLevelIdentifier = "EDIFACTSyntaxLevelIdentifier";
	public static final String MRTDSInterpretElementValueKind_HL7ServiceString = "HL7ServiceString";
	public static final String MRTDSInterpretElementValueKind_HL7FieldSeparator = "HL7FieldSeparator";

	/**
	 * Seven interpret kinds with None first; the trailing comma after the last entry adds no
	 * element.
	 */
	static final String[] MRTDSInterpretElementValueKind = new String[] { //
			MRTDSInterpretElementValueKind_None, //
					MRTDSInterpretElementValueKind_EDIFACTServiceString, //
					MRTDSInterpretElementValueKind_X12ServiceString, //
					MRTDSInterpretElementValueKind_MessageKey, //
					MRTDSInterpretElementValueKind_EDIFACTSyntaxLevelIdentifier, //
					MRTDSInterpretElementValueKind_HL7ServiceString, //
					MRTDSInterpretElementValueKind_HL7FieldSeparator, //
							};

	// see "SignFormatValue" for master string
	static final String[] SignFormatValue_TDS_Values = new String[] { //
			SignFormatValue_none, // 
			SignFormatValue_leading, // 
			SignFormatValue_trailing }; // 

	public static final String MRTrimStringKind_NoTrim = "NoTrim";
	public static final String MRTrimStringKind_LeadingWhiteSpaces = "LeadingWhiteSpaces";
	public static final String MRTrimStringKind_TrailingWhiteSpaces = "TrailingWhiteSpaces";
	public static final String MRTrimStringKind_TrimBoth = "TrimBoth";
	public static final String MRTrimStringKind_TrimPaddingChars = "TrimPaddingChars";

	/**
	 * Five trim choices, NoTrim first.
	 */
	static final String[] MRTrimStringKind = new String[] { //
			MRTrimStringKind_NoTrim, // 
			MRTrimStringKind_LeadingWhiteSpaces, //
			MRTrimStringKind_TrailingWhiteSpaces, // 
			MRTrimStringKind_TrimBoth, //
			MRTrimStringKind_TrimPaddingChars //
							};

	public static final String MRSuppressAbsentElementDelimitersKind_EndOfType = "EndOfType";

	public static final String MRSuppressAbsentElementDelimitersKind_Never = "Never";

	/**
	 * Two choices, EndOfType first; the trailing comma adds no element.
	 */
	static final String[] MRSuppressAbsentElementDelimitersKind = new String[] { //
			MRSuppressAbsentElementDelimitersKind_EndOfType, //
					MRSuppressAbsentElementDelimitersKind_Never, //
							};
}
