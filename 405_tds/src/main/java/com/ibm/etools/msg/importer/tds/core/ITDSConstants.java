package com.ibm.etools.msg.importer.tds.core;

/**
 * Central table of the string constants the TDS importer compares against, so readers and writers
 * of the TDS model agree on spelling and case.
 */
public interface ITDSConstants
{
  final static String copyright =
    "Licensed Material - Property of Example IA7D (c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  // Define all the TDS constants in one place

  // Object kinds
  final static String MODEL = "Model"; //$NON-NLS-1$
  // Objects (stuff that goes on the stack)
  final static String ELEMENT = "Element"; //$NON-NLS-1$
  /**
   * Each object kind is a plain tag string compared with equals, so a change here must match the
   * spelling of the imported data.
   */
  final static String COMPLEX_TYPE = "ComplexType"; //$NON-NLS-1$
  final static String SIMPLE_TYPE = "SimpleType"; //$NON-NLS-1$
  final static String TYPE_MEMBER = "TypeMember"; //$NON-NLS-1$
  final static String MESSAGE = "Message"; //$NON-NLS-1$

  // These are the kinds displayed for operation reports
  final static String PRINT_ELEMENT = "Element"; //$NON-NLS-1$
  final static String PRINT_COMPLEX_TYPE = "Complex Type"; //$NON-NLS-1$
  final static String PRINT_TYPE_MEMBER = "Type Member"; //$NON-NLS-1$
  final static String PRINT_MESSAGE = "Message"; //$NON-NLS-1$

  // Property groups and properties
  final static String PROPERTY_GROUP = "TDSPropertyGroup"; //$NON-NLS-1$
  /**
   * These name the kinds of nodes inside a TDS object; PROPERTY_GROUP is the group read by the
   * wire format population step.
   */
  final static String PROPERTY = "Property"; //$NON-NLS-1$
  final static String CONSTRAINT_GROUP = "ConstraintGroup"; //$NON-NLS-1$
  final static String ENUM = "Enum"; //$NON-NLS-1$

  // Attributes
  final static String NAME = "name"; //$NON-NLS-1$
  /**
   * Attribute keys are case sensitive, so "maxOccurs" and "MaxOccurs" would be different keys.
   */
  final static String VALUE = "value"; //$NON-NLS-1$
  final static String DESCRIPTION = "description"; //$NON-NLS-1$
  final static String COMPOSITION = "composition"; //$NON-NLS-1$
  final static String CONTENT = "content"; //$NON-NLS-1$
  final static String MAX_OCCURS = "maxOccurs"; //$NON-NLS-1$
  final static String MIN_OCCURS = "minOccurs"; //$NON-NLS-1$
  final static String NILLABLE = "nillable"; //$NON-NLS-1$
  final static String GLOBAL = "global"; //$NON-NLS-1$
  /**
   * The constant is DEFAULT_VALUE, but the attribute key it holds is "default".
   */
  final static String DEFAULT_VALUE = "default"; //$NON-NLS-1$

  // Property labels that get turned into value types
  final static String ELEMENT_REF = "elementRef"; //$NON-NLS-1$
  /**
   * These labels name references and facets that are carried as typed values rather than plain
   * text.
   */
  final static String MESSAGE_REF = "messageRef"; //$NON-NLS-1$
  final static String COMPLEX_TYPE_REF = "complexTypeRef"; //$NON-NLS-1$
  final static String SIMPLE_TYPE_REF = "simpleTypeRef"; //$NON-NLS-1$
  final static String LENGTH = "length"; //$NON-NLS-1$
  final static String MIN_LENGTH = "minLength"; //$NON-NLS-1$
  final static String MAX_LENGTH = "maxLength"; //$NON-NLS-1$
  final static String MIN_INCLUSIVE = "minInclusive"; //$NON-NLS-1$
  final static String MAX_INCLUSIVE = "maxInclusive"; //$NON-NLS-1$
  final static String PATTERN = "pattern"; //$NON-NLS-1$
  final static String TOTAL_DIGITS = "totalDigits"; //$NON-NLS-1$
  final static String FRACTION_DIGITS = "fractionDigits"; //$NON-NLS-1$
  final static String MESSAGE_ALIAS = "messageAlias"; //$NON-NLS-1$
  final static String INTERPRET_VALUE_AS = "interpretValueAs"; //$NON-NLS-1$

  // Content model values
  final static String COMP_SEQUENCE = "sequence"; //$NON-NLS-1$
  /**
   * The three composition values match the XML Schema model group names.
   */
  final static String COMP_CHOICE = "choice"; //$NON-NLS-1$
  final static String COMP_ALL = "all"; //$NON-NLS-1$

  // The string literal the maxOccurs attr would set to mean unbounded
  final static String OCCURS_UNBOUNDED = "unbounded"; //$NON-NLS-1$

  // Integer literal value strings we care about
  final static String VALUE_MINUS_1 = "-1"; //$NON-NLS-1$
  final static String VALUE_0 = "0"; //$NON-NLS-1$
  final static String VALUE_1 = "1"; //$NON-NLS-1$
  final static String VALUE_2 = "2"; //$NON-NLS-1$
  final static String VALUE_3 = "3"; //$NON-NLS-1$
  final static String VALUE_4 = "4"; //$NON-NLS-1$
  final static String VALUE_5 = "5"; //$NON-NLS-1$
  final static String VALUE_6 = "6"; //$NON-NLS-1$
  final static String VALUE_7 = "7"; //$NON-NLS-1$
  final static String VALUE_8 = "8"; //$NON-NLS-1$
  final static String VALUE_9 = "9"; //$NON-NLS-1$
  final static String VALUE_10 = "10"; //$NON-NLS-1$
  final static String VALUE_11 = "11"; //$NON-NLS-1$
  final static String VALUE_12 = "12"; //$NON-NLS-1$
  /**
   * There is no constant between 12 and 16, so a value such as "13" has no constant here.
   */
  final static String VALUE_16 = "16"; //$NON-NLS-1$

  // Boolean literal value strings we care about
  final static String VALUE_TRUE = "true"; //$NON-NLS-1$
  /**
   * Both true/false and yes/no spellings are listed, so boolean text in either form can be
   * recognised.
   */
  final static String VALUE_FALSE = "false"; //$NON-NLS-1$
  final static String VALUE_YES = "yes"; //$NON-NLS-1$
  final static String VALUE_NO = "no"; //$NON-NLS-1$

  // String literal value strings we care about
  final static String VALUE_N = "N"; //$NON-NLS-1$
  /**
   * Single letter codes are compared exactly, so "n" will not match VALUE_N.
   */
  final static String VALUE_L = "L"; //$NON-NLS-1$
  final static String VALUE_R = "R"; //$NON-NLS-1$
  final static String VALUE_B = "B"; //$NON-NLS-1$
  final static String VALUE_I = "I"; //$NON-NLS-1$
  final static String VALUE_S = "S"; //$NON-NLS-1$
  final static String VALUE_E = "E"; //$NON-NLS-1$
  // Nil handling strings
  final static String VALUE_NULL_PAD_FILL = "NULLPadFill"; //$NON-NLS-1$
  /**
   * These three strings name the nil handling choices and must match the model values exactly.
   */
  final static String VALUE_NULL_LITERAL_VALUE = "NULLLiteralValue"; //$NON-NLS-1$
  final static String VALUE_NULL_LOGICAL_VALUE = "NULLLogicalValue"; //$NON-NLS-1$
  // TDSPropertyGroup
  final static String VALUE_UNKNOWN = "UNKNOWN"; //$NON-NLS-1$

  // TDSModelPropertyGroup
  // Type = ACORD AL3
  final static String VALUE_ACORD_AL3 = "ACORD AL3"; //$NON-NLS-1$
  // StringJustification	
  final static String VALUE_LEFT_JUSTIFY = "Left Justify"; //$NON-NLS-1$
  /**
   * Justification values contain a space and must be matched exactly, including case.
   */
  final static String VALUE_RIGHT_JUSTIFY = "Right Justify"; //$NON-NLS-1$

  // TDSElementPropertyGroup
  // TagSeparator || PartialTagDisposition || SignOrientation
  final static String VALUE_NOT_APPLICABLE = "Not Applicable"; //$NON-NLS-1$
  /**
   * "Not Applicable" and "None" are separate values and are not interchangeable.
   */
  final static String VALUE_NONE = "None"; //$NON-NLS-1$
  final static String VALUE_LEADING = "Leading"; //$NON-NLS-1$
  final static String VALUE_TRAILING = "Trailing"; //$NON-NLS-1$

  // TDSEnumDefnPropertyGroup
  final static String VALUE_MRM = "MRM"; //$NON-NLS-1$
  /**
   * This constant is the empty string, so a check against it only matches an empty format value.
   */
  final static String VALUE_DATETIME_FORMAT_TDS = ""; //$NON-NLS-1$

  // TDSMessageSetPropertyGroup
  final static String VALUE_TAGGED_DELIMITED = "Tagged Delimited"; //$NON-NLS-1$
  /**
   * Message set representation names contain spaces and must match the stored names exactly.
   */
  final static String VALUE_TAGGED_FIXED_LEN = "Tagged Fixed Length"; //$NON-NLS-1$
  final static String VALUE_TAGGED_ENCODED_LEN = "Tagged Encoded Length"; //$NON-NLS-1$
  final static String VALUE_FIXED_LEN = "Fixed Length"; //$NON-NLS-1$
  final static String VALUE_FIXED_LEN_AL3 = "Fixed Length AL3"; //$NON-NLS-1$
  // LocalEnvironment
  final static String VALUE_AED = "All Elements Delimited"; //$NON-NLS-1$
  /**
   * These strings are full phrases compared as whole values, not as abbreviations.
   */
  final static String VALUE_VLED = "Variable Length Elements Delimited"; //$NON-NLS-1$
  final static String VALUE_USE_DATA_PATTERN = "Use Data Pattern"; //$NON-NLS-1$
  final static String VALUE_EDIFACT_SERVICE_STRING = "EDIFACT Service String"; //$NON-NLS-1$
  final static String VALUE_X12_SERVICE_STRING = "X12 Service String"; //$NON-NLS-1$
  final static String VALUE_MESSAGE_KEY = "Message Key"; //$NON-NLS-1$
  final static String VALUE_EDIFACT_SYNTAX_LEVEL_ID = "EDIFACT Syntax Level Identifier"; //$NON-NLS-1$
  // Trim string literals
  final static String VALUE_NO_TRIM = "No Trim"; //$NON-NLS-1$
  /**
   * Trim options are a closed set of phrases that must match exactly, spaces included.
   */
  final static String VALUE_TRIM_BOTH = "Trim Both"; //$NON-NLS-1$
  final static String VALUE_LEADING_WHITE_SPACES = "Leading White Spaces"; //$NON-NLS-1$
  final static String VALUE_TRAILING_WHITE_SPACES = "Trailing White Spaces"; //$NON-NLS-1$
  final static String VALUE_TRIM_PADDING_CHARS = "Trim Padding Chars"; //$NON-NLS-1$

  // Property types we dream up for value settings
  final static String TYPE_STRING = "string"; //$NON-NLS-1$
  /**
   * Property type tags select which branch of populateWireFormat handles a property; a tag outside
   * this set is skipped there without any report.
   */
  final static String TYPE_INTEGER = "integer"; //$NON-NLS-1$
  final static String TYPE_BOOLEAN = "boolean"; //$NON-NLS-1$
  final static String TYPE_ENUM = "enum"; //$NON-NLS-1$
  /**
   * This holds the same text as ELEMENT_REF, so the same string serves as both a label and a type.
   */
  final static String TYPE_ELEMENT_REF = "elementRef"; //$NON-NLS-1$

  // Property labels
  // Message Set
  final static String LABEL_DATA_ELEMENT_SEPARATION = "DataElementSeparation"; //$NON-NLS-1$
  /**
   * Message set labels are used to build reflective setter names, so renaming one changes the
   * setter that is looked up.
   */
  final static String LABEL_GROUP_INDICATOR = "GroupIndicator"; //$NON-NLS-1$
  final static String LABEL_GROUP_TERMINATOR = "GroupTerminator"; //$NON-NLS-1$
  final static String LABEL_SUPPRESS_ABSENT_DELIMITERS = "SuppressAbsentElementDelimiters"; //$NON-NLS-1$
  final static String LABEL_OBSERVE_ELEMENT_LENGTH = "ObserveElementLength"; //$NON-NLS-1$
  final static String LABEL_TAG_DATA_SEPARATOR = "TagDataSeparator"; //$NON-NLS-1$
  final static String LABEL_TAG_LENGTH = "TagLength"; //$NON-NLS-1$
  final static String LABEL_LENGTH_OF_ENCODED_LENGTH = "LengthOfEncodedLength"; //$NON-NLS-1$
  final static String LABEL_EXTRA_CHARS_IN_ENCODED_LENGTH = "ExtraCharsInEncodedLength"; //$NON-NLS-1$
  final static String LABEL_REPEATING_ELEMENT_DELIMITER = "RepeatingElementDelimiter"; //$NON-NLS-1$
  final static String LABEL_DATA_PATTERN = "DataPattern"; //$NON-NLS-1$

  // Element
  final static String LABEL_RENDER = "Render"; //$NON-NLS-1$
  /**
   * Element labels are also turned into setter names; a label with no matching setter is reported
   * as error 1997.
   */
  final static String LABEL_PHYSICAL_TYPE = "PhysicalType"; //$NON-NLS-1$
  final static String LABEL_ENCODING_NULL = "EncodingNull"; //$NON-NLS-1$
  final static String LABEL_ENCODING_NULL_VALUE = "EncodingNullValue"; //$NON-NLS-1$
  final static String LABEL_LENGTH = "Length"; //$NON-NLS-1$
  final static String LABEL_LENGTH_UNITS = "LengthUnits"; //$NON-NLS-1$
  final static String LABEL_TAG = "Tag"; //$NON-NLS-1$
  final static String LABEL_SIGN_ORIENTATION = "SignOrientation"; //$NON-NLS-1$
  final static String LABEL_EXTERNAL_DECIMAL_SIGN = "ExternalDecimalSign"; //$NON-NLS-1$
  final static String LABEL_SIGN_EBCDIC_CUSTOM_OVERPUNCHED = "SignEBCDICCustomOverpunched"; //$NON-NLS-1$
  final static String LABEL_LENGTH_REFERENCE = "LengthReference"; //$NON-NLS-1$
  final static String LABEL_REPEAT_REFERENCE = "RepeatReference"; //$NON-NLS-1$
  final static String LABEL_REPEAT_REF = "RepeatRef"; //$NON-NLS-1$
  final static String LABEL_JUSTIFICATION = "Justification"; //$NON-NLS-1$
  final static String LABEL_DELIMITER = "Delimiter"; //$NON-NLS-1$
  final static String LABEL_VIRTUAL_DECIMAL_POINT = "VirtualDecimalPoint"; //$NON-NLS-1$
  /**
   * Precision interacts with VirtualDecimalPoint: when the decimal point is non-zero, precision is
   * unset after either property is applied.
   */
  final static String LABEL_PRECISION = "Precision"; //$NON-NLS-1$
  final static String LABEL_INTERPRET_ELEMENT_VALUE = "InterpretElementValue"; //$NON-NLS-1$
  final static String LABEL_PADDING_CHARACTER = "PaddingCharacter"; //$NON-NLS-1$
  final static String LABEL_POSITIVE_SIGN = "PositiveSign"; //$NON-NLS-1$
  final static String LABEL_NEGATIVE_SIGN = "NegativeSign"; //$NON-NLS-1$
  final static String LABEL_FORMAT = "Format"; //$NON-NLS-1$

}
