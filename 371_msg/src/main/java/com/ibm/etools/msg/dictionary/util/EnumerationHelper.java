/*
 * Converts message-model property values (mostly exact, case-sensitive string literals, plus a few
 * ints, a boolean and an MRInterpretValueAsKind instance) into the numeric or one-letter codes
 * declared as constants here. Each map method is a standalone lookup with no shared mutable state:
 * it tests the input against fixed literals in order, returns the first matching constant, and
 * otherwise falls back to a default of 0, -1, an empty string or null. Every string mapper except
 * mapTimezone returns its default for null instead of throwing. mapTimezone consults
 * TimeZoneHelper and can throw DictionaryException, and mapTDSPaddingCharacter also parses numeric
 * padding forms.
 */
package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.TimeZoneHelper;

/**
 * Holds only static final constants and static methods with no instance state, so callers may use
 * any method in any order.
 */
public class EnumerationHelper {

	public final static String copyright = 
		"Licensed Material - Property of Northwind Traders 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Northwind Traders 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Northwind Traders."; //$NON-NLS-1$

  //Define constants for the following MRM Logical Types.
  public static final int MR_LOGICAL_STRING = 2;
  /**
   * Logical type codes are not contiguous (2, 4, 6, 10, 12, 14, 15, 16), so they cannot be treated
   * as a dense range or array index.
   */
  public static final int MR_LOGICAL_INTEGER = 4;
  public static final int MR_LOGICAL_FLOAT = 6;
  public static final int MR_LOGICAL_BINARY = 10;
  public static final int MR_LOGICAL_BOOLEAN = 12;
  public static final int MR_LOGICAL_INTERVAL = 14;
  public static final int MR_LOGICAL_DATETIME = 15;
  public static final int MR_LOGICAL_DECIMAL = 16;
  
  //Define constants required by MRKindEnumeration.
  public static final int MRM_CONTENT_NONE = 0;
  /**
   * These values equal the inputs that mapMRContent accepts, so for 0 to 3 that method returns its
   * argument unchanged.
   */
  public static final int MRM_CONTENT_CLOSED = 1;
  public static final int MRM_CONTENT_OPEN_DEFINED = 2;
  public static final int MRM_CONTENT_OPEN = 3;
  
  //Define constants required by MRCompositionKindEnumeration.
  public static final int MRM_COMPOSITION_UNDEFINED = 0;
  /**
   * No composition constant has the value 3, so mapMRComposition never returns 3.
   */
  public static final int MRM_COMPOSITION_EMPTY = 1;
  public static final int MRM_COMPOSITION_CHOICE = 2;
  public static final int MRM_COMPOSITION_UNORDEREDSET = 4;
  public static final int MRM_COMPOSITION_ORDEREDSET = 5;
  public static final int MRM_COMPOSITION_SEQUENCE = 6;
  public static final int MRM_COMPOSITION_MESSAGE = 7;
  
  
  //==========constants for MR_CWF_BYTE_ALIGNMENT
  static final int MRM_BYTE_ALIGN_BYTE = 1;
  /**
   * Alignments are byte counts that double at each step (1, 2, 4, 8, 16); they are
   * package-private, unlike most constants here.
   */
  static final int MRM_BYTE_ALIGN_HALF_WORD = 2;
  static final int MRM_BYTE_ALIGN_WORD = 4;
  static final int MRM_BYTE_ALIGN_DOUBLE_WORD = 8;
  static final int MRM_BYTE_ALIGN_QUAD_WORD = 0x10;
  
  //==========constants for MR_CWF_BYTE_ORDER
  public static final String MRM_ENDIAN_BIG = "B"; //$NON-NLS-1$
  /**
   * One-letter codes returned by mapMRCWFByteOrder for the integer inputs 0 and 1.
   */
  public static final String MRM_ENDIAN_LITTLE = "L"; //$NON-NLS-1$
  										
  //==========constants for MR_CWF_FLOAT_FORMAT
  public static final String MRM_FLOAT_IEEE = "I"; //$NON-NLS-1$
  /**
   * One-letter codes returned by mapMRCWFFloatFormat for the integer inputs 0, 1 and 2.
   */
  public static final String MRM_FLOAT_S390 = "S"; 		//$NON-NLS-1$
  public static final String MRM_FLOAT_REVERSE_IEEE = "R";
  
  //==========constants for MR_CWF physical types
  public static final int MRM_PT_INTEGER = 1;
  /**
   * Codes 1 to 12 follow the order of the checks in mapMRCWFPhysicalType; 0 is not used here and
   * is what that method returns for an unknown name.
   */
  public static final int MRM_PT_EXT_DEC = 2;
  public static final int MRM_PT_FLOAT = 3;
  public static final int MRM_PT_PCK_DEC = 4;
  public static final int MRM_PT_LEN_ENC_STR_1 = 5;
  public static final int MRM_PT_LEN_ENC_STR_2 = 6;
  public static final int MRM_PT_NUL_TERM_STR = 7;
  public static final int MRM_PT_FIX_LEN_STR = 8;
  public static final int MRM_PT_BOOLEAN = 9;
  public static final int MRM_PT_BINARY = 10;
  public static final int MRM_PT_TIME_SEC = 11;
  public static final int MRM_PT_TIME_MSEC = 12;
  
  //==========constants for MR_CWF_INTEGER_SIGN &
  //                       MR_CWF_DECIMAL_SIGN
  public static final int MRM_SIGN_UNSIGNED = 0;
  public static final int MRM_SIGN_SIGNED = 1;
  public static final int MRM_SIGN_INCLUDED_LEADING = 1;
  public static final int MRM_SIGN_INCLUDED_TRAILING = 2;
  public static final int MRM_SIGN_SEPARATE_LEADING = 3;
  public static final int MRM_SIGN_SEPARATE_TRAILING = 4;
  
	//=========constants for MR_CWF_STRING_JUSTIFICATION
	public static final String MRM_JUSTIFY_NONE = "N"; //$NON-NLS-1$
	public static final String MRM_JUSTIFY_LEFT = "L"; //$NON-NLS-1$
	public static final String MRM_JUSTIFY_RIGHT = "R"; //$NON-NLS-1$
	
	//=========constants for MRM_LENGTH_UNITS
	public static final int MRM_LENGTH_BYTES = 0;
  /**
   * MRM_LENGTH_BYTES (0) is the fallback of mapMRLengthUnits, so it also covers unmatched names.
   */
  public static final int MRM_LENGTH_CHARACTERS = 1;
  public static final int MRM_LENGTH_CHARACTER_UNITS = 2;
  public static final int MRM_LENGTH_END_OF_BITSTREAM = 3;

  //=========constants for MRM_ENCODING_NULL
  public static final int MRM_ENC_NULL_UNDEFINED = -1;
  /**
   * UNDEFINED (-1) is returned for unmatched input both by mapMREncodingNull and by
   * mapMRNullNumericEncodingKind.
   */
  public static final int MRM_ENC_NULL_PAD_FILL = 0;
	public static final int MRM_ENC_NULL_LOGICAL_VAL = 1;
	public static final int MRM_ENC_NULL_LITERAL_VAL = 2;
	public static final int MRM_ENC_NULL_LITERAL_FILL = 3;
	
	//=========constants for MRM_DOCUMENT_STANDALONE
	public static final String MRM_STANDALONE_NONE = ""; //$NON-NLS-1$
	/**
	 * The empty-string value is what mapMRStandaloneDocumantKind returns when neither "Yes" nor
	 * "No" matches.
	 */
	public static final String MRM_STANDALONE_YES = "yes";
	public static final String MRM_STANDALONE_NO = "no";
	
	//==========constants for MRM_ACTUAL_ENCODING_NULL
  public static final int MRM_ENC_NULL_ATTR = 0;
  /**
   * These 0 to 5 values overlap numerically with the MRM_ENC_NULL_PAD_FILL group, so a stored int
   * only means something together with the mapper that produced it.
   */
  public static final int MRM_ENC_NULL_EMPTY = 1;
	public static final int MRM_ENC_NULL_VALUE = 2;
	public static final int MRM_ENC_NULL_ELEM = 3;
	public static final int MRM_ENC_NULL_VALUE_ATTR = 4;
	public static final int MRM_ENC_NULL_SCHEMA = 5;
  
  //=========constants for MRM_ENCODING
  public static final int MRM_ENCODING_UNDEFINED = -1;
	/**
	 * -1 marks an unmatched encoding literal in mapMREncodingKind.
	 */
	public static final int MRM_ENCODING_CDATA_HEX = 0;
	public static final int MRM_ENCODING_HEX = 1;
	public static final int MRM_ENCODING_BASE64 = 2;
	
	//=========constants for MRM_RENDER_KIND
  public static final int MRM_RENDER_UNDEFINED = -1;
  /**
   * -1 marks an unmatched render literal in mapMRRenderKind.
   */
  public static final int MRM_RENDER_ELEM = 0;
  public static final int MRM_RENDER_ATTR = 1;
  public static final int MRM_RENDER_ELEM_ATTR_ID = 2;
  public static final int MRM_RENDER_ELEM_ATTR_VAL = 3;
  public static final int MRM_RENDER_ELEM_ATTR_ID_VAL = 4;
  
  //=========constants for MRM_OUTPUT_NAMESPACE_DECL_KIND
  public static final int MRM_NAMESPACE_POLICY_UNDEFINED = -1;
  /**
   * -1 marks an unmatched namespace policy literal in mapMROutputNamespaceDeclaration.
   */
  public static final int MRM_NAMESPACE_POLICY_AS_REQUIRED = 0;
  public static final int MRM_NAMESPACE_POLICY_START_OF_DOC = 1;
  
  //=========constants for MRM_OUTPUT_XSITYPE_POLICY_KIND
  public static final int MRM_XSITYPE_OUTPUT_POLICY_UNDEFINED = -1;
  /**
   * Numeric order here differs from the check order in mapMROutputXsiTypePolicy, where the
   * "AlwaysElementsOnly" literal gives 2 and "AlwaysSimpleElementsOnly" gives 1.
   */
  public static final int MRM_XSITYPE_OUTPUT_POLICY_WHENINTREE = 0;
  public static final int MRM_XSITYPE_OUTPUT_POLICY_FORSIMPLEELEMENTS = 1;
  public static final int MRM_XSITYPE_OUTPUT_POLICY_FORALLELEMENTS = 2;
  public static final int MRM_XSITYPE_OUTPUT_POLICY_SOAPENCODINGRULES = 3;
  public static final int MRM_XSITYPE_OUTPUT_POLICY_NEVER = 4;
  
	//=========constants for MRM_MESSAGING_STANDARD
  public static final int MRM_MSG_STD_UNKNOWN = 0;
  /**
   * MRM_MSG_STD_UNKNOWN (0) is the fallback of mapMRMessagingStandard for null or unlisted names.
   */
  public static final int MRM_MSG_STD_SWIFT = 1;
  public static final int MRM_MSG_STD_ACORD_AL3 = 2;
  public static final int MRM_MSG_STD_EDIFACT = 3;
  public static final int MRM_MSG_STD_X12 = 4;
  public static final int MRM_MSG_STD_TLOG = 5;
  public static final int MRM_MSG_STD_HL7 = 6;
  
	//=========constants for MRM_TRIM_STRING
	public static final int MRM_TRIM_NONE = 0;
	/**
	 * MRM_TRIM_NONE (0) is the fallback of mapMRTrimString.
	 */
	public static final int MRM_TRIM_LEAD = 1;
	public static final int MRM_TRIM_TRAIL = 2;
	public static final int MRM_TRIM_BOTH = 3;
	public static final int MRM_TRIM_PAD = 4;
	
	//=========constants for MRM_COMPRESSION
	public static final int MRM_COMP_NONE = 0;
	/**
	 * mapMRCompression lets only this value (1) through and turns every other int into
	 * MRM_COMP_NONE.
	 */
	public static final int MRM_COMP_AL3 = 1;

	//=========constants for MRM_TDS_STRING_JUSTIFICATION
  public static final int MRM_TDS_JUSTIFY_NONE = 0;
  /**
   * Integer justification codes for TDS, as opposed to the one-letter CWF justification codes
   * above.
   */
  public static final int MRM_TDS_JUSTIFY_LEFT = 1;
  public static final int MRM_TDS_JUSTIFY_RIGHT = 2;
	
  //=========constants for MRM_INTERPRET_ELEMENT_VALUE_AS_KIND
	public static final int MRM_INTERPRET_NONE = 0;
	/**
	 * MRM_INTERPRET_NONE (0) is the fallback of mapTDSInterpretElementValue.
	 */
	public static final int MRM_INTERPRET_EDIFACT_SERVICE_STRING = 1;
	public static final int MRM_INTERPRET_X12_SERVICE_STRING = 2;
	public static final int MRM_INTERPRET_MESSAGE_KEY = 3;
	public static final int MRM_INTERPRET_EDIFACT_SYNTAX_LEVEL_ID = 4;
	public static final int MRM_INTERPRET_HL7_FIELD_SEPARATOR = 5;
	public static final int MRM_INTERPRET_HL7_SERVICE_STRING = 6;
	
  //=========constants for MRM_SEPARATION
  public static final int MRM_SEP_UNKNOWN = -1;
	/**
	 * MRM_SEP_UNKNOWN has the same value (-1) as MRM_NOT_APPLICABLE, which
	 * mapTDSDataElementSeparation returns for unmatched input; the "Undefined" literal maps to 6,
	 * not -1.
	 */
	public static final int MRM_SEP_TAGGED_DELIMITED = 0;
	public static final int MRM_SEP_TAGGED_FIX_LEN = 1;
	public static final int MRM_SEP_ALL_ELEM_DELIM = 2;
	public static final int MRM_SEP_VAR_LEN_ELEM_DELIM = 3;
	public static final int MRM_SEP_FIXED_LEN = 4;
	public static final int MRM_SEP_FIXED_LEN_AL3 = 5;
  public static final int MRM_SEP_UNDEFINED = 6;
  public static final int MRM_SEP_TAGGED_ENCODED_LEN = 7;
  public static final int MRM_SEP_USE_DATA_PATTERN = 8;
    
  //=========constants for any enumeration where NA (not applicable) is valid
	public static final int MRM_NOT_APPLICABLE = -1;
	
	//=========constants for MRM_SUPPRESS_ABSENT_ELEMENT_DELIMITERS
  public static final int MRM_NEVER = 0;
	/**
	 * mapTDSSuppressAbsentElementDelimiters returns these two values, or MRM_NOT_APPLICABLE (-1)
	 * when neither literal matches.
	 */
	public static final int MRM_ENDOFTYPE = 1;
	
  //=========constants for MRM_DATE_TIME_MASK
  public static final int MASK_CCYY = 0x80;
	public static final int MASK_MM = 0x40;
	public static final int MASK_DD = 0x20;
	public static final int MASK_hh = 0x11;
	public static final int MASK_mm = 0x08;
	public static final int MASK_ss = 0x04;
	public static final int MASK_sss = 0x02;
	
//=========constants for XOM_MRM_DERIVATION_KIND, MRM_DERIVATION_KIND
	public static final int MRM_DERIVATION_NONE = MRM_NOT_APPLICABLE;
	public static final int MRM_DERIVATION_UNKNOWN = 0;
  public static final int MRM_DERIVATION_RESTRICTION = 1;
  public static final int MRM_DERIVATION_EXTENSION = 2;
  public static final int MRM_DERIVATION_BOTH = 3;
  public static final int MRM_DERIVATION_ATOMIC = 4;
  public static final int MRM_DERIVATION_LIST = 5;
  public static final int MRM_DERIVATION_UNION = 6;
	
	/**
	 * Integer form of the boolean abstract flag, produced by mapAbstract.
	 */
	public static final int MRM_ABSTRACT_FALSE = 0;
  public static final int MRM_ABSTRACT_TRUE = 1;
	
	/**
	 * MRM_BLOCK_ALL (3) equals RESTRICTION (1) plus EXTENSION (2), which is the arithmetic
	 * mapBlock relies on when both words occur.
	 */
	public static final int MRM_BLOCK_NONE = 0;
	public static final int MRM_BLOCK_RESTRICTION = 1;
	public static final int MRM_BLOCK_EXTENSION = 2;
	public static final int MRM_BLOCK_ALL = 3;
  
  //=========constants for EnumerationHelper.MRM_INTEPRET_ELEMENT_VALUE_AS_KIND
	public static final int MRM_IVA_NONE = 0;
	/**
	 * Returned by mapInterpretElementValue; NONE also covers null and unmatched kinds.
	 */
	public static final int MRM_IVA_MESSAGE_ID = 1;
	public static final int MRM_IVA_MESSAGE_SET_ID = 2;
  

  //=========constants for TDS byte order
  public static final int MRM_TDS_BYTE_ORDER_UNKNOWN = -1;
  /**
   * -1 is returned by mapTDSByteOrder for null or an unlisted name.
   */
  public static final int MRM_TDS_BIG_ENDIAN = 0;
  public static final int MRM_TDS_LITTLE_ENDIAN = 1;
  
  //=========constants for TDS float format
  public static final int MRM_TDS_FLOAT_FORMAT_UNKNOWN = -1;
  /**
   * These integer codes do not line up with the integer inputs of mapMRCWFFloatFormat, where 0
   * means IEEE rather than S390.
   */
  public static final int MRM_TDS_S390 = 0;
  public static final int MRM_TDS_IEEE = 1;
  public static final int MRM_TDS_REVERSE_IEEE = 2;
  
  //constants for TDS sign orientation
  public static final int MRM_TDS_SIGN_UNKNOWN = -1;
  /**
   * -1 is returned by mapTDSSignOrientation for null or an unlisted literal.
   */
  public static final int MRM_TDS_SIGN_UNSIGNED = 0;
  public static final int MRM_TDS_SIGN_LEADING = 1;
  public static final int MRM_TDS_SIGN_TRAILING = 2;
  public static final int MRM_TDS_SIGN_LEADING_SEPARATE = 3;
  public static final int MRM_TDS_SIGN_TRAILING_SEPARATE = 4;
  public static final int MRM_TDS_SIGN_SIGNED = 5;
  public static final int MRM_TDS_SIGN_LEADING_OVERPUNCHED = 5;
  public static final int MRM_TDS_SIGN_TRAILING_OVERPUNCHED = 6;

	/**
	 * Inputs 1, 2 and 3 come back as the content constants of equal value; 0, negatives and
	 * anything above 3 collapse to MRM_CONTENT_NONE, so for example 7 returns 0.
	 */
	public static int mapMRContent(int MRContent) {
		
		// Starting from NONE means the default branch needs no assignment of its own.
		int returnKind = MRM_CONTENT_NONE;
		
		switch (MRContent) {
			case 1:
				returnKind = MRM_CONTENT_CLOSED;
				break;
			case 2:
				returnKind = MRM_CONTENT_OPEN_DEFINED;
				break;
			case 3:
				returnKind = MRM_CONTENT_OPEN;
				break;
			default: //Do nothing MRM_CONTENT_NONE remains the default
				break;
		}
		return returnKind;

	}

	


  /**
   * Comparisons are exact and case-sensitive, and null matches no literal, so it yields
   * MRM_COMPOSITION_UNDEFINED (0). Both "all" and "unorderedSet" give MRM_COMPOSITION_UNORDEREDSET
   * (4), while "Sequence" with a capital S falls through to 0.
   */
  public static int mapMRComposition(String MRComposition){

    if ("sequence".equals(MRComposition)) //$NON-NLS-1$
      return MRM_COMPOSITION_SEQUENCE;

    if ("choice".equals(MRComposition)) //$NON-NLS-1$
      return MRM_COMPOSITION_CHOICE;

    if ("all".equals(MRComposition))	//$NON-NLS-1$
      return MRM_COMPOSITION_UNORDEREDSET;
    
        if ("nocontent".equals(MRComposition))	//$NON-NLS-1$
      return MRM_COMPOSITION_EMPTY;

    if ("unorderedSet".equals(MRComposition))	//$NON-NLS-1$
      return MRM_COMPOSITION_UNORDEREDSET;

    if ("orderedSet".equals(MRComposition))	//$NON-NLS-1$
      return MRM_COMPOSITION_ORDEREDSET;

    if ("message".equals(MRComposition))	//$NON-NLS-1$
      return MRM_COMPOSITION_MESSAGE;

    return MRM_COMPOSITION_UNDEFINED;
  }
  
  
  
  /**
   * Acts as a filter: the legal alignments 1, 2, 4, 8 and 16 pass through unchanged, and any other
   * number, such as 3 or 32, returns 0.
   */
  public static int mapMRCWFByteAlignment(int MRCWFByteAlign){

    switch (MRCWFByteAlign) {

      case MRM_BYTE_ALIGN_BYTE:
        return MRM_BYTE_ALIGN_BYTE;

      case MRM_BYTE_ALIGN_HALF_WORD:
        return MRM_BYTE_ALIGN_HALF_WORD;

      case MRM_BYTE_ALIGN_WORD:
        return MRM_BYTE_ALIGN_WORD;

      case MRM_BYTE_ALIGN_DOUBLE_WORD:
        return MRM_BYTE_ALIGN_DOUBLE_WORD;

      case MRM_BYTE_ALIGN_QUAD_WORD:
        return MRM_BYTE_ALIGN_QUAD_WORD;

      default:
        return 0;
    }
  }



  /**
   * Input 0 gives "B" and 1 gives "L"; any other value returns an empty string, which callers must
   * treat as "not set".
   */
  public static String mapMRCWFByteOrder(int MRCWFByteOrder) {

    switch (MRCWFByteOrder){
    
      case 0:
          return MRM_ENDIAN_BIG; //$NON-NLS-1$
      case 1:
          return MRM_ENDIAN_LITTLE; //$NON-NLS-1$
      default:
          return ""; //$NON-NLS-1$
    }
  }



  /**
   * Inputs 0, 1 and 2 give "I", "S" and "R"; anything else returns an empty string.
   */
  public static String mapMRCWFFloatFormat(int MRCWFFloatFormat){

    switch (MRCWFFloatFormat) {
    
      case 0:
        return MRM_FLOAT_IEEE;
    
      case 1:
        return MRM_FLOAT_S390;
        
      case 2:
        return MRM_FLOAT_REVERSE_IEEE;

      default: 
        return ""; //$NON-NLS-1$
    }

  }



  /**
   * Each name is matched exactly, including case, and returns a code from 1 to 12. Null or an
   * unlisted name returns 0, which no MRM_PT constant uses, so 0 marks an unknown physical type.
   */
  public static int mapMRCWFPhysicalType(String MRCWFPhysicalType) {

    if ("Integer".equals(MRCWFPhysicalType)) //$NON-NLS-1$
      return MRM_PT_INTEGER;
      
    if ("ExtendedDecimal".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_EXT_DEC;
      
    if ("Float".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_FLOAT;
      
    if ("PackedDecimal".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_PCK_DEC;
      
    if ("1LengthEncodedString".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_LEN_ENC_STR_1;
      
    if ("2LengthEncodedString".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_LEN_ENC_STR_2;
      
    if ("NullTerminatedString".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_NUL_TERM_STR;
        
    if ("FixedLengthString".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_FIX_LEN_STR;
      
    if ("Boolean".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_BOOLEAN;

    if ("Binary".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_BINARY;

    if ("TimeSeconds".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_TIME_SEC;

    if ("TimeMilliSeconds".equals(MRCWFPhysicalType))	//$NON-NLS-1$
      return MRM_PT_TIME_MSEC;

    return 0;
  
  }
  
  /**
   * Returns one of the included or separate sign codes 1 to 4; null or any other text falls back
   * to MRM_SIGN_UNSIGNED (0).
   */
  public static int mapSignOrientation(String MRSignOrientation){

    if ("leading".equals(MRSignOrientation)) //$NON-NLS-1$
        return MRM_SIGN_INCLUDED_LEADING;

    if ("leadingSeparate".equals(MRSignOrientation))	//$NON-NLS-1$
        return MRM_SIGN_SEPARATE_LEADING;

    if ("trailing".equals(MRSignOrientation))	//$NON-NLS-1$
        return MRM_SIGN_INCLUDED_TRAILING;

    if ("trailingSeparate".equals(MRSignOrientation))	//$NON-NLS-1$
        return MRM_SIGN_SEPARATE_TRAILING;

    return MRM_SIGN_UNSIGNED;
  }
  
  /**
   * "leftJustify" gives "L" and "rightJustify" gives "R"; everything else, null included, gives
   * "N".
   */
  public static String mapMRCWFStringJustification(String MRCWFStringJustification){

  if ("leftJustify".equals(MRCWFStringJustification)) //$NON-NLS-1$
    return MRM_JUSTIFY_LEFT;

  if ("rightJustify".equals(MRCWFStringJustification))	//$NON-NLS-1$
    return MRM_JUSTIFY_RIGHT;

  return MRM_JUSTIFY_NONE;
  
  }

  /**
   * No literal is checked for bytes, because bytes is the fallback: any unmatched name, null
   * included, returns MRM_LENGTH_BYTES (0) rather than signalling an error.
   */
  public static int mapMRLengthUnits(String MRLengthUnits){

    if ("Characters".equals(MRLengthUnits)) //$NON-NLS-1$
      return MRM_LENGTH_CHARACTERS;

    if ("CharacterUnits".equals(MRLengthUnits))	//$NON-NLS-1$
      return MRM_LENGTH_CHARACTER_UNITS;

    if ("EndOfBitStream".equals(MRLengthUnits))	//$NON-NLS-1$
      return MRM_LENGTH_END_OF_BITSTREAM;

    return MRM_LENGTH_BYTES;
  
  }



  /**
   * The four null-encoding literals map to 0 to 3, and anything else maps to -1.
   */
  public static int mapMREncodingNull(String MREncodingNull) {

    if ("NullPadFill".equals(MREncodingNull))
      return MRM_ENC_NULL_PAD_FILL;
      
    if ("NullLogicalValue".equals(MREncodingNull))
    	return MRM_ENC_NULL_LOGICAL_VAL;
 
    if ("NullLiteralValue".equals(MREncodingNull))
    	return MRM_ENC_NULL_LITERAL_VAL;
    
    if ("NullLiteralFill".equals(MREncodingNull))
    	return MRM_ENC_NULL_LITERAL_FILL;
    
    return MRM_ENC_NULL_UNDEFINED;

  }

  /**
   * Matching is case-sensitive and the results are lower case: "Yes" gives "yes", but an input of
   * "yes" matches nothing and gives the empty string.
   */
  public static String mapMRStandaloneDocumantKind(String MRStandaloneDocumentKind) {

    if ("Yes".equals(MRStandaloneDocumentKind))
      return MRM_STANDALONE_YES;
    
    if ("No".equals(MRStandaloneDocumentKind))
    	return MRM_STANDALONE_NO;

    return MRM_STANDALONE_NONE;

  }
  
  /**
   * Six literals map to 0 to 5; an unlisted or null value gives -1.
   */
  public static int mapMRNullNumericEncodingKind(String MRNullNumericEncodingKind) {
  	
  	//Compare the XSD enum literal to the MD enum literal
  	//and return the MD enum value
  	
  	if ("NullAttribute".equals(MRNullNumericEncodingKind))
  		return MRM_ENC_NULL_ATTR;
  	
  	if ("NullEmpty".equals(MRNullNumericEncodingKind))
  		return MRM_ENC_NULL_EMPTY;
  	
  	if ("NullValue".equals(MRNullNumericEncodingKind))
  		return MRM_ENC_NULL_VALUE;
  	
  	if ("NullElement".equals(MRNullNumericEncodingKind))
  		return MRM_ENC_NULL_ELEM;
  	
  	if ("NullValueAttribute".equals(MRNullNumericEncodingKind))
  		return MRM_ENC_NULL_VALUE_ATTR;
  	
  	if ("SchemaNull".equals(MRNullNumericEncodingKind)) {
  		return MRM_ENC_NULL_SCHEMA;
  	}
  		
  	//Unknown XSD enum value
  	return MRM_ENC_NULL_UNDEFINED;

  }
  
  /**
   * Three encoding literals map to 0 to 2; anything else maps to -1.
   */
  public static int mapMREncodingKind(String MREncodingKind) {

  	if ("CDataHex".equals(MREncodingKind))
      return MRM_ENCODING_CDATA_HEX;
      
    if ("Hex".equals(MREncodingKind))
	  	return MRM_ENCODING_HEX;

    if ("Base64".equals(MREncodingKind))
	  	return MRM_ENCODING_BASE64;

    return MRM_ENCODING_UNDEFINED;

  }


  /**
   * Five render literals map to 0 to 4; anything else maps to -1.
   */
  public static int mapMRRenderKind(String MRRenderKind) {

  	if ("XMLElement".equals(MRRenderKind))
    	return MRM_RENDER_ELEM;
      
    if ("XMLAttribute".equals(MRRenderKind))
  		return MRM_RENDER_ATTR;

    if ("XMLElementAttrID".equals(MRRenderKind))
		  return MRM_RENDER_ELEM_ATTR_ID;
		
    if ("XMLElementAttrVal".equals(MRRenderKind))
		  return MRM_RENDER_ELEM_ATTR_VAL; 
      
    if ("XMLElementAttrIDVal".equals(MRRenderKind))
			return MRM_RENDER_ELEM_ATTR_ID_VAL;
	      		    
    return MRM_RENDER_UNDEFINED;

  }


  /**
   * Only two policy literals are recognised (0 and 1); any other value gives -1.
   */
  public static int mapMROutputNamespaceDeclaration(
		  String MROutputNamespaceDeclaration) {

  	if ("asRequired".equals(MROutputNamespaceDeclaration))
      return MRM_NAMESPACE_POLICY_AS_REQUIRED;
    
    if ("atStartOfDocument".equals(MROutputNamespaceDeclaration))
    	return MRM_NAMESPACE_POLICY_START_OF_DOC; 

    return MRM_NAMESPACE_POLICY_UNDEFINED;
  }

  
  /**
   * The input literals differ in wording from the constant names, for example "WhenPresent" gives
   * MRM_XSITYPE_OUTPUT_POLICY_WHENINTREE (0). Unmatched or null input gives -1.
   */
  public static int mapMROutputXsiTypePolicy(
		  String MRNeedXsiTypePolicy) {
  	
  	if ("WhenPresent".equals(MRNeedXsiTypePolicy))
  		return MRM_XSITYPE_OUTPUT_POLICY_WHENINTREE;
  	
  	if ("AlwaysElementsOnly".equals(MRNeedXsiTypePolicy))
  			return MRM_XSITYPE_OUTPUT_POLICY_FORALLELEMENTS;
  	
  	if ("AlwaysSimpleElementsOnly".equals(MRNeedXsiTypePolicy))
  			return MRM_XSITYPE_OUTPUT_POLICY_FORSIMPLEELEMENTS;
  	
  	if ("FollowSOAPEncodingRules".equals(MRNeedXsiTypePolicy))
  			return MRM_XSITYPE_OUTPUT_POLICY_SOAPENCODINGRULES;
  	
  	if ("Never".equals(MRNeedXsiTypePolicy))
			return MRM_XSITYPE_OUTPUT_POLICY_NEVER;
	
	return MRM_XSITYPE_OUTPUT_POLICY_UNDEFINED;
  }

  /**
   * Six standard names map to 1 to 6; matching is case-sensitive, so "Swift" returns
   * MRM_MSG_STD_UNKNOWN (0).
   */
  public static int mapMRMessagingStandard(String MRMessagingStandard) {

    if ("SWIFT".equals(MRMessagingStandard))
        return MRM_MSG_STD_SWIFT;
        
    if ("AcordAL3".equals(MRMessagingStandard))
        return MRM_MSG_STD_ACORD_AL3;

    if ("EDIFACT".equals(MRMessagingStandard))
        return MRM_MSG_STD_EDIFACT;

    if ("X12".equals(MRMessagingStandard))
        return MRM_MSG_STD_X12;

    if ("TLOG".equals(MRMessagingStandard))
        return MRM_MSG_STD_TLOG;

    if ("HL7".equals(MRMessagingStandard))
        return MRM_MSG_STD_HL7;

    return MRM_MSG_STD_UNKNOWN;
  }


  /**
   * Four trim literals map to 1 to 4; anything else gives MRM_TRIM_NONE (0).
   */
  public static int mapMRTrimString(String MRTrimString) {

    if ("LeadingWhiteSpaces".equals(MRTrimString)) //$NON-NLS-1$
        return MRM_TRIM_LEAD;

    if ("TrailingWhiteSpaces".equals(MRTrimString)) //$NON-NLS-1$
        return MRM_TRIM_TRAIL;

    if ("TrimBoth".equals(MRTrimString)) //$NON-NLS-1$
        return MRM_TRIM_BOTH;
    
    if ("TrimPaddingChars".equals(MRTrimString)) //$NON-NLS-1$
        return MRM_TRIM_PAD;
				            
    return MRM_TRIM_NONE;

  }



  /**
   * Only 1 is kept; every other int, for example 2 or -1, returns MRM_COMP_NONE (0).
   */
  public static int mapMRCompression(int MRCompression) {

    if (MRM_COMP_AL3 == MRCompression){
      return MRCompression;
    } else {
      return MRM_COMP_NONE;
    }
  }

  /**
   * Calls equals on buildTimezone, so a null argument throws NullPointerException instead of
   * returning a default. With runtimeOnly set, the ID passes through, apart from one rename.
   * Otherwise TimeZoneHelper translates it, and an ID it cannot translate raises
   * DictionaryException.
   */
  public static String mapTimezone(String buildTimezone, boolean runtimeOnly) 
  	throws DictionaryException {
  	
  	//Is it the first listed timezone or the Broker locale
  	if (buildTimezone.equals(TimeZoneHelper.getTimeZones().get(0)) || 
  	    buildTimezone.equals("UseBrokerLocale")) { //$NON-NLS-1$
  		
  		// Null is the result both for the first entry of TimeZoneHelper.getTimeZones() and for the
  		// "UseBrokerLocale" literal, and this check runs before either mapping path.
  		return null;
  	}
  		
  	// The runtime-only path skips the build-time lookup table, so an unknown ID is returned as
  	// given rather than causing an exception.
  	if (runtimeOnly) {
  		//Map some known timezone IDs 
  		if (buildTimezone.equals("America/Argentina")) { //$NON-NLS-1$
  	  		// "America/Argentina" is widened to a full region/city ID here; every other
  	  		// runtime-only ID is returned unchanged.
  	  		return "America/Argentina/Buenos_Aires"; //$NON-NLS-1$
  	  	}
  		
  		return buildTimezone;
  	}
  	
  		
  	//Map the build time timezone ID to the runtime timezone ID
  	String runtimeTimezoneId = TimeZoneHelper.mapBuildTimeZoneToRuntimeTimeZone(buildTimezone);
  	// A null result from the helper means the ID has no runtime equivalent, which is reported by
  	// the exception below.
  	if (runtimeTimezoneId != null)
  		return runtimeTimezoneId;
  		
  	throw new DictionaryException();
  }


  /**
   * Only the "UseBrokerLocale" literal becomes null; any other value, including null itself, is
   * returned as given.
   */
  public static String mapFirstDayOfWeek(String buildFirstDayOfWeek) {
  	if ("UseBrokerLocale".equals(buildFirstDayOfWeek)) //$NON-NLS-1$
  		//The broker locale is represented by null
  		return null;
  	else
  		return buildFirstDayOfWeek;
  }


  /**
   * "leftJustify" gives 1 and "rightJustify" gives 2; anything else gives MRM_TDS_JUSTIFY_NONE
   * (0).
   */
  public static int mapTDSJustification(String TDSJustification) {

    if ("leftJustify".equals(TDSJustification)) //$NON-NLS-1$
      return MRM_TDS_JUSTIFY_LEFT;

    if ("rightJustify".equals(TDSJustification)) //$NON-NLS-1$
      return MRM_TDS_JUSTIFY_RIGHT;

    return MRM_TDS_JUSTIFY_NONE;

  }


  /**
   * Turns a padding-character setting into the text that the runtime stores. It handles null, the
   * SPACE and NUL literals, a quoted single character, a U+ code point, a 0x hex value and a plain
   * decimal value. The U+ and decimal forms use Integer.parseInt, so text that is not a number
   * throws NumberFormatException.
   */
  public static String mapTDSPaddingCharacter(String tdsPaddingCharacter) {

    //The NUL literal maps to the NUL character
    String mUnicodeNUL = "\0";

    String mUnicodeSPACE = " ";
    
    //If the paddingCharacter attribute is nil (missing) from the xml fragment
    //then return an empty string to signify no padding character
    if (tdsPaddingCharacter == null)
       return ""; //$NON-NLS-1$
    
    if ("SPACE".equals(tdsPaddingCharacter)) { //$NON-NLS-1$
      //The enum:paddingCharacter attribute contains SPACE literal
      //so override to space character
      return mUnicodeSPACE;
    }

    if ("NUL".equals(tdsPaddingCharacter)) { //$NON-NLS-1$
      //The enum:paddingCharacter attribute contains NUL literal
      //so override to NUL character
      return mUnicodeNUL;
    }

    // Only non-empty values reach the format parsing; an empty string skips it and reaches the
    // final return of "".
    if ((tdsPaddingCharacter!= null) && (tdsPaddingCharacter.length() > 0)) {
      String chars = tdsPaddingCharacter;
      //Accepted forms: a quoted single character ('A' or "B"),
      //a Unicode code point (U+xxxx), a hex value (0x..) or a decimal value
      if ((chars.length() == 3)&&(((chars.charAt(0)=='\'')&&(chars.charAt(2)=='\''))
                              ||(chars.charAt(0)=='"')&&(chars.charAt(2)=='"'))){

        // Quoted form, three characters with matching quotes at both ends, for example "'A'"
        // becomes "A"; mixed quotes such as an apostrophe and a double quote fall to the later
        // branches.
        char[] paddingCharCharArray = new char[1];
        paddingCharCharArray[0] = chars.charAt(1);
        chars = new String(paddingCharCharArray);

      } else if ((chars.startsWith("U+"))//$NON-NLS-1$
              ||(chars.startsWith("u+"))){//$NON-NLS-1$

        char[] paddingCharCharArray = new char[1];
        // The digits after U+ are read as hex, so "U+0041" gives 65 and the string "A"; the char
        // cast keeps only the low 16 bits.
        paddingCharCharArray[0] = (char)Integer.parseInt(chars.substring(2), 16);
        chars = new String(paddingCharCharArray);
      } else if ((!(chars.startsWith("0x"))//$NON-NLS-1$
              &&!(chars.startsWith("0X")))){//$NON-NLS-1$

        //Decimal value is converted to its hex representation
        int paddingChar = Integer.parseInt(chars, 10);
        // Decimal input is rewritten as lower-case hex, so "32" becomes "0x20" and "-1" becomes
        // "0xffffffff".
        chars = "0x"+Integer.toHexString(paddingChar);//$NON-NLS-1$

      }

      // Values that already start with 0x or 0X skip every branch and are returned unchanged,
      // without checking their digits.
      return chars;
    }

    return ""; //$NON-NLS-1$
  }


  /**
   * Six interpret literals map to 1 to 6; anything else gives MRM_INTERPRET_NONE (0).
   */
  public static int mapTDSInterpretElementValue(String tdsInterpretElement) {

    if ("EDIFACTServiceString".equals(tdsInterpretElement)) //$NON-NLS-1$
        return MRM_INTERPRET_EDIFACT_SERVICE_STRING;

    if ("X12ServiceString".equals(tdsInterpretElement)) //$NON-NLS-1$
        return MRM_INTERPRET_X12_SERVICE_STRING;

    if ("MessageKey".equals(tdsInterpretElement)) //$NON-NLS-1$
        return MRM_INTERPRET_MESSAGE_KEY;

    if ("EDIFACTSyntaxLevelIdentifier".equals(tdsInterpretElement)) //$NON-NLS-1$
        return MRM_INTERPRET_EDIFACT_SYNTAX_LEVEL_ID;

    if ("HL7FieldSeparator".equals(tdsInterpretElement)) //$NON-NLS-1$
        return MRM_INTERPRET_HL7_FIELD_SEPARATOR;

    if ("HL7ServiceString".equals(tdsInterpretElement)) //$NON-NLS-1$
        return MRM_INTERPRET_HL7_SERVICE_STRING;

    return MRM_INTERPRET_NONE;

  }


  /**
   * Nine separation literals map to 0 to 8; null or any other text gives MRM_NOT_APPLICABLE (-1).
   */
  public static int mapTDSDataElementSeparation(
    String tdsDataElementSeparation) {

    if ("TaggedDelimited".equals(tdsDataElementSeparation)) //$NON-NLS-1$
      return MRM_SEP_TAGGED_DELIMITED;

    if ("TaggedFixedLength".equals(tdsDataElementSeparation)) //$NON-NLS-1$
      return MRM_SEP_TAGGED_FIX_LEN;
      
    if ("AllElementsDelimited".equals(tdsDataElementSeparation)) //$NON-NLS-1$
      return MRM_SEP_ALL_ELEM_DELIM;

    if ("VariableLengthElementsDelimited".equals(tdsDataElementSeparation)) //$NON-NLS-1$
      return MRM_SEP_VAR_LEN_ELEM_DELIM;
    
    if ("FixedLength".equals(tdsDataElementSeparation)) //$NON-NLS-1$
      return MRM_SEP_FIXED_LEN;

    if ("FixedLengthAL3".equals(tdsDataElementSeparation)) //$NON-NLS-1$
      return MRM_SEP_FIXED_LEN_AL3;
      
    if ("Undefined".equals(tdsDataElementSeparation)) //$NON-NLS-1$
      return MRM_SEP_UNDEFINED;

    if ("TaggedEncodedLength".equals(tdsDataElementSeparation)) //$NON-NLS-1$
      return MRM_SEP_TAGGED_ENCODED_LEN;

    if ("UseDataPattern".equals(tdsDataElementSeparation)) //$NON-NLS-1$
      return MRM_SEP_USE_DATA_PATTERN;

    return MRM_NOT_APPLICABLE;

  }


  /**
   * "EndOfType" gives 1 and "Never" gives 0, so 0 here is a real choice; only unmatched input
   * gives -1.
   */
  public static int mapTDSSuppressAbsentElementDelimiters(
    String tdsAbsentElementDelimiters) {

    if ("EndOfType".equals(tdsAbsentElementDelimiters)) //$NON-NLS-1$
      return MRM_ENDOFTYPE;

    if ("Never".equals(tdsAbsentElementDelimiters)) //$NON-NLS-1$
      return MRM_NEVER;

    return MRM_NOT_APPLICABLE;

  }

/**
 * Convert a string that represents the desired parsed-form for a dateTime field (e.g. literally "date")
 * into a date/time mask value. 0 stands for the full date and time.
 */
public static int mapDateTimeTemplate(String template) {
  if (template==null){
    return 0;
  }
   // dateTime returns 0, the same value as null, so both mean the full date and time.
   if (template.equals("dateTime")){
     return 0;
   }
    if (template.equals("date")){
     // "date" gives 0x80 | 0x40 | 0x20 = 0xE0, which is 224.
     return MASK_CCYY | MASK_MM | MASK_DD;
   }
    if (template.equals("gDay")){
     return MASK_DD;
   }
    if (template.equals("time")){
      return MASK_hh | MASK_mm | MASK_ss | MASK_sss;
   }  
    if (template.equals("gYear")){
      return MASK_CCYY;
   }
    if (template.equals("gYearMonth")){
      // "gYearMonth" gives 0x80 | 0x40 = 0xC0, which is 192.
      return MASK_CCYY | MASK_MM;
   }
    if (template.equals("gMonth")){
      return MASK_MM;
   }
    if (template.equals("gMonthDay")){
      // "gMonthDay" gives 0x40 | 0x20 = 0x60, which is 96.
      return MASK_MM | MASK_DD;
   }
  
  
// Unrecognised templates also return 0, so a misspelt template is read as the full date and time,
// with no error.
return 0;
}

/**
 * Convert a string that represents the <b><code>derivation</code></b> style (e.g. literally "extension")
 * into an int representation of that derivation style. 
 */
public static int mapDerivationStyle(String derivationStyle) {
  // Null and every unlisted style both give MRM_DERIVATION_NONE (-1); the UNKNOWN (0) and BOTH (3)
  // codes are never produced here.
  if (derivationStyle== null){
    return MRM_DERIVATION_NONE;
  }
  
  if ("extension".equals(derivationStyle)){
    return MRM_DERIVATION_EXTENSION; 	
  }
	if ("restriction".equals(derivationStyle)){
	  return MRM_DERIVATION_RESTRICTION;	
	  }
   if ("list".equals(derivationStyle)){
     return MRM_DERIVATION_LIST;
    }
   if ("union".equals(derivationStyle)){
     return MRM_DERIVATION_UNION;
    }
   if ("atomic".equals(derivationStyle)){
     return MRM_DERIVATION_ATOMIC;
    }
    
	return MRM_DERIVATION_NONE;
}

/**
 * Convert the <b><code>abstract</code></b> flag
 * into an int representation of that 'abstract' style. 
 */
public static int mapAbstract(boolean abstractStyle) {
  // true gives MRM_ABSTRACT_TRUE (1) and false gives MRM_ABSTRACT_FALSE (0).
  if (abstractStyle==true){
    return MRM_ABSTRACT_TRUE; 	
  }

  return MRM_ABSTRACT_FALSE ;
}




/**
 * Convert a string that represents the <b><code>block</code></b> style (e.g. literally "extension")
 * into an int representation of that block style. 
 */
public static int mapBlock(String blockStyle) {
  if (blockStyle== null){
    return MRM_BLOCK_NONE;
  }

  // Substring tests build up the result, so "restriction extension" gives 1 + 2 = 3, "extension"
  // alone gives 2, and an empty string gives 0.
  int kind = 0;

  if (blockStyle.indexOf("restriction") != -1) {
    kind++;
  }

  if (blockStyle.indexOf("extension") != -1) {
    kind += 2;
  }

  // Any occurrence of "all" overrides the sum and forces 3, whatever else the value contains.
  if (blockStyle.indexOf("all") != -1) {
    kind = 3;
  }

  return kind;
}

/**
 * Convert an instance of MRInterpretValueAsKind to an int value.
 * 
 * @param elementValueAsKind instance of MRInterpretValueAsKind
 * @return the corresponding int value 
 */
public static int mapInterpretElementValue(MRInterpretValueAsKind elementValueAsKind) {
  // A null kind is treated the same as the NONE literal.
  if (elementValueAsKind == null){
    return MRM_IVA_NONE;
  }
  
  // Kinds are compared by reference identity against the literal instances; any other instance
  // reaches the final return and gives MRM_IVA_NONE.
  if (elementValueAsKind==MRInterpretValueAsKind.NONE_LITERAL){
    return MRM_IVA_NONE; 	
  }
  if (elementValueAsKind==MRInterpretValueAsKind.MESSAGE_IDENTITY_LITERAL){
    return MRM_IVA_MESSAGE_ID; 	
  }
  if (elementValueAsKind==MRInterpretValueAsKind.MESSAGE_SET_IDENTITY_LITERAL){
    return MRM_IVA_MESSAGE_SET_ID; 	
  }
  
return MRM_IVA_NONE;
}


//More enum maps for TDS

  public static int mapTDSByteOrder(String byteOrder) {

    // "BigEndian" gives 0 and "LittleEndian" gives 1; null or any other spelling gives -1.
    if ("BigEndian".equals(byteOrder)) //$NON-NLS-1$
        return MRM_TDS_BIG_ENDIAN;

    if ("LittleEndian".equals(byteOrder)) //$NON-NLS-1$
        return MRM_TDS_LITTLE_ENDIAN;
                
    return MRM_TDS_BYTE_ORDER_UNKNOWN;

  }
    
  public static int mapTDSFloatFormat(String floatFormat) {

    // "S390" gives 0, "IEEE" gives 1 and "ReverseIEEE" gives 2; unmatched input gives -1.
    if ("S390".equals(floatFormat)) //$NON-NLS-1$
        return MRM_TDS_S390;

    if ("IEEE".equals(floatFormat)) //$NON-NLS-1$
        return MRM_TDS_IEEE;

    if ("ReverseIEEE".equals(floatFormat)) //$NON-NLS-1$
        return MRM_TDS_REVERSE_IEEE;
                
    return MRM_TDS_FLOAT_FORMAT_UNKNOWN;

  }


  /**
   * Literals are matched exactly and in order; null or an unlisted value gives
   * MRM_TDS_SIGN_UNKNOWN (-1).
   */
  public static int mapTDSSignOrientation(String signOrientation) {

    // "none" gives MRM_TDS_SIGN_UNSIGNED (0), which is separate from the -1 used for unmatched
    // input.
    if ("none".equals(signOrientation)) //$NON-NLS-1$
        return MRM_TDS_SIGN_UNSIGNED;
    if ("leading".equals(signOrientation)) //$NON-NLS-1$
        return MRM_TDS_SIGN_LEADING;
    if ("trailing".equals(signOrientation)) //$NON-NLS-1$
        return MRM_TDS_SIGN_TRAILING;
    if ("leadingSeparate".equals(signOrientation)) //$NON-NLS-1$
        return MRM_TDS_SIGN_LEADING;
    if ("trailingSeparate".equals(signOrientation)) //$NON-NLS-1$
        return MRM_TDS_SIGN_TRAILING;
    if ("leadingOverpunched".equals(signOrientation)) //$NON-NLS-1$
        return MRM_TDS_SIGN_LEADING_OVERPUNCHED;
    if ("trailingOverpunched".equals(signOrientation)) //$NON-NLS-1$
        return MRM_TDS_SIGN_TRAILING_OVERPUNCHED;
    return MRM_TDS_SIGN_UNKNOWN;
  }
  
 
}
