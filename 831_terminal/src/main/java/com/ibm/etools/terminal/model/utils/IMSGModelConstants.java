/*
 * Collects message model constants: the trace group name, importer file extensions, name length
 * limits, numeric bounds and the allowed string values of many MRM enumeration kinds. Most kinds
 * come as one constant per value plus a String array grouping them, and several arrays pick a
 * subset or a different order of the same values for one use. Interface fields are implicitly
 * public static final, and the String and int values are compile-time constants copied into the
 * code that uses them, so changing one requires recompiling its users, while the arrays are shared
 * objects read at run time.
 */
package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;

public interface IMSGModelConstants extends IMSGCoreModelConstants {

	public static final String copyright = 
	  "Licensed Materials - Property of Example Vendor " +
	  "5724-E11" +
	  "5724-E26" +
	  "AIMCSFM00 " +
	  "(C) Copyright Example Vendor 2002, 2005 All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	  "Contract with Example Vendor.";

	/**
	 * EMFUtil registers its trace component under this group name, so changing it moves that
	 * tracing to another group.
	 */
	public static final String MSG_MODEL_TRACE_GROUP = "WBIMessageModel";

	/**
	 * Physical format customizations for the C and COBOL importers.
	 */
	public static final int MSG_C_IMPORTER_PHYSICAL_FORMAT_CUSTOMIZATION = 1;
	/**
	 * The C and COBOL customizations are told apart only by these two distinct values, 1 and 2.
	 */
	public static final int MSG_COBOL_IMPORTER_PHYSICAL_FORMAT_CUSTOMIZATION = 2;
	
	
	/**
	 * The following String values are the C file extensions.
	 */
	public static final String C_FILE_EXTENSION_h   = "h";    // C header file
	/**
	 * Extensions are stored without the dot and in lower case, so a file name's extension has to
	 * be cut after the dot and lower-cased before it can equal one of them; "H" matches none.
	 */
	public static final String C_FILE_EXTENSION_c   = "c";    // C file
	public static final String C_FILE_EXTENSION_ccs = "ccs";  // non-Parser Cmd C header file
	
	// C file extensions (all lower case)
	public static final String C_FILE_EXTENSIONS[] = { C_FILE_EXTENSION_c, C_FILE_EXTENSION_ccs, C_FILE_EXTENSION_h };
	
	// ==========================================================================================================================================
	
	/**
	 * The following String values are the COBOL file extensions.
	 */
	public static final String COBOL_FILE_EXTENSION_ccp = "ccp";  // non-Parser Cmd COBOL copybook file
	// This extension is a COBOL file
	public static final String COBOL_FILE_EXTENSION_cbl = "cbl";
	/**
	 * Both cbl and cob count as COBOL files; COBOL_FILE_EXTENSIONS below holds all four extensions
	 * in the order ccp, cbl, cob, cpy.
	 */
	public static final String COBOL_FILE_EXTENSION_cob = "cob";
	
	// This extension is a COBOL Copybook file
	public static final String COBOL_FILE_EXTENSION_cpy = "cpy";

	// COBOL file extensions (all lower case)
	public static final String COBOL_FILE_EXTENSIONS[] = { 	COBOL_FILE_EXTENSION_ccp, 
														COBOL_FILE_EXTENSION_cbl, 
														COBOL_FILE_EXTENSION_cob, 
														COBOL_FILE_EXTENSION_cpy};


	
	// WFN (short name) maximum length
	public static final int WFN_LENGTH_MAX = 60;                     

	// These are our own namespaces for extra info
	public static final String MRM_NAMES_URI = "www.mrmnames.net";
	/**
	 * Built by putting the scheme in front of MRM_NAMES_URI; both parts are constants, so the
	 * result is still a compile-time constant and the two values cannot drift apart.
	 */
	public static final String MRM_NAMES_NAMESPACE_URI = "http://" + MRM_NAMES_URI;
	public static final String MRM_NAMES_PREFIX = "mrm";

	// Max name length
	public static final int MAX_NAME_LEN = 254;

	// Maximum name length recognized for cobol imports  
	public static final int MAX_COBOL_NAME_LEN = 30;	
	public static final int MAX_COBOL_CPYBK_LEN = 8;
	public static final int MAX_COBOL_EXT_LEN = 3;	

    //All chars.	
	public static final char SINGLE_QUOTE = '\'';
	/**
	 * The backslash is not needed inside a char literal for a double quote, so this is the same
	 * char as '"'; SINGLE_QUOTE above does need its escape.
	 */
	public static final char DOUBLE_QUOTE = '\"';
	
	// Largest int value
	public static final int LONG_MAX = Integer.MAX_VALUE;
    
	// The following are MRM enum types and their corresponding values.
	// --------------------------------------------------------------------------

	/**
	 * ExternalDecimalSignValue defines the Sign values for a MRExternalDecimal.
	 */
	public static final String ExternalDecimalSignValue_ebcdic			= "ebcdic";
	public static final String ExternalDecimalSignValue_ebcdicCustom	= "ebcdicCustom";
	/**
	 * No array groups these three sign values, unlike most of the kinds that follow.
	 */
	public static final String ExternalDecimalSignValue_ascii			= "ascii";	  

	/**
	 * TD_FIXED_LENGTH_XX defines Tag Delimiter FIXED_LENGTH values.
	 */
	public static final String TD_FIXED_LENGTH		= "fixedLength";	
	public static final String TD_LEN_PREFIXED		= "lengthPrefixed";
	/**
	 * These three tag delimiter values also have no array of their own.
	 */
	public static final String TD_NULL_TERMINATED  	= "nullTerminated";
	  
	/**
	 * SignFormatValue defines the SignFormat values.
	 */
	public static final String SignFormatValue_none              = "none";	  
	/**
	 * MR_SIGN_ORIENTATION_VALUES below holds the four formats other than none, while
	 * SignFormatValue_TDS_Values further down holds none, leading and trailing.
	 */
	public static final String SignFormatValue_leading           = "leading";
	public static final String SignFormatValue_trailing          = "trailing";
	public static final String SignFormatValue_leadingSeparate   = "leadingSeparate";
	public static final String SignFormatValue_trailingSeparate  = "trailingSeparate";

	/**
	 * Every sign format except none, in declaration order. As for each array here, final fixes
	 * only the reference, so an element assigned by any caller changes for every user.
	 */
	public static final String[] MR_SIGN_ORIENTATION_VALUES = {
		SignFormatValue_leading,
		SignFormatValue_trailing,
		SignFormatValue_leadingSeparate,
		SignFormatValue_trailingSeparate
	};	  
	  
	/**
	 * StringJustificationKind
	 *   defines the justification attribute values for the MRM StringJustificationKind enum type.
	 * MRStringJustificationKind
	 *   defines the justification attribute values for MRStringRep.
	 */
	public static final String MRStringJustificationKind_leftJustify	    = "leftJustify";
	/**
	 * The MR and plain justification constants share the same literals, so
	 * MRStringJustificationKind_leftJustify equals StringJustificationKind_leftJustify, and as
	 * interned literals they are even the same object.
	 */
	public static final String MRStringJustificationKind_rightJustify       = "rightJustify";
	public static final String MRStringJustificationKind_centerJustify      = "centerJustify";
	public static final String MRStringJustificationKind_notApplicable		= "notApplicable";

	/**
	 * Three entries in the order notApplicable, leftJustify, rightJustify, which is not the order
	 * the constants are declared in.
	 */
	public static final String[] MRStringJustificationKind = { 	
		MRStringJustificationKind_notApplicable,
		MRStringJustificationKind_leftJustify,
		MRStringJustificationKind_rightJustify
	};
	
	public static final String StringJustificationKind_leftJustify	= "leftJustify";
	public static final String StringJustificationKind_rightJustify	= "rightJustify";
	public static final String StringJustificationKind_centerJustify = "centerJustify";
	
	/**
	 * Takes MRStringJustificationKind_notApplicable as its first entry, since no plain
	 * notApplicable constant exists; entry by entry its strings equal those of the MR array above.
	 */
	public static final String[] StringJustificationKind = { 	
		MRStringJustificationKind_notApplicable,
		StringJustificationKind_leftJustify,
		StringJustificationKind_rightJustify
	};
	

	/**
	 * MR_ALIGNMENT_PAD_VALUES
	 *   pairs each MRAlignmentKind value with its equivalent padCharacter value. 
	 */
	public static final String[] MR_ALIGNMENT_PAD_VALUES = {
		"'0'",		//"Zero"
		"SPACE",	//"Space"
		"NUL"		//"Null"
	};

	/**
	 * PackedDecimalPosCode
	 *   values for the packed decimal posCode attribute
	 */
	public static final String[] PackedDecimalPosCode = {	
		"C",	// "MRMSignC", 
		"F"		// "MRMNormalF" 
	};
	
	/**
	 * MRCWFByteOrderKind
	 *   defines the MRCWFByteOrderKind values.
	 */
	public static final String MRCWFByteOrderKind_BigEndian    = "BigEndian";
	public static final String MRCWFByteOrderKind_LittleEndian = "LittleEndian";

	/**
	 * The comma after the last entry is allowed in an array initializer and adds no element, so
	 * this array has length 2.
	 */
	public static final String[] MRCWFByteOrderKind = {	
		MRCWFByteOrderKind_BigEndian,
		MRCWFByteOrderKind_LittleEndian,
	};

	/**
	 * MRCWFDayOfTheWeekKind
	 *   defines the MRCWFDayOfTheWeekKind values.
	 *   (do not count on the orders in the array after "UseBrokerLocale)
	 */
	public static final String MRCWFDayOfTheWeekKind_Monday = "Monday";
	public static final String MRCWFDayOfTheWeekKind_Tuesday = "Tuesday";
	public static final String MRCWFDayOfTheWeekKind_Wednesday = "Wednesday";
	public static final String MRCWFDayOfTheWeekKind_Thursday = "Thursday";
	public static final String MRCWFDayOfTheWeekKind_Friday = "Friday";
	public static final String MRCWFDayOfTheWeekKind_Saturday = "Saturday";
	public static final String MRCWFDayOfTheWeekKind_Sunday = "Sunday";

	/**
	 * Eight entries: the literal "UseBrokerLocale" at index 0, which has no constant of its own
	 * and so can only be matched by that literal or by element 0, then Monday to Sunday.
	 */
	public static final String[] MRCWFDayOfTheWeekKind = {	
		"UseBrokerLocale",
		MRCWFDayOfTheWeekKind_Monday,
		MRCWFDayOfTheWeekKind_Tuesday,
		MRCWFDayOfTheWeekKind_Wednesday,
		MRCWFDayOfTheWeekKind_Thursday,
		MRCWFDayOfTheWeekKind_Friday,
		MRCWFDayOfTheWeekKind_Saturday,
		MRCWFDayOfTheWeekKind_Sunday		
	};
	
	/**
	 * MRDaysInFirstWeekKind
	 *   defines the MRDaysInFirstWeekKind values.
	 *   (do not count on the orders in the array after "UseBrokerLocale)
	 */
	public static final String MRDaysInFirstWeekKind_One = "One";
	public static final String MRDaysInFirstWeekKind_Two = "Two";
	public static final String MRDaysInFirstWeekKind_Three = "Three";
	public static final String MRDaysInFirstWeekKind_Four = "Four";
	public static final String MRDaysInFirstWeekKind_Five = "Five";
	public static final String MRDaysInFirstWeekKind_Six = "Six";
	public static final String MRDaysInFirstWeekKind_Seven = "Seven";
	
	/**
	 * Built like MRCWFDayOfTheWeekKind: "UseBrokerLocale" at index 0 and then One to Seven, so
	 * while this order is kept the count n sits at index n, for example One at 1.
	 */
	public static final String[] MRDaysInFirstWeekKind = {	
		"UseBrokerLocale",
		MRDaysInFirstWeekKind_One,
		MRDaysInFirstWeekKind_Two,
		MRDaysInFirstWeekKind_Three,
		MRDaysInFirstWeekKind_Four,
		MRDaysInFirstWeekKind_Five,
		MRDaysInFirstWeekKind_Six,
		MRDaysInFirstWeekKind_Seven
	};

	/**
	 * MRCWFFloatFormatKind
	 *   defines the MRCWFFloatFormatKind values.
	 */
	public static final String MRCWFFloatFormatKind_IEEE    			= "IEEE";
	public static final String MRCWFFloatFormatKind_S390  				= "S390";
	public static final String MRCWFFloatFormatKind_ReverseIEEE    		= "ReverseIEEE";
	
	/**
	 * Three float formats in declaration order, IEEE at index 0.
	 */
	public static final String[] MRCWFFloatFormatKind = {	
		MRCWFFloatFormatKind_IEEE,
		MRCWFFloatFormatKind_S390,
		MRCWFFloatFormatKind_ReverseIEEE
	};
	
	/**
	 * MRCWFByteAlignmentKind
	 *   defines the MRCWFByteAlignmentKind values.
	 */
	public static final String MRCWFByteAlignmentKind_Byte    			= "Byte";
	public static final String MRCWFByteAlignmentKind_HalfWord  		= "HalfWord";
	public static final String MRCWFByteAlignmentKind_Word    			= "Word";
	public static final String MRCWFByteAlignmentKind_DoubleWord			= "DoubleWord";
	public static final String MRCWFByteAlignmentKind_QuadWord			= "QuadWord";
	
	/**
	 * Five alignments in declaration order, from Byte at index 0 to QuadWord at index 4.
	 */
	public static final String[] MRCWFByteAlignmentKind = {	
		MRCWFByteAlignmentKind_Byte,
		MRCWFByteAlignmentKind_HalfWord,
		MRCWFByteAlignmentKind_Word,
		MRCWFByteAlignmentKind_DoubleWord,
		MRCWFByteAlignmentKind_QuadWord
	};

	/**
	 * MRLengthUnitsKind
	 *   defines the MRLengthUnitsKind values.
	 */
	public static final String MRLengthUnitsKind_Bytes    			= "Bytes";
	public static final String MRLengthUnitsKind_Characters  		= "Characters";
	public static final String MRLengthUnitsKind_CharacterUnits    	= "CharacterUnits";
	public static final String MRLengthUnitsKind_EndOfBitStream		= "EndOfBitStream";
		
	/**
	 * All four length units in declaration order, EndOfBitStream last.
	 */
	public static final String[] MRLengthUnitsKind = {	
		MRLengthUnitsKind_Bytes,
		MRLengthUnitsKind_Characters,
		MRLengthUnitsKind_CharacterUnits,
		MRLengthUnitsKind_EndOfBitStream
	};

	/**
	 * MREncodingNullKind
	 *   defines the MREncodingNullKind values.
	 */
	public static final String MREncodingNullKind_NullPadFill    		= "NullPadFill";
	public static final String MREncodingNullKind_NullLogicalValue  	= "NullLogicalValue";
	public static final String MREncodingNullKind_NullLiteralValue		= "NullLiteralValue";
		
	/**
	 * All three null encodings in declaration order, NullPadFill first.
	 */
	public static final String[] MREncodingNullKind = {	
		MREncodingNullKind_NullPadFill,
		MREncodingNullKind_NullLogicalValue,
		MREncodingNullKind_NullLiteralValue
	};
		  
	/**
	 * MRCWFPhysicalTypeKind
	 *   defines the MRCWFPhysicalTypeKind values.
	 */
	public static final String MRCWFPhysicalTypeKind_Integer    		= "Integer";
	public static final String MRCWFPhysicalTypeKind_ExtendedDecimal  	= "ExtendedDecimal";
	public static final String MRCWFPhysicalTypeKind_Float				= "Float";
	public static final String MRCWFPhysicalTypeKind_PackedDecimal  	= "PackedDecimal";
	/**
	 * The value begins with a digit, "1LengthEncodedString", while the constant name ends with it;
	 * values read from a model have to be matched against the string, not the constant's name.
	 */
	public static final String MRCWFPhysicalTypeKind_LengthEncodedString1    = "1LengthEncodedString";
	public static final String MRCWFPhysicalTypeKind_LengthEncodedString2    = "2LengthEncodedString";
	public static final String MRCWFPhysicalTypeKind_NullTerminatedString 	= "NullTerminatedString";
	public static final String MRCWFPhysicalTypeKind_FixedLengthString 	= "FixedLengthString";
	public static final String MRCWFPhysicalTypeKind_Boolean			= "Boolean";	
	public static final String MRCWFPhysicalTypeKind_Binary  			= "Binary";	
	public static final String MRCWFPhysicalTypeKind_TimeSeconds		= "TimeSeconds";
	public static final String MRCWFPhysicalTypeKind_TimeMilliSeconds	= "TimeMilliSeconds";

	
	// NOTE: add new value here if there are MRCWF simple physical values
	//       representing strings. 
	public static final String[] MRCWFPhysicalTypeKind_StringTypes = {
		MRCWFPhysicalTypeKind_FixedLengthString,
		MRCWFPhysicalTypeKind_LengthEncodedString1,
		MRCWFPhysicalTypeKind_LengthEncodedString2,
		MRCWFPhysicalTypeKind_NullTerminatedString
	};
	
		
	/**
	 * Holds Float together with Integer, PackedDecimal and ExtendedDecimal; the IntegerTypes and
	 * DecimalTypes arrays below hold those three without Float.
	 */
	public static final String[] MRCWFPhysicalTypeKind_FloatTypes = {
		MRCWFPhysicalTypeKind_Float,
		MRCWFPhysicalTypeKind_Integer,
		MRCWFPhysicalTypeKind_PackedDecimal,
		MRCWFPhysicalTypeKind_ExtendedDecimal
	};
	
	public static final String[] MRCWFPhysicalTypeKind_IntegerTypes = {
		MRCWFPhysicalTypeKind_Integer,	
		MRCWFPhysicalTypeKind_PackedDecimal,
		MRCWFPhysicalTypeKind_ExtendedDecimal
	};
	
	/**
	 * Same three values in the same order as MRCWFPhysicalTypeKind_IntegerTypes, yet a separate
	 * array object, so the two arrays are not == to each other and an element assigned in one does
	 * not show in the other.
	 */
	public static final String[] MRCWFPhysicalTypeKind_DecimalTypes = {
		MRCWFPhysicalTypeKind_Integer,
		MRCWFPhysicalTypeKind_PackedDecimal,
		MRCWFPhysicalTypeKind_ExtendedDecimal
	};
	  
	/**
	 * Binary also sits in MRCWFPhysicalTypeKind_DateTimeTypes, and PackedDecimal is in four
	 * groups, so the groups overlap and one type can belong to several.
	 */
	public static final String[] MRCWFPhysicalTypeKind_BinaryTypes = {
		MRCWFPhysicalTypeKind_Binary
	};
	
	// The string types joined with the packed decimal, binary and time
	// physical types that can hold date/time values.
	public static final String[] MRCWFPhysicalTypeKind_DateTimeTypes = {
		MRCWFPhysicalTypeKind_FixedLengthString,
		MRCWFPhysicalTypeKind_LengthEncodedString1,
		MRCWFPhysicalTypeKind_LengthEncodedString2,
		MRCWFPhysicalTypeKind_NullTerminatedString,	
		MRCWFPhysicalTypeKind_PackedDecimal,
		MRCWFPhysicalTypeKind_Binary,
		MRCWFPhysicalTypeKind_TimeSeconds,
		MRCWFPhysicalTypeKind_TimeMilliSeconds
	};
	
	public static final String[] MRCWFPhysicalTypeKind_BooleanTypes = {
		MRCWFPhysicalTypeKind_Boolean	
	};
		
	/**
	 * Skip Count Min, Skip Count Max, VDP Min and VDP Max limits.
	 */
	public static final int SKIP_COUNT_MIN	= 0;
	/**
	 * Nine nines, the largest nine-digit number, which still fits well inside the int range.
	 */
	public static final int SKIP_COUNT_MAX	= 999999999;
	/**
	 * These two bounds are symmetric around zero, from -99 to 99.
	 */
	public static final int VDP_MIN		= -99;
	public static final int VDP_MAX		= 99;
	
	/**
	 * MRStandaloneDocumentKind
	 *   defines the MRStandaloneDocumentKind values.
	 *   (do not count on the orders in the array after yes)
	 */
	public static final String MRStandaloneDocumentKind_Null	= "Null";
	public static final String MRStandaloneDocumentKind_Yes		= "Yes";
	public static final String MRStandaloneDocumentKind_No		= "No";
	
	/**
	 * Three entries with Null first; "Null" here is a string value, not a Java null reference.
	 */
	public static final String[] MRStandaloneDocumentKind = {	
		MRStandaloneDocumentKind_Null,
		MRStandaloneDocumentKind_Yes,
		MRStandaloneDocumentKind_No
	};

	// MRNullNumericEncodingKind
	public static final String MRNullNumericEncodingKind_NullAttribute   	= "NullAttribute";
	public static final String MRNullNumericEncodingKind_NullEmpty			= "NullEmpty";
	public static final String MRNullNumericEncodingKind_NullValue   		= "NullValue";
	public static final String MRNullNumericEncodingKind_NullElement		= "NullElement";
	public static final String MRNullNumericEncodingKind_NullValueAttribute	= "NullValueAttribute";
	public static final String MRNullNumericEncodingKind_SchemaNull			= "SchemaNull";
	/**
	 * All six null encodings in declaration order, NullAttribute at index 0.
	 */
	public static final String[] MRNullNumericEncodingKind = {	
		MRNullNumericEncodingKind_NullAttribute,
		MRNullNumericEncodingKind_NullEmpty,
		MRNullNumericEncodingKind_NullValue,
		MRNullNumericEncodingKind_NullElement,
		MRNullNumericEncodingKind_NullValueAttribute,
		MRNullNumericEncodingKind_SchemaNull
	};
	  
	  
	//   MREncodingKind
	public static final String MREncodingKind_Hex   			= "Hex";
	public static final String MREncodingKind_Base64			= "Base64";
	public static final String MREncodingKind_CDataHex			= "CDataHex";

	/**
	 * All three encodings in declaration order, Hex at index 0.
	 */
	public static final String[] MREncodingKind = {	
		MREncodingKind_Hex,
		MREncodingKind_Base64,
		MREncodingKind_CDataHex
	};
	  
	/**
	 * MRRenderKind
	 *   defines the MRRenderKind values.
	 */
	public static final String MRRenderKind_XMLElement			= "XMLElement";
	public static final String MRRenderKind_XMLElementAttrID	= "XMLElementAttrID";
	public static final String MRRenderKind_XMLAttribute			= "XMLAttribute";
	public static final String MRRenderKind_XMLElementAttrVal	= "XMLElementAttrVal";
	public static final String MRRenderKind_XMLElementAttrIDVal	= "XMLElementAttrIDVal";
	
	/**
	 * Message rendering lists only the first two render kinds, while MRRenderKind_ElementRender
	 * below lists all five.
	 */
	public static final String[] MRRenderKind_MessageRender = {
		MRRenderKind_XMLElement,
		MRRenderKind_XMLElementAttrID
	};

	public static final String[] MRRenderKind_ElementRender = {
		MRRenderKind_XMLElement,
		MRRenderKind_XMLElementAttrID,
		MRRenderKind_XMLAttribute,
		MRRenderKind_XMLElementAttrVal,
		MRRenderKind_XMLElementAttrIDVal
	};

	/**
	 * Same two values as MRRenderKind_MessageRender but a separate array, so assigning into one
	 * list leaves the other as it is.
	 */
	public static final String[] MRRenderKind_ComplexElementRender = {
		MRRenderKind_XMLElement,
		MRRenderKind_XMLElementAttrID
	};

	/**
	 * MROutputNamespaceDeclarationKind
	 *   defines the MROutputNamespaceDeclarationKind values.
	 */
	public static final String MROutputNamespaceDeclarationKind_asRequired         = "asRequired";
	public static final String MROutputNamespaceDeclarationKind_atStartOfDocument  = "atStartOfDocument";
	
	/**
	 * Both namespace declaration values, asRequired first.
	 */
	public static final String[] MROutputNamespaceDeclarationKind = {
		MROutputNamespaceDeclarationKind_asRequired,
		MROutputNamespaceDeclarationKind_atStartOfDocument
	};

	/**
	 * MRPrecision
	 *   defines the MRPrecision values.
	 * MRPrecisionInternal
	 *   defines internal values for MRPrecision.
	 *   - ExplicitDecimalPoint : value is actually the number of significant digits.
	 */
	public static final String[] MR_PRECISION_VALUES = {
		"AllSignificantDigits",
		"ExplicitDecimalPoint",
		"ExponentialNotation"
	};

	/**
	 * Both precision arrays hold three entries, so an index valid in MR_PRECISION_VALUES is valid
	 * here too; the entries are strings, so a caller needing a number parses them, e.g.
	 * Integer.parseInt("-2") gives -2.
	 */
	public static final String[] MR_PRECISION_INTERNAL_VALUES = {
		"-1",
		"-2",
		"-3"
	};
		
	/**
	 * MRCompressionTechniqueKind
	 *   defines the MRCompressionTechniqueKind values.
	 */
	public static final String MRCompressionTechniqueKind_None    			= "None";
	public static final String MRCompressionTechniqueKind_SimpleAL3CharCompression  		= "SimpleAL3CharCompression";
	
	/**
	 * Two entries with None at index 0.
	 */
	public static final String[] MRCompressionTechniqueKind = {	
		MRCompressionTechniqueKind_None,
		MRCompressionTechniqueKind_SimpleAL3CharCompression
	};		

	/**
	 * MRMessagingStandardKind
	 *   defines the MRMessagingStandardKind values.
	 */
	public static final String MRMessagingStandardKind_Unknown		= "Unknown";
	public static final String MRMessagingStandardKind_SWIFT		= "SWIFT";
	public static final String MRMessagingStandardKind_AcordAL3		= "AcordAL3";
	public static final String MRMessagingStandardKind_EDIFACT		= "EDIFACT";
	public static final String MRMessagingStandardKind_X12			= "X12";
	public static final String MRMessagingStandardKind_TLOG			= "TLOG";
	
	/**
	 * Six entries with Unknown at index 0, followed by the named standards in declaration order.
	 */
	public static final String[] MRMessagingStandardKind = {
		MRMessagingStandardKind_Unknown,
		MRMessagingStandardKind_SWIFT,
		MRMessagingStandardKind_AcordAL3,
		MRMessagingStandardKind_EDIFACT,
		MRMessagingStandardKind_X12,
		MRMessagingStandardKind_TLOG
	};

	/**
	 * TDSDataElementSeparationKind
	 *   defines the TDSDataElementSeparationKind values. 
	 */
	public static final String TDSDataElementSeparationKind_TaggedDelimited   	 = "TaggedDelimited";
	public static final String TDSDataElementSeparationKind_TaggedFixedLength    = "TaggedFixedLength";
	public static final String TDSDataElementSeparationKind_AllElementsDelimited = "AllElementsDelimited";
	public static final String TDSDataElementSeparationKind_VariableLengthElementsDelimited 	= "VariableLengthElementsDelimited";
	public static final String TDSDataElementSeparationKind_FixedLength			 = "FixedLength";
	public static final String TDSDataElementSeparationKind_FixedLengthAL3		 = "FixedLengthAL3";
	public static final String TDSDataElementSeparationKind_TaggedEncodedLength	 = "TaggedEncodedLength";
	public static final String TDSDataElementSeparationKind_UseDataPattern	 	 = "UseDataPattern";
	public static final String TDSDataElementSeparationKind_Undefined	 		 = "Undefined";

	/**
	 * Array order differs from declaration order: TaggedEncodedLength is third and UseDataPattern
	 * sixth, so an index here cannot be inferred from where a constant is declared; Undefined is
	 * last in both.
	 */
	public static final String[] TDSDataElementSeparationKind = {	
		TDSDataElementSeparationKind_TaggedDelimited,
		TDSDataElementSeparationKind_TaggedFixedLength,
		TDSDataElementSeparationKind_TaggedEncodedLength,
		TDSDataElementSeparationKind_AllElementsDelimited,
		TDSDataElementSeparationKind_VariableLengthElementsDelimited,
		TDSDataElementSeparationKind_UseDataPattern,		
		TDSDataElementSeparationKind_FixedLength,
		TDSDataElementSeparationKind_FixedLengthAL3,
		TDSDataElementSeparationKind_Undefined
	};

	/**
	 * MRTDSRenderKind
	 *   defines the MRTDSRenderKind values.
	 */
	public static final String MRTDSRenderKind_CHARACTERS						= "Characters";
	/**
	 * The constant names are upper case but the values are mixed case, and "Characters" is also
	 * the value of MRLengthUnitsKind_Characters, so a string alone does not tell which kind it
	 * came from.
	 */
	public static final String MRTDSRenderKind_MESSAGING_STANDARD_ALTERNATE		= "MessagingStandardAlternate";
	
	public static final String[] MRTDSRenderKind = {	
		MRTDSRenderKind_CHARACTERS,
		MRTDSRenderKind_MESSAGING_STANDARD_ALTERNATE
	};
	  
	/**
	 * MRTDSInterpretElementValueKind
	 *   defines the MRTDSInterpretElementValueKind values. 
	 */
	public static final String MRTDSInterpretElementValueKind_None						= "None";
	/**
	 * Shares the value "None" with MRCompressionTechniqueKind_None, so such a string also fits
	 * more than one kind.
	 */
	public static final String MRTDSInterpretElementValueKind_EDIFACTServiceString		= "EDIFACTServiceString";
	public static final String MRTDSInterpretElementValueKind_X12ServiceString			= "X12ServiceString";
	public static final String MRTDSInterpretElementValueKind_MessageKey				= "MessageKey";
	public static final String MRTDSInterpretElementValueKind_EDIFACTSyntaxLevelIdentifier	= "EDIFACTSyntaxLevelIdentifier";
	
	/**
	 * Five entries in declaration order, None at index 0.
	 */
	public static final String[] MRTDSInterpretElementValueKind = {	
		MRTDSInterpretElementValueKind_None,
		MRTDSInterpretElementValueKind_EDIFACTServiceString,
		MRTDSInterpretElementValueKind_X12ServiceString,
		MRTDSInterpretElementValueKind_MessageKey,
		MRTDSInterpretElementValueKind_EDIFACTSyntaxLevelIdentifier
	};

	/**
	 * SignFormatValue_TDS_Values
	 *   defines the SignFormatValue values that are applicable for TDS. 
	 */
	public static final String[] SignFormatValue_TDS_Values = {
		SignFormatValue_none,
		SignFormatValue_leading,
		SignFormatValue_trailing
	};


	
	/**
	 * MRTrimStringKind
	 *   defines the MRTrimStringKind values.
	 */
	public static final String MRTrimStringKind_NoTrim				= "NoTrim";
	public static final String MRTrimStringKind_LeadingWhiteSpaces	= "LeadingWhiteSpaces";
	public static final String MRTrimStringKind_TrailingWhiteSpaces	= "TrailingWhiteSpaces";
	public static final String MRTrimStringKind_TrimBoth			= "TrimBoth";
	public static final String MRTrimStringKind_TrimPaddingChars	 	=     "TrimPaddingChars";
	  
	  
	/**
	 * The comma after TrimPaddingChars adds no element; the array holds five entries in
	 * declaration order.
	 */
	public static final String[] MRTrimStringKind = {	
		MRTrimStringKind_NoTrim,
		MRTrimStringKind_LeadingWhiteSpaces,
		MRTrimStringKind_TrailingWhiteSpaces,
		MRTrimStringKind_TrimBoth,
		MRTrimStringKind_TrimPaddingChars,
	};
		
	/**
	 * MRSuppressAbsentElementDelimitersKind
	 *   defines the MRSuppressAbsentElementDelimitersKind values.
	 *   (do not rely on the orders in the array.)
	 */
	public static final String MRSuppressAbsentElementDelimitersKind_EndOfType = "EndOfType";
	public static final String MRSuppressAbsentElementDelimitersKind_Never = "Never";
	
	/**
	 * Two entries, EndOfType at index 0 and Never at index 1.
	 */
	public static final String[] MRSuppressAbsentElementDelimitersKind = {	
		MRSuppressAbsentElementDelimitersKind_EndOfType,
		MRSuppressAbsentElementDelimitersKind_Never
	};

	
}
