package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind;
import com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind;
import com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTrimStringKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MRTDS Message Set Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getMessagingStandard <em>Messaging Standard</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getGroupIndicator <em>Group Indicator</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getGroupTerminator <em>Group Terminator</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getTagDataSeparator <em>Tag Data Separator</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getContinuationChar_Deprecated <em>Continuation Char Deprecated</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getDecimalPoint <em>Decimal Point</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getEscapeCharacter <em>Escape Character</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getReservedChars <em>Reserved Chars</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#isCountBlanks_Deprecated <em>Count Blanks Deprecated</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getOutputCompressionTechnique <em>Output Compression Technique</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getInputCompressionTechnique <em>Input Compression Technique</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getDefaultCCSID <em>Default CCSID</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getMaxLineLength_Deprecated <em>Max Line Length Deprecated</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getBooleanTrueRepresentation <em>Boolean True Representation</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getBooleanFalseRepresentation <em>Boolean False Representation</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getBooleanNullRepresentation <em>Boolean Null Representation</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getTagLength <em>Tag Length</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getDelimiter <em>Delimiter</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getTrimFixLengthString <em>Trim Fix Length String</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getSuppressAbsentElementDelimiters <em>Suppress Absent Element Delimiters</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#isStrictNumericChecking <em>Strict Numeric Checking</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getPadCharForString <em>Pad Char For String</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getPadCharForExternalDecimal <em>Pad Char For External Decimal</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getPadCharForDatetime <em>Pad Char For Datetime</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#isDeriveDefaultLengthFromLogicalType <em>Derive Default Length From Logical Type</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getQuoteCharacter <em>Quote Character</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#isTruncateFixedLengthStrings <em>Truncate Fixed Length Strings</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getByteOrder <em>Byte Order</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getPackedDecimalByteOrder <em>Packed Decimal Byte Order</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getFloatFormat <em>Float Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getBooleanTrueValue <em>Boolean True Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getBooleanFalseValue <em>Boolean False Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getBooleanNullValue <em>Boolean Null Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#getPackedDecimalPositiveCode <em>Packed Decimal Positive Code</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSMessageSetRepImpl#isDeriveDefaultSignFromLogicalType <em>Derive Default Sign From Logical Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MRTDSMessageSetRepImpl extends MRMessageSetWireFormatRepImpl implements MRTDSMessageSetRep {
	/**
	 * The default value of the '{@link #getMessagingStandard() <em>Messaging Standard</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessagingStandard()
	 * @generated
	 * @ordered
	 */
	protected static final MRMessagingStandardKind MESSAGING_STANDARD_EDEFAULT = MRMessagingStandardKind.UNKNOWN_LITERAL;

	/**
	 * The cached value of the '{@link #getMessagingStandard() <em>Messaging Standard</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessagingStandard()
	 * @generated
	 * @ordered
	 */
	protected MRMessagingStandardKind messagingStandard = MESSAGING_STANDARD_EDEFAULT;

	/**
	 * This is true if the Messaging Standard attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean messagingStandardESet;

	/**
	 * The default value of the '{@link #getGroupIndicator() <em>Group Indicator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupIndicator()
	 * @generated
	 * @ordered
	 */
	protected static final String GROUP_INDICATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupIndicator() <em>Group Indicator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupIndicator()
	 * @generated
	 * @ordered
	 */
	protected String groupIndicator = GROUP_INDICATOR_EDEFAULT;

	/**
	 * This is true if the Group Indicator attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean groupIndicatorESet;

	/**
	 * The default value of the '{@link #getGroupTerminator() <em>Group Terminator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupTerminator()
	 * @generated
	 * @ordered
	 */
	protected static final String GROUP_TERMINATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupTerminator() <em>Group Terminator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupTerminator()
	 * @generated
	 * @ordered
	 */
	protected String groupTerminator = GROUP_TERMINATOR_EDEFAULT;

	/**
	 * This is true if the Group Terminator attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean groupTerminatorESet;

	/**
	 * The default value of the '{@link #getTagDataSeparator() <em>Tag Data Separator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTagDataSeparator()
	 * @generated
	 * @ordered
	 */
	protected static final String TAG_DATA_SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTagDataSeparator() <em>Tag Data Separator</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTagDataSeparator()
	 * @generated
	 * @ordered
	 */
	protected String tagDataSeparator = TAG_DATA_SEPARATOR_EDEFAULT;

	/**
	 * This is true if the Tag Data Separator attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean tagDataSeparatorESet;

	/**
	 * The default value of the '{@link #getContinuationChar_Deprecated() <em>Continuation Char Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContinuationChar_Deprecated()
	 * @generated
	 * @ordered
	 */
	protected static final String CONTINUATION_CHAR_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContinuationChar_Deprecated() <em>Continuation Char Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContinuationChar_Deprecated()
	 * @generated
	 * @ordered
	 */
	protected String continuationChar_Deprecated = CONTINUATION_CHAR_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getDecimalPoint() <em>Decimal Point</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDecimalPoint()
	 * @generated
	 * @ordered
	 */
	protected static final String DECIMAL_POINT_EDEFAULT = ".";

	/**
	 * The cached value of the '{@link #getDecimalPoint() <em>Decimal Point</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDecimalPoint()
	 * @generated
	 * @ordered
	 */
	protected String decimalPoint = DECIMAL_POINT_EDEFAULT;

	/**
	 * This is true if the Decimal Point attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean decimalPointESet;

	/**
	 * The default value of the '{@link #getEscapeCharacter() <em>Escape Character</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEscapeCharacter()
	 * @generated
	 * @ordered
	 */
	protected static final String ESCAPE_CHARACTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEscapeCharacter() <em>Escape Character</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEscapeCharacter()
	 * @generated
	 * @ordered
	 */
	protected String escapeCharacter = ESCAPE_CHARACTER_EDEFAULT;

	/**
	 * This is true if the Escape Character attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean escapeCharacterESet;

	/**
	 * The default value of the '{@link #getReservedChars() <em>Reserved Chars</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReservedChars()
	 * @generated
	 * @ordered
	 */
	protected static final String RESERVED_CHARS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReservedChars() <em>Reserved Chars</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReservedChars()
	 * @generated
	 * @ordered
	 */
	protected String reservedChars = RESERVED_CHARS_EDEFAULT;

	/**
	 * This is true if the Reserved Chars attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean reservedCharsESet;

	/**
	 * The default value of the '{@link #isCountBlanks_Deprecated() <em>Count Blanks Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCountBlanks_Deprecated()
	 * @generated
	 * @ordered
	 */
	protected static final boolean COUNT_BLANKS_DEPRECATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCountBlanks_Deprecated() <em>Count Blanks Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCountBlanks_Deprecated()
	 * @generated
	 * @ordered
	 */
	protected boolean countBlanks_Deprecated = COUNT_BLANKS_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputCompressionTechnique() <em>Output Compression Technique</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputCompressionTechnique()
	 * @generated
	 * @ordered
	 */
	protected static final MRCompressionTechniqueKind OUTPUT_COMPRESSION_TECHNIQUE_EDEFAULT = MRCompressionTechniqueKind.NONE_LITERAL;

	/**
	 * The cached value of the '{@link #getOutputCompressionTechnique() <em>Output Compression Technique</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputCompressionTechnique()
	 * @generated
	 * @ordered
	 */
	protected MRCompressionTechniqueKind outputCompressionTechnique = OUTPUT_COMPRESSION_TECHNIQUE_EDEFAULT;

	/**
	 * This is true if the Output Compression Technique attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean outputCompressionTechniqueESet;

	/**
	 * The default value of the '{@link #getInputCompressionTechnique() <em>Input Compression Technique</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputCompressionTechnique()
	 * @generated
	 * @ordered
	 */
	protected static final MRCompressionTechniqueKind INPUT_COMPRESSION_TECHNIQUE_EDEFAULT = MRCompressionTechniqueKind.NONE_LITERAL;

	/**
	 * The cached value of the '{@link #getInputCompressionTechnique() <em>Input Compression Technique</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputCompressionTechnique()
	 * @generated
	 * @ordered
	 */
	protected MRCompressionTechniqueKind inputCompressionTechnique = INPUT_COMPRESSION_TECHNIQUE_EDEFAULT;

	/**
	 * This is true if the Input Compression Technique attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean inputCompressionTechniqueESet;

	/**
	 * The default value of the '{@link #getDefaultCCSID() <em>Default CCSID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultCCSID()
	 * @generated
	 * @ordered
	 */
	protected static final Integer DEFAULT_CCSID_EDEFAULT = new Integer(367);

	/**
	 * The cached value of the '{@link #getDefaultCCSID() <em>Default CCSID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultCCSID()
	 * @generated
	 * @ordered
	 */
	protected Integer defaultCCSID = DEFAULT_CCSID_EDEFAULT;

	/**
	 * This is true if the Default CCSID attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean defaultCCSIDESet;

	/**
	 * The default value of the '{@link #getMaxLineLength_Deprecated() <em>Max Line Length Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxLineLength_Deprecated()
	 * @generated
	 * @ordered
	 */
	protected static final Integer MAX_LINE_LENGTH_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxLineLength_Deprecated() <em>Max Line Length Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxLineLength_Deprecated()
	 * @generated
	 * @ordered
	 */
	protected Integer maxLineLength_Deprecated = MAX_LINE_LENGTH_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getBooleanTrueRepresentation() <em>Boolean True Representation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanTrueRepresentation()
	 * @generated
	 * @ordered
	 */
	protected static final String BOOLEAN_TRUE_REPRESENTATION_EDEFAULT = "1";

	/**
	 * The cached value of the '{@link #getBooleanTrueRepresentation() <em>Boolean True Representation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanTrueRepresentation()
	 * @generated
	 * @ordered
	 */
	protected String booleanTrueRepresentation = BOOLEAN_TRUE_REPRESENTATION_EDEFAULT;

	/**
	 * This is true if the Boolean True Representation attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean booleanTrueRepresentationESet;

	/**
	 * The default value of the '{@link #getBooleanFalseRepresentation() <em>Boolean False Representation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanFalseRepresentation()
	 * @generated
	 * @ordered
	 */
	protected static final String BOOLEAN_FALSE_REPRESENTATION_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getBooleanFalseRepresentation() <em>Boolean False Representation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanFalseRepresentation()
	 * @generated
	 * @ordered
	 */
	protected String booleanFalseRepresentation = BOOLEAN_FALSE_REPRESENTATION_EDEFAULT;

	/**
	 * This is true if the Boolean False Representation attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean booleanFalseRepresentationESet;

	/**
	 * The default value of the '{@link #getBooleanNullRepresentation() <em>Boolean Null Representation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanNullRepresentation()
	 * @generated
	 * @ordered
	 */
	protected static final String BOOLEAN_NULL_REPRESENTATION_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getBooleanNullRepresentation() <em>Boolean Null Representation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanNullRepresentation()
	 * @generated
	 * @ordered
	 */
	protected String booleanNullRepresentation = BOOLEAN_NULL_REPRESENTATION_EDEFAULT;

	/**
	 * This is true if the Boolean Null Representation attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean booleanNullRepresentationESet;

	/**
	 * The default value of the '{@link #getTagLength() <em>Tag Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTagLength()
	 * @generated
	 * @ordered
	 */
	protected static final Integer TAG_LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTagLength() <em>Tag Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTagLength()
	 * @generated
	 * @ordered
	 */
	protected Integer tagLength = TAG_LENGTH_EDEFAULT;

	/**
	 * This is true if the Tag Length attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean tagLengthESet;

	/**
	 * The default value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelimiter()
	 * @generated
	 * @ordered
	 */
	protected static final String DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelimiter()
	 * @generated
	 * @ordered
	 */
	protected String delimiter = DELIMITER_EDEFAULT;

	/**
	 * This is true if the Delimiter attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean delimiterESet;

	/**
	 * The default value of the '{@link #getTrimFixLengthString() <em>Trim Fix Length String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTrimFixLengthString()
	 * @generated
	 * @ordered
	 */
	protected static final MRTrimStringKind TRIM_FIX_LENGTH_STRING_EDEFAULT = MRTrimStringKind.NO_TRIM_LITERAL;

	/**
	 * The cached value of the '{@link #getTrimFixLengthString() <em>Trim Fix Length String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTrimFixLengthString()
	 * @generated
	 * @ordered
	 */
	protected MRTrimStringKind trimFixLengthString = TRIM_FIX_LENGTH_STRING_EDEFAULT;

	/**
	 * This is true if the Trim Fix Length String attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean trimFixLengthStringESet;

	/**
	 * The default value of the '{@link #getSuppressAbsentElementDelimiters() <em>Suppress Absent Element Delimiters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSuppressAbsentElementDelimiters()
	 * @generated
	 * @ordered
	 */
	protected static final MRSuppressAbsentElementDelimitersKind SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT = MRSuppressAbsentElementDelimitersKind.END_OF_TYPE_LITERAL;

	/**
	 * The cached value of the '{@link #getSuppressAbsentElementDelimiters() <em>Suppress Absent Element Delimiters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSuppressAbsentElementDelimiters()
	 * @generated
	 * @ordered
	 */
	protected MRSuppressAbsentElementDelimitersKind suppressAbsentElementDelimiters = SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT;

	/**
	 * The default value of the '{@link #isStrictNumericChecking() <em>Strict Numeric Checking</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStrictNumericChecking()
	 * @generated
	 * @ordered
	 */
	protected static final boolean STRICT_NUMERIC_CHECKING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStrictNumericChecking() <em>Strict Numeric Checking</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStrictNumericChecking()
	 * @generated
	 * @ordered
	 */
	protected boolean strictNumericChecking = STRICT_NUMERIC_CHECKING_EDEFAULT;

	/**
	 * The default value of the '{@link #getPadCharForString() <em>Pad Char For String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPadCharForString()
	 * @generated
	 * @ordered
	 */
	protected static final String PAD_CHAR_FOR_STRING_EDEFAULT = " ";

	/**
	 * The cached value of the '{@link #getPadCharForString() <em>Pad Char For String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPadCharForString()
	 * @generated
	 * @ordered
	 */
	protected String padCharForString = PAD_CHAR_FOR_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #getPadCharForExternalDecimal() <em>Pad Char For External Decimal</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPadCharForExternalDecimal()
	 * @generated
	 * @ordered
	 */
	protected static final String PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getPadCharForExternalDecimal() <em>Pad Char For External Decimal</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPadCharForExternalDecimal()
	 * @generated
	 * @ordered
	 */
	protected String padCharForExternalDecimal = PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getPadCharForDatetime() <em>Pad Char For Datetime</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPadCharForDatetime()
	 * @generated
	 * @ordered
	 */
	protected static final String PAD_CHAR_FOR_DATETIME_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getPadCharForDatetime() <em>Pad Char For Datetime</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPadCharForDatetime()
	 * @generated
	 * @ordered
	 */
	protected String padCharForDatetime = PAD_CHAR_FOR_DATETIME_EDEFAULT;

	/**
	 * The default value of the '{@link #isDeriveDefaultLengthFromLogicalType() <em>Derive Default Length From Logical Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDeriveDefaultLengthFromLogicalType()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DERIVE_DEFAULT_LENGTH_FROM_LOGICAL_TYPE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDeriveDefaultLengthFromLogicalType() <em>Derive Default Length From Logical Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDeriveDefaultLengthFromLogicalType()
	 * @generated
	 * @ordered
	 */
	protected boolean deriveDefaultLengthFromLogicalType = DERIVE_DEFAULT_LENGTH_FROM_LOGICAL_TYPE_EDEFAULT;

	/**
	 * This is true if the Derive Default Length From Logical Type attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean deriveDefaultLengthFromLogicalTypeESet;

	/**
	 * The default value of the '{@link #getQuoteCharacter() <em>Quote Character</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getQuoteCharacter()
	 * @generated
	 * @ordered
	 */
	protected static final String QUOTE_CHARACTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQuoteCharacter() <em>Quote Character</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getQuoteCharacter()
	 * @generated
	 * @ordered
	 */
	protected String quoteCharacter = QUOTE_CHARACTER_EDEFAULT;

	/**
	 * The default value of the '{@link #isTruncateFixedLengthStrings() <em>Truncate Fixed Length Strings</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isTruncateFixedLengthStrings()
	 * @generated
	 * @ordered
	 */
	protected static final boolean TRUNCATE_FIXED_LENGTH_STRINGS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isTruncateFixedLengthStrings() <em>Truncate Fixed Length Strings</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isTruncateFixedLengthStrings()
	 * @generated
	 * @ordered
	 */
	protected boolean truncateFixedLengthStrings = TRUNCATE_FIXED_LENGTH_STRINGS_EDEFAULT;

	/**
	 * The default value of the '{@link #getByteOrder() <em>Byte Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getByteOrder()
	 * @generated
	 * @ordered
	 */
	protected static final MRCWFByteOrderKind BYTE_ORDER_EDEFAULT = MRCWFByteOrderKind.BIG_ENDIAN_LITERAL;

	/**
	 * The cached value of the '{@link #getByteOrder() <em>Byte Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getByteOrder()
	 * @generated
	 * @ordered
	 */
	protected MRCWFByteOrderKind byteOrder = BYTE_ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getPackedDecimalByteOrder() <em>Packed Decimal Byte Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPackedDecimalByteOrder()
	 * @generated
	 * @ordered
	 */
	protected static final MRCWFByteOrderKind PACKED_DECIMAL_BYTE_ORDER_EDEFAULT = MRCWFByteOrderKind.BIG_ENDIAN_LITERAL;

	/**
	 * The cached value of the '{@link #getPackedDecimalByteOrder() <em>Packed Decimal Byte Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPackedDecimalByteOrder()
	 * @generated
	 * @ordered
	 */
	protected MRCWFByteOrderKind packedDecimalByteOrder = PACKED_DECIMAL_BYTE_ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getFloatFormat() <em>Float Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFloatFormat()
	 * @generated
	 * @ordered
	 */
	protected static final MRCWFFloatFormatKind FLOAT_FORMAT_EDEFAULT = MRCWFFloatFormatKind.S390_LITERAL;

	/**
	 * The cached value of the '{@link #getFloatFormat() <em>Float Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFloatFormat()
	 * @generated
	 * @ordered
	 */
	protected MRCWFFloatFormatKind floatFormat = FLOAT_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getBooleanTrueValue() <em>Boolean True Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanTrueValue()
	 * @generated
	 * @ordered
	 */
	protected static final String BOOLEAN_TRUE_VALUE_EDEFAULT = "00000001";

	/**
	 * The cached value of the '{@link #getBooleanTrueValue() <em>Boolean True Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanTrueValue()
	 * @generated
	 * @ordered
	 */
	protected String booleanTrueValue = BOOLEAN_TRUE_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBooleanFalseValue() <em>Boolean False Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanFalseValue()
	 * @generated
	 * @ordered
	 */
	protected static final String BOOLEAN_FALSE_VALUE_EDEFAULT = "00000000";

	/**
	 * The cached value of the '{@link #getBooleanFalseValue() <em>Boolean False Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanFalseValue()
	 * @generated
	 * @ordered
	 */
	protected String booleanFalseValue = BOOLEAN_FALSE_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBooleanNullValue() <em>Boolean Null Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanNullValue()
	 * @generated
	 * @ordered
	 */
	protected static final String BOOLEAN_NULL_VALUE_EDEFAULT = "00000000";

	/**
	 * The cached value of the '{@link #getBooleanNullValue() <em>Boolean Null Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBooleanNullValue()
	 * @generated
	 * @ordered
	 */
	protected String booleanNullValue = BOOLEAN_NULL_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPackedDecimalPositiveCode() <em>Packed Decimal Positive Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPackedDecimalPositiveCode()
	 * @generated
	 * @ordered
	 */
	protected static final String PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT = "C";

	/**
	 * The cached value of the '{@link #getPackedDecimalPositiveCode() <em>Packed Decimal Positive Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPackedDecimalPositiveCode()
	 * @generated
	 * @ordered
	 */
	protected String packedDecimalPositiveCode = PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isDeriveDefaultSignFromLogicalType() <em>Derive Default Sign From Logical Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDeriveDefaultSignFromLogicalType()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DERIVE_DEFAULT_SIGN_FROM_LOGICAL_TYPE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDeriveDefaultSignFromLogicalType() <em>Derive Default Sign From Logical Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDeriveDefaultSignFromLogicalType()
	 * @generated
	 * @ordered
	 */
	protected boolean deriveDefaultSignFromLogicalType = DERIVE_DEFAULT_SIGN_FROM_LOGICAL_TYPE_EDEFAULT;

	/**
	 * This is true if the Derive Default Sign From Logical Type attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean deriveDefaultSignFromLogicalTypeESet;

	protected MRTDSMessageSetRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRTDS_MESSAGE_SET_REP;
	}

	@Override
	public MRMessagingStandardKind getMessagingStandard() {
		return messagingStandard;
	}

	@Override
	public void setMessagingStandard(MRMessagingStandardKind newMessagingStandard) {
		MRMessagingStandardKind oldMessagingStandard = messagingStandard;
		messagingStandard = newMessagingStandard == null ? MESSAGING_STANDARD_EDEFAULT : newMessagingStandard;
		boolean oldMessagingStandardESet = messagingStandardESet;
		messagingStandardESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldMessagingStandard, messagingStandard, !oldMessagingStandardESet));
		}
	}

	@Override
	public void unsetMessagingStandard() {
		MRMessagingStandardKind oldMessagingStandard = messagingStandard;
		boolean oldMessagingStandardESet = messagingStandardESet;
		messagingStandard = MESSAGING_STANDARD_EDEFAULT;
		messagingStandardESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 21, oldMessagingStandard, MESSAGING_STANDARD_EDEFAULT, oldMessagingStandardESet));
		}
	}

	@Override
	public boolean isSetMessagingStandard() {
		return messagingStandardESet;
	}

	@Override
	public String getGroupIndicator() {
		return groupIndicator;
	}

	@Override
	public void setGroupIndicator(String newGroupIndicator) {
		String oldGroupIndicator = groupIndicator;
		groupIndicator = newGroupIndicator;
		boolean oldGroupIndicatorESet = groupIndicatorESet;
		groupIndicatorESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldGroupIndicator, groupIndicator, !oldGroupIndicatorESet));
		}
	}

	@Override
	public void unsetGroupIndicator() {
		String oldGroupIndicator = groupIndicator;
		boolean oldGroupIndicatorESet = groupIndicatorESet;
		groupIndicator = GROUP_INDICATOR_EDEFAULT;
		groupIndicatorESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 22, oldGroupIndicator, GROUP_INDICATOR_EDEFAULT, oldGroupIndicatorESet));
		}
	}

	@Override
	public boolean isSetGroupIndicator() {
		return groupIndicatorESet;
	}

	@Override
	public String getGroupTerminator() {
		return groupTerminator;
	}

	@Override
	public void setGroupTerminator(String newGroupTerminator) {
		String oldGroupTerminator = groupTerminator;
		groupTerminator = newGroupTerminator;
		boolean oldGroupTerminatorESet = groupTerminatorESet;
		groupTerminatorESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldGroupTerminator, groupTerminator, !oldGroupTerminatorESet));
		}
	}

	@Override
	public void unsetGroupTerminator() {
		String oldGroupTerminator = groupTerminator;
		boolean oldGroupTerminatorESet = groupTerminatorESet;
		groupTerminator = GROUP_TERMINATOR_EDEFAULT;
		groupTerminatorESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 23, oldGroupTerminator, GROUP_TERMINATOR_EDEFAULT, oldGroupTerminatorESet));
		}
	}

	@Override
	public boolean isSetGroupTerminator() {
		return groupTerminatorESet;
	}

	@Override
	public String getTagDataSeparator() {
		return tagDataSeparator;
	}

	@Override
	public void setTagDataSeparator(String newTagDataSeparator) {
		String oldTagDataSeparator = tagDataSeparator;
		tagDataSeparator = newTagDataSeparator;
		boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
		tagDataSeparatorESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldTagDataSeparator, tagDataSeparator, !oldTagDataSeparatorESet));
		}
	}

	@Override
	public void unsetTagDataSeparator() {
		String oldTagDataSeparator = tagDataSeparator;
		boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
		tagDataSeparator = TAG_DATA_SEPARATOR_EDEFAULT;
		tagDataSeparatorESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 24, oldTagDataSeparator, TAG_DATA_SEPARATOR_EDEFAULT, oldTagDataSeparatorESet));
		}
	}

	@Override
	public boolean isSetTagDataSeparator() {
		return tagDataSeparatorESet;
	}

	@Override
	public String getContinuationChar_Deprecated() {
		return continuationChar_Deprecated;
	}

	@Override
	public void setContinuationChar_Deprecated(String newContinuationChar_Deprecated) {
		String oldContinuationChar_Deprecated = continuationChar_Deprecated;
		continuationChar_Deprecated = newContinuationChar_Deprecated;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldContinuationChar_Deprecated, continuationChar_Deprecated));
		}
	}

	@Override
	public String getDecimalPoint() {
		return decimalPoint;
	}

	@Override
	public void setDecimalPoint(String newDecimalPoint) {
		String oldDecimalPoint = decimalPoint;
		decimalPoint = newDecimalPoint;
		boolean oldDecimalPointESet = decimalPointESet;
		decimalPointESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldDecimalPoint, decimalPoint, !oldDecimalPointESet));
		}
	}

	@Override
	public void unsetDecimalPoint() {
		String oldDecimalPoint = decimalPoint;
		boolean oldDecimalPointESet = decimalPointESet;
		decimalPoint = DECIMAL_POINT_EDEFAULT;
		decimalPointESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 26, oldDecimalPoint, DECIMAL_POINT_EDEFAULT, oldDecimalPointESet));
		}
	}

	@Override
	public boolean isSetDecimalPoint() {
		return decimalPointESet;
	}

	@Override
	public String getEscapeCharacter() {
		return escapeCharacter;
	}

	@Override
	public void setEscapeCharacter(String newEscapeCharacter) {
		String oldEscapeCharacter = escapeCharacter;
		escapeCharacter = newEscapeCharacter;
		boolean oldEscapeCharacterESet = escapeCharacterESet;
		escapeCharacterESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldEscapeCharacter, escapeCharacter, !oldEscapeCharacterESet));
		}
	}

	@Override
	public void unsetEscapeCharacter() {
		String oldEscapeCharacter = escapeCharacter;
		boolean oldEscapeCharacterESet = escapeCharacterESet;
		escapeCharacter = ESCAPE_CHARACTER_EDEFAULT;
		escapeCharacterESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 27, oldEscapeCharacter, ESCAPE_CHARACTER_EDEFAULT, oldEscapeCharacterESet));
		}
	}

	@Override
	public boolean isSetEscapeCharacter() {
		return escapeCharacterESet;
	}

	@Override
	public String getReservedChars() {
		return reservedChars;
	}

	@Override
	public void setReservedChars(String newReservedChars) {
		String oldReservedChars = reservedChars;
		reservedChars = newReservedChars;
		boolean oldReservedCharsESet = reservedCharsESet;
		reservedCharsESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldReservedChars, reservedChars, !oldReservedCharsESet));
		}
	}

	@Override
	public void unsetReservedChars() {
		String oldReservedChars = reservedChars;
		boolean oldReservedCharsESet = reservedCharsESet;
		reservedChars = RESERVED_CHARS_EDEFAULT;
		reservedCharsESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 28, oldReservedChars, RESERVED_CHARS_EDEFAULT, oldReservedCharsESet));
		}
	}

	@Override
	public boolean isSetReservedChars() {
		return reservedCharsESet;
	}

	@Override
	public boolean isCountBlanks_Deprecated() {
		return countBlanks_Deprecated;
	}

	@Override
	public void setCountBlanks_Deprecated(boolean newCountBlanks_Deprecated) {
		boolean oldCountBlanks_Deprecated = countBlanks_Deprecated;
		countBlanks_Deprecated = newCountBlanks_Deprecated;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldCountBlanks_Deprecated, countBlanks_Deprecated));
		}
	}

	@Override
	public MRCompressionTechniqueKind getOutputCompressionTechnique() {
		return outputCompressionTechnique;
	}

	@Override
	public void setOutputCompressionTechnique(MRCompressionTechniqueKind newOutputCompressionTechnique) {
		MRCompressionTechniqueKind oldOutputCompressionTechnique = outputCompressionTechnique;
		outputCompressionTechnique = newOutputCompressionTechnique == null ? OUTPUT_COMPRESSION_TECHNIQUE_EDEFAULT : newOutputCompressionTechnique;
		boolean oldOutputCompressionTechniqueESet = outputCompressionTechniqueESet;
		outputCompressionTechniqueESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldOutputCompressionTechnique, outputCompressionTechnique, !oldOutputCompressionTechniqueESet));
		}
	}

	@Override
	public void unsetOutputCompressionTechnique() {
		MRCompressionTechniqueKind oldOutputCompressionTechnique = outputCompressionTechnique;
		boolean oldOutputCompressionTechniqueESet = outputCompressionTechniqueESet;
		outputCompressionTechnique = OUTPUT_COMPRESSION_TECHNIQUE_EDEFAULT;
		outputCompressionTechniqueESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 30, oldOutputCompressionTechnique, OUTPUT_COMPRESSION_TECHNIQUE_EDEFAULT, oldOutputCompressionTechniqueESet));
		}
	}

	@Override
	public boolean isSetOutputCompressionTechnique() {
		return outputCompressionTechniqueESet;
	}

	@Override
	public MRCompressionTechniqueKind getInputCompressionTechnique() {
		return inputCompressionTechnique;
	}

	@Override
	public void setInputCompressionTechnique(MRCompressionTechniqueKind newInputCompressionTechnique) {
		MRCompressionTechniqueKind oldInputCompressionTechnique = inputCompressionTechnique;
		inputCompressionTechnique = newInputCompressionTechnique == null ? INPUT_COMPRESSION_TECHNIQUE_EDEFAULT : newInputCompressionTechnique;
		boolean oldInputCompressionTechniqueESet = inputCompressionTechniqueESet;
		inputCompressionTechniqueESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldInputCompressionTechnique, inputCompressionTechnique, !oldInputCompressionTechniqueESet));
		}
	}

	@Override
	public void unsetInputCompressionTechnique() {
		MRCompressionTechniqueKind oldInputCompressionTechnique = inputCompressionTechnique;
		boolean oldInputCompressionTechniqueESet = inputCompressionTechniqueESet;
		inputCompressionTechnique = INPUT_COMPRESSION_TECHNIQUE_EDEFAULT;
		inputCompressionTechniqueESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 31, oldInputCompressionTechnique, INPUT_COMPRESSION_TECHNIQUE_EDEFAULT, oldInputCompressionTechniqueESet));
		}
	}

	@Override
	public boolean isSetInputCompressionTechnique() {
		return inputCompressionTechniqueESet;
	}

	@Override
	public Integer getDefaultCCSID() {
		return defaultCCSID;
	}

	@Override
	public void setDefaultCCSID(Integer newDefaultCCSID) {
		Integer oldDefaultCCSID = defaultCCSID;
		defaultCCSID = newDefaultCCSID;
		boolean oldDefaultCCSIDESet = defaultCCSIDESet;
		defaultCCSIDESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldDefaultCCSID, defaultCCSID, !oldDefaultCCSIDESet));
		}
	}

	@Override
	public void unsetDefaultCCSID() {
		Integer oldDefaultCCSID = defaultCCSID;
		boolean oldDefaultCCSIDESet = defaultCCSIDESet;
		defaultCCSID = DEFAULT_CCSID_EDEFAULT;
		defaultCCSIDESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 32, oldDefaultCCSID, DEFAULT_CCSID_EDEFAULT, oldDefaultCCSIDESet));
		}
	}

	@Override
	public boolean isSetDefaultCCSID() {
		return defaultCCSIDESet;
	}

	@Override
	public Integer getMaxLineLength_Deprecated() {
		return maxLineLength_Deprecated;
	}

	@Override
	public void setMaxLineLength_Deprecated(Integer newMaxLineLength_Deprecated) {
		Integer oldMaxLineLength_Deprecated = maxLineLength_Deprecated;
		maxLineLength_Deprecated = newMaxLineLength_Deprecated;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldMaxLineLength_Deprecated, maxLineLength_Deprecated));
		}
	}

	@Override
	public String getBooleanTrueRepresentation() {
		return booleanTrueRepresentation;
	}

	@Override
	public void setBooleanTrueRepresentation(String newBooleanTrueRepresentation) {
		String oldBooleanTrueRepresentation = booleanTrueRepresentation;
		booleanTrueRepresentation = newBooleanTrueRepresentation;
		boolean oldBooleanTrueRepresentationESet = booleanTrueRepresentationESet;
		booleanTrueRepresentationESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldBooleanTrueRepresentation, booleanTrueRepresentation, !oldBooleanTrueRepresentationESet));
		}
	}

	@Override
	public void unsetBooleanTrueRepresentation() {
		String oldBooleanTrueRepresentation = booleanTrueRepresentation;
		boolean oldBooleanTrueRepresentationESet = booleanTrueRepresentationESet;
		booleanTrueRepresentation = BOOLEAN_TRUE_REPRESENTATION_EDEFAULT;
		booleanTrueRepresentationESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 34, oldBooleanTrueRepresentation, BOOLEAN_TRUE_REPRESENTATION_EDEFAULT, oldBooleanTrueRepresentationESet));
		}
	}

	@Override
	public boolean isSetBooleanTrueRepresentation() {
		return booleanTrueRepresentationESet;
	}

	@Override
	public String getBooleanFalseRepresentation() {
		return booleanFalseRepresentation;
	}

	@Override
	public void setBooleanFalseRepresentation(String newBooleanFalseRepresentation) {
		String oldBooleanFalseRepresentation = booleanFalseRepresentation;
		booleanFalseRepresentation = newBooleanFalseRepresentation;
		boolean oldBooleanFalseRepresentationESet = booleanFalseRepresentationESet;
		booleanFalseRepresentationESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldBooleanFalseRepresentation, booleanFalseRepresentation, !oldBooleanFalseRepresentationESet));
		}
	}

	@Override
	public void unsetBooleanFalseRepresentation() {
		String oldBooleanFalseRepresentation = booleanFalseRepresentation;
		boolean oldBooleanFalseRepresentationESet = booleanFalseRepresentationESet;
		booleanFalseRepresentation = BOOLEAN_FALSE_REPRESENTATION_EDEFAULT;
		booleanFalseRepresentationESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 35, oldBooleanFalseRepresentation, BOOLEAN_FALSE_REPRESENTATION_EDEFAULT, oldBooleanFalseRepresentationESet));
		}
	}

	@Override
	public boolean isSetBooleanFalseRepresentation() {
		return booleanFalseRepresentationESet;
	}

	@Override
	public String getBooleanNullRepresentation() {
		return booleanNullRepresentation;
	}

	@Override
	public void setBooleanNullRepresentation(String newBooleanNullRepresentation) {
		String oldBooleanNullRepresentation = booleanNullRepresentation;
		booleanNullRepresentation = newBooleanNullRepresentation;
		boolean oldBooleanNullRepresentationESet = booleanNullRepresentationESet;
		booleanNullRepresentationESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldBooleanNullRepresentation, booleanNullRepresentation, !oldBooleanNullRepresentationESet));
		}
	}

	@Override
	public void unsetBooleanNullRepresentation() {
		String oldBooleanNullRepresentation = booleanNullRepresentation;
		boolean oldBooleanNullRepresentationESet = booleanNullRepresentationESet;
		booleanNullRepresentation = BOOLEAN_NULL_REPRESENTATION_EDEFAULT;
		booleanNullRepresentationESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 36, oldBooleanNullRepresentation, BOOLEAN_NULL_REPRESENTATION_EDEFAULT, oldBooleanNullRepresentationESet));
		}
	}

	@Override
	public boolean isSetBooleanNullRepresentation() {
		return booleanNullRepresentationESet;
	}

	@Override
	public Integer getTagLength() {
		return tagLength;
	}

	@Override
	public void setTagLength(Integer newTagLength) {
		Integer oldTagLength = tagLength;
		tagLength = newTagLength;
		boolean oldTagLengthESet = tagLengthESet;
		tagLengthESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldTagLength, tagLength, !oldTagLengthESet));
		}
	}

	@Override
	public void unsetTagLength() {
		Integer oldTagLength = tagLength;
		boolean oldTagLengthESet = tagLengthESet;
		tagLength = TAG_LENGTH_EDEFAULT;
		tagLengthESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 37, oldTagLength, TAG_LENGTH_EDEFAULT, oldTagLengthESet));
		}
	}

	@Override
	public boolean isSetTagLength() {
		return tagLengthESet;
	}

	@Override
	public String getDelimiter() {
		return delimiter;
	}

	@Override
	public void setDelimiter(String newDelimiter) {
		String oldDelimiter = delimiter;
		delimiter = newDelimiter;
		boolean oldDelimiterESet = delimiterESet;
		delimiterESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldDelimiter, delimiter, !oldDelimiterESet));
		}
	}

	@Override
	public void unsetDelimiter() {
		String oldDelimiter = delimiter;
		boolean oldDelimiterESet = delimiterESet;
		delimiter = DELIMITER_EDEFAULT;
		delimiterESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 38, oldDelimiter, DELIMITER_EDEFAULT, oldDelimiterESet));
		}
	}

	@Override
	public boolean isSetDelimiter() {
		return delimiterESet;
	}

	@Override
	public MRTrimStringKind getTrimFixLengthString() {
		return trimFixLengthString;
	}

	@Override
	public void setTrimFixLengthString(MRTrimStringKind newTrimFixLengthString) {
		MRTrimStringKind oldTrimFixLengthString = trimFixLengthString;
		trimFixLengthString = newTrimFixLengthString == null ? TRIM_FIX_LENGTH_STRING_EDEFAULT : newTrimFixLengthString;
		boolean oldTrimFixLengthStringESet = trimFixLengthStringESet;
		trimFixLengthStringESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldTrimFixLengthString, trimFixLengthString, !oldTrimFixLengthStringESet));
		}
	}

	@Override
	public void unsetTrimFixLengthString() {
		MRTrimStringKind oldTrimFixLengthString = trimFixLengthString;
		boolean oldTrimFixLengthStringESet = trimFixLengthStringESet;
		trimFixLengthString = TRIM_FIX_LENGTH_STRING_EDEFAULT;
		trimFixLengthStringESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 39, oldTrimFixLengthString, TRIM_FIX_LENGTH_STRING_EDEFAULT, oldTrimFixLengthStringESet));
		}
	}

	@Override
	public boolean isSetTrimFixLengthString() {
		return trimFixLengthStringESet;
	}

	@Override
	public MRSuppressAbsentElementDelimitersKind getSuppressAbsentElementDelimiters() {
		return suppressAbsentElementDelimiters;
	}

	@Override
	public void setSuppressAbsentElementDelimiters(MRSuppressAbsentElementDelimitersKind newSuppressAbsentElementDelimiters) {
		MRSuppressAbsentElementDelimitersKind oldSuppressAbsentElementDelimiters = suppressAbsentElementDelimiters;
		suppressAbsentElementDelimiters = newSuppressAbsentElementDelimiters == null ? SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT : newSuppressAbsentElementDelimiters;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldSuppressAbsentElementDelimiters, suppressAbsentElementDelimiters));
		}
	}

	@Override
	public boolean isStrictNumericChecking() {
		return strictNumericChecking;
	}

	@Override
	public void setStrictNumericChecking(boolean newStrictNumericChecking) {
		boolean oldStrictNumericChecking = strictNumericChecking;
		strictNumericChecking = newStrictNumericChecking;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldStrictNumericChecking, strictNumericChecking));
		}
	}

	@Override
	public String getPadCharForString() {
		return padCharForString;
	}

	@Override
	public void setPadCharForString(String newPadCharForString) {
		String oldPadCharForString = padCharForString;
		padCharForString = newPadCharForString;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldPadCharForString, padCharForString));
		}
	}

	@Override
	public String getPadCharForExternalDecimal() {
		return padCharForExternalDecimal;
	}

	@Override
	public void setPadCharForExternalDecimal(String newPadCharForExternalDecimal) {
		String oldPadCharForExternalDecimal = padCharForExternalDecimal;
		padCharForExternalDecimal = newPadCharForExternalDecimal;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldPadCharForExternalDecimal, padCharForExternalDecimal));
		}
	}

	@Override
	public String getPadCharForDatetime() {
		return padCharForDatetime;
	}

	@Override
	public void setPadCharForDatetime(String newPadCharForDatetime) {
		String oldPadCharForDatetime = padCharForDatetime;
		padCharForDatetime = newPadCharForDatetime;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldPadCharForDatetime, padCharForDatetime));
		}
	}

	@Override
	public boolean isDeriveDefaultLengthFromLogicalType() {
		return deriveDefaultLengthFromLogicalType;
	}

	@Override
	public void setDeriveDefaultLengthFromLogicalType(boolean newDeriveDefaultLengthFromLogicalType) {
		boolean oldDeriveDefaultLengthFromLogicalType = deriveDefaultLengthFromLogicalType;
		deriveDefaultLengthFromLogicalType = newDeriveDefaultLengthFromLogicalType;
		boolean oldDeriveDefaultLengthFromLogicalTypeESet = deriveDefaultLengthFromLogicalTypeESet;
		deriveDefaultLengthFromLogicalTypeESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldDeriveDefaultLengthFromLogicalType, deriveDefaultLengthFromLogicalType, !oldDeriveDefaultLengthFromLogicalTypeESet));
		}
	}

	@Override
	public void unsetDeriveDefaultLengthFromLogicalType() {
		boolean oldDeriveDefaultLengthFromLogicalType = deriveDefaultLengthFromLogicalType;
		boolean oldDeriveDefaultLengthFromLogicalTypeESet = deriveDefaultLengthFromLogicalTypeESet;
		deriveDefaultLengthFromLogicalType = DERIVE_DEFAULT_LENGTH_FROM_LOGICAL_TYPE_EDEFAULT;
		deriveDefaultLengthFromLogicalTypeESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 45, oldDeriveDefaultLengthFromLogicalType, DERIVE_DEFAULT_LENGTH_FROM_LOGICAL_TYPE_EDEFAULT, oldDeriveDefaultLengthFromLogicalTypeESet));
		}
	}

	@Override
	public boolean isSetDeriveDefaultLengthFromLogicalType() {
		return deriveDefaultLengthFromLogicalTypeESet;
	}

	@Override
	public String getQuoteCharacter() {
		return quoteCharacter;
	}

	@Override
	public void setQuoteCharacter(String newQuoteCharacter) {
		String oldQuoteCharacter = quoteCharacter;
		quoteCharacter = newQuoteCharacter;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldQuoteCharacter, quoteCharacter));
		}
	}

	@Override
	public boolean isTruncateFixedLengthStrings() {
		return truncateFixedLengthStrings;
	}

	@Override
	public void setTruncateFixedLengthStrings(boolean newTruncateFixedLengthStrings) {
		boolean oldTruncateFixedLengthStrings = truncateFixedLengthStrings;
		truncateFixedLengthStrings = newTruncateFixedLengthStrings;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldTruncateFixedLengthStrings, truncateFixedLengthStrings));
		}
	}

	@Override
	public MRCWFByteOrderKind getByteOrder() {
		return byteOrder;
	}

	@Override
	public void setByteOrder(MRCWFByteOrderKind newByteOrder) {
		MRCWFByteOrderKind oldByteOrder = byteOrder;
		byteOrder = newByteOrder == null ? BYTE_ORDER_EDEFAULT : newByteOrder;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 48, oldByteOrder, byteOrder));
		}
	}

	@Override
	public MRCWFByteOrderKind getPackedDecimalByteOrder() {
		return packedDecimalByteOrder;
	}

	@Override
	public void setPackedDecimalByteOrder(MRCWFByteOrderKind newPackedDecimalByteOrder) {
		MRCWFByteOrderKind oldPackedDecimalByteOrder = packedDecimalByteOrder;
		packedDecimalByteOrder = newPackedDecimalByteOrder == null ? PACKED_DECIMAL_BYTE_ORDER_EDEFAULT : newPackedDecimalByteOrder;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 49, oldPackedDecimalByteOrder, packedDecimalByteOrder));
		}
	}

	@Override
	public MRCWFFloatFormatKind getFloatFormat() {
		return floatFormat;
	}

	@Override
	public void setFloatFormat(MRCWFFloatFormatKind newFloatFormat) {
		MRCWFFloatFormatKind oldFloatFormat = floatFormat;
		floatFormat = newFloatFormat == null ? FLOAT_FORMAT_EDEFAULT : newFloatFormat;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 50, oldFloatFormat, floatFormat));
		}
	}

	@Override
	public String getBooleanTrueValue() {
		return booleanTrueValue;
	}

	@Override
	public void setBooleanTrueValue(String newBooleanTrueValue) {
		String oldBooleanTrueValue = booleanTrueValue;
		booleanTrueValue = newBooleanTrueValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 51, oldBooleanTrueValue, booleanTrueValue));
		}
	}

	@Override
	public String getBooleanFalseValue() {
		return booleanFalseValue;
	}

	@Override
	public void setBooleanFalseValue(String newBooleanFalseValue) {
		String oldBooleanFalseValue = booleanFalseValue;
		booleanFalseValue = newBooleanFalseValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 52, oldBooleanFalseValue, booleanFalseValue));
		}
	}

	@Override
	public String getBooleanNullValue() {
		return booleanNullValue;
	}

	@Override
	public void setBooleanNullValue(String newBooleanNullValue) {
		String oldBooleanNullValue = booleanNullValue;
		booleanNullValue = newBooleanNullValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 53, oldBooleanNullValue, booleanNullValue));
		}
	}

	@Override
	public String getPackedDecimalPositiveCode() {
		return packedDecimalPositiveCode;
	}

	@Override
	public void setPackedDecimalPositiveCode(String newPackedDecimalPositiveCode) {
		String oldPackedDecimalPositiveCode = packedDecimalPositiveCode;
		packedDecimalPositiveCode = newPackedDecimalPositiveCode;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 54, oldPackedDecimalPositiveCode, packedDecimalPositiveCode));
		}
	}

	@Override
	public boolean isDeriveDefaultSignFromLogicalType() {
		return deriveDefaultSignFromLogicalType;
	}

	@Override
	public void setDeriveDefaultSignFromLogicalType(boolean newDeriveDefaultSignFromLogicalType) {
		boolean oldDeriveDefaultSignFromLogicalType = deriveDefaultSignFromLogicalType;
		deriveDefaultSignFromLogicalType = newDeriveDefaultSignFromLogicalType;
		boolean oldDeriveDefaultSignFromLogicalTypeESet = deriveDefaultSignFromLogicalTypeESet;
		deriveDefaultSignFromLogicalTypeESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 55, oldDeriveDefaultSignFromLogicalType, deriveDefaultSignFromLogicalType, !oldDeriveDefaultSignFromLogicalTypeESet));
		}
	}

	@Override
	public void unsetDeriveDefaultSignFromLogicalType() {
		boolean oldDeriveDefaultSignFromLogicalType = deriveDefaultSignFromLogicalType;
		boolean oldDeriveDefaultSignFromLogicalTypeESet = deriveDefaultSignFromLogicalTypeESet;
		deriveDefaultSignFromLogicalType = DERIVE_DEFAULT_SIGN_FROM_LOGICAL_TYPE_EDEFAULT;
		deriveDefaultSignFromLogicalTypeESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 55, oldDeriveDefaultSignFromLogicalType, DERIVE_DEFAULT_SIGN_FROM_LOGICAL_TYPE_EDEFAULT, oldDeriveDefaultSignFromLogicalTypeESet));
		}
	}

	@Override
	public boolean isSetDeriveDefaultSignFromLogicalType() {
		return deriveDefaultSignFromLogicalTypeESet;
	}

	// Feature IDs 21 to 55 are the attributes declared by this class, in field order.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 21:
				return getMessagingStandard();
			case 22:
				return getGroupIndicator();
			case 23:
				return getGroupTerminator();
			case 24:
				return getTagDataSeparator();
			case 25:
				return getContinuationChar_Deprecated();
			case 26:
				return getDecimalPoint();
			case 27:
				return getEscapeCharacter();
			case 28:
				return getReservedChars();
			case 29:
				return isCountBlanks_Deprecated();
			case 30:
				return getOutputCompressionTechnique();
			case 31:
				return getInputCompressionTechnique();
			case 32:
				return getDefaultCCSID();
			case 33:
				return getMaxLineLength_Deprecated();
			case 34:
				return getBooleanTrueRepresentation();
			case 35:
				return getBooleanFalseRepresentation();
			case 36:
				return getBooleanNullRepresentation();
			case 37:
				return getTagLength();
			case 38:
				return getDelimiter();
			case 39:
				return getTrimFixLengthString();
			case 40:
				return getSuppressAbsentElementDelimiters();
			case 41:
				return isStrictNumericChecking();
			case 42:
				return getPadCharForString();
			case 43:
				return getPadCharForExternalDecimal();
			case 44:
				return getPadCharForDatetime();
			case 45:
				return isDeriveDefaultLengthFromLogicalType();
			case 46:
				return getQuoteCharacter();
			case 47:
				return isTruncateFixedLengthStrings();
			case 48:
				return getByteOrder();
			case 49:
				return getPackedDecimalByteOrder();
			case 50:
				return getFloatFormat();
			case 51:
				return getBooleanTrueValue();
			case 52:
				return getBooleanFalseValue();
			case 53:
				return getBooleanNullValue();
			case 54:
				return getPackedDecimalPositiveCode();
			case 55:
				return isDeriveDefaultSignFromLogicalType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 21:
				setMessagingStandard((MRMessagingStandardKind)newValue);
				return;
			case 22:
				setGroupIndicator((String)newValue);
				return;
			case 23:
				setGroupTerminator((String)newValue);
				return;
			case 24:
				setTagDataSeparator((String)newValue);
				return;
			case 25:
				setContinuationChar_Deprecated((String)newValue);
				return;
			case 26:
				setDecimalPoint((String)newValue);
				return;
			case 27:
				setEscapeCharacter((String)newValue);
				return;
			case 28:
				setReservedChars((String)newValue);
				return;
			case 29:
				setCountBlanks_Deprecated((Boolean)newValue);
				return;
			case 30:
				setOutputCompressionTechnique((MRCompressionTechniqueKind)newValue);
				return;
			case 31:
				setInputCompressionTechnique((MRCompressionTechniqueKind)newValue);
				return;
			case 32:
				setDefaultCCSID((Integer)newValue);
				return;
			case 33:
				setMaxLineLength_Deprecated((Integer)newValue);
				return;
			case 34:
				setBooleanTrueRepresentation((String)newValue);
				return;
			case 35:
				setBooleanFalseRepresentation((String)newValue);
				return;
			case 36:
				setBooleanNullRepresentation((String)newValue);
				return;
			case 37:
				setTagLength((Integer)newValue);
				return;
			case 38:
				setDelimiter((String)newValue);
				return;
			case 39:
				setTrimFixLengthString((MRTrimStringKind)newValue);
				return;
			case 40:
				setSuppressAbsentElementDelimiters((MRSuppressAbsentElementDelimitersKind)newValue);
				return;
			case 41:
				setStrictNumericChecking((Boolean)newValue);
				return;
			case 42:
				setPadCharForString((String)newValue);
				return;
			case 43:
				setPadCharForExternalDecimal((String)newValue);
				return;
			case 44:
				setPadCharForDatetime((String)newValue);
				return;
			case 45:
				setDeriveDefaultLengthFromLogicalType((Boolean)newValue);
				return;
			case 46:
				setQuoteCharacter((String)newValue);
				return;
			case 47:
				setTruncateFixedLengthStrings((Boolean)newValue);
				return;
			case 48:
				setByteOrder((MRCWFByteOrderKind)newValue);
				return;
			case 49:
				setPackedDecimalByteOrder((MRCWFByteOrderKind)newValue);
				return;
			case 50:
				setFloatFormat((MRCWFFloatFormatKind)newValue);
				return;
			case 51:
				setBooleanTrueValue((String)newValue);
				return;
			case 52:
				setBooleanFalseValue((String)newValue);
				return;
			case 53:
				setBooleanNullValue((String)newValue);
				return;
			case 54:
				setPackedDecimalPositiveCode((String)newValue);
				return;
			case 55:
				setDeriveDefaultSignFromLogicalType((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 21:
				unsetMessagingStandard();
				return;
			case 22:
				unsetGroupIndicator();
				return;
			case 23:
				unsetGroupTerminator();
				return;
			case 24:
				unsetTagDataSeparator();
				return;
			case 25:
				setContinuationChar_Deprecated(CONTINUATION_CHAR_DEPRECATED_EDEFAULT);
				return;
			case 26:
				unsetDecimalPoint();
				return;
			case 27:
				unsetEscapeCharacter();
				return;
			case 28:
				unsetReservedChars();
				return;
			case 29:
				setCountBlanks_Deprecated(COUNT_BLANKS_DEPRECATED_EDEFAULT);
				return;
			case 30:
				unsetOutputCompressionTechnique();
				return;
			case 31:
				unsetInputCompressionTechnique();
				return;
			case 32:
				unsetDefaultCCSID();
				return;
			case 33:
				setMaxLineLength_Deprecated(MAX_LINE_LENGTH_DEPRECATED_EDEFAULT);
				return;
			case 34:
				unsetBooleanTrueRepresentation();
				return;
			case 35:
				unsetBooleanFalseRepresentation();
				return;
			case 36:
				unsetBooleanNullRepresentation();
				return;
			case 37:
				unsetTagLength();
				return;
			case 38:
				unsetDelimiter();
				return;
			case 39:
				unsetTrimFixLengthString();
				return;
			case 40:
				setSuppressAbsentElementDelimiters(SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT);
				return;
			case 41:
				setStrictNumericChecking(STRICT_NUMERIC_CHECKING_EDEFAULT);
				return;
			case 42:
				setPadCharForString(PAD_CHAR_FOR_STRING_EDEFAULT);
				return;
			case 43:
				setPadCharForExternalDecimal(PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT);
				return;
			case 44:
				setPadCharForDatetime(PAD_CHAR_FOR_DATETIME_EDEFAULT);
				return;
			case 45:
				unsetDeriveDefaultLengthFromLogicalType();
				return;
			case 46:
				setQuoteCharacter(QUOTE_CHARACTER_EDEFAULT);
				return;
			case 47:
				setTruncateFixedLengthStrings(TRUNCATE_FIXED_LENGTH_STRINGS_EDEFAULT);
				return;
			case 48:
				setByteOrder(BYTE_ORDER_EDEFAULT);
				return;
			case 49:
				setPackedDecimalByteOrder(PACKED_DECIMAL_BYTE_ORDER_EDEFAULT);
				return;
			case 50:
				setFloatFormat(FLOAT_FORMAT_EDEFAULT);
				return;
			case 51:
				setBooleanTrueValue(BOOLEAN_TRUE_VALUE_EDEFAULT);
				return;
			case 52:
				setBooleanFalseValue(BOOLEAN_FALSE_VALUE_EDEFAULT);
				return;
			case 53:
				setBooleanNullValue(BOOLEAN_NULL_VALUE_EDEFAULT);
				return;
			case 54:
				setPackedDecimalPositiveCode(PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT);
				return;
			case 55:
				unsetDeriveDefaultSignFromLogicalType();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 21:
				return isSetMessagingStandard();
			case 22:
				return isSetGroupIndicator();
			case 23:
				return isSetGroupTerminator();
			case 24:
				return isSetTagDataSeparator();
			case 25:
				return CONTINUATION_CHAR_DEPRECATED_EDEFAULT == null ? continuationChar_Deprecated != null : !CONTINUATION_CHAR_DEPRECATED_EDEFAULT.equals(continuationChar_Deprecated);
			case 26:
				return isSetDecimalPoint();
			case 27:
				return isSetEscapeCharacter();
			case 28:
				return isSetReservedChars();
			case 29:
				return countBlanks_Deprecated != COUNT_BLANKS_DEPRECATED_EDEFAULT;
			case 30:
				return isSetOutputCompressionTechnique();
			case 31:
				return isSetInputCompressionTechnique();
			case 32:
				return isSetDefaultCCSID();
			case 33:
				return MAX_LINE_LENGTH_DEPRECATED_EDEFAULT == null ? maxLineLength_Deprecated != null : !MAX_LINE_LENGTH_DEPRECATED_EDEFAULT.equals(maxLineLength_Deprecated);
			case 34:
				return isSetBooleanTrueRepresentation();
			case 35:
				return isSetBooleanFalseRepresentation();
			case 36:
				return isSetBooleanNullRepresentation();
			case 37:
				return isSetTagLength();
			case 38:
				return isSetDelimiter();
			case 39:
				return isSetTrimFixLengthString();
			case 40:
				return suppressAbsentElementDelimiters != SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT;
			case 41:
				return strictNumericChecking != STRICT_NUMERIC_CHECKING_EDEFAULT;
			case 42:
				return PAD_CHAR_FOR_STRING_EDEFAULT == null ? padCharForString != null : !PAD_CHAR_FOR_STRING_EDEFAULT.equals(padCharForString);
			case 43:
				return PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT == null ? padCharForExternalDecimal != null : !PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT.equals(padCharForExternalDecimal);
			case 44:
				return PAD_CHAR_FOR_DATETIME_EDEFAULT == null ? padCharForDatetime != null : !PAD_CHAR_FOR_DATETIME_EDEFAULT.equals(padCharForDatetime);
			case 45:
				return isSetDeriveDefaultLengthFromLogicalType();
			case 46:
				return QUOTE_CHARACTER_EDEFAULT == null ? quoteCharacter != null : !QUOTE_CHARACTER_EDEFAULT.equals(quoteCharacter);
			case 47:
				return truncateFixedLengthStrings != TRUNCATE_FIXED_LENGTH_STRINGS_EDEFAULT;
			case 48:
				return byteOrder != BYTE_ORDER_EDEFAULT;
			case 49:
				return packedDecimalByteOrder != PACKED_DECIMAL_BYTE_ORDER_EDEFAULT;
			case 50:
				return floatFormat != FLOAT_FORMAT_EDEFAULT;
			case 51:
				return BOOLEAN_TRUE_VALUE_EDEFAULT == null ? booleanTrueValue != null : !BOOLEAN_TRUE_VALUE_EDEFAULT.equals(booleanTrueValue);
			case 52:
				return BOOLEAN_FALSE_VALUE_EDEFAULT == null ? booleanFalseValue != null : !BOOLEAN_FALSE_VALUE_EDEFAULT.equals(booleanFalseValue);
			case 53:
				return BOOLEAN_NULL_VALUE_EDEFAULT == null ? booleanNullValue != null : !BOOLEAN_NULL_VALUE_EDEFAULT.equals(booleanNullValue);
			case 54:
				return PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT == null ? packedDecimalPositiveCode != null : !PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT.equals(packedDecimalPositiveCode);
			case 55:
				return isSetDeriveDefaultSignFromLogicalType();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messagingStandard: ");
		if (messagingStandardESet) result.append(messagingStandard); else result.append("<unset>");
		result.append(", groupIndicator: ");
		if (groupIndicatorESet) result.append(groupIndicator); else result.append("<unset>");
		result.append(", groupTerminator: ");
		if (groupTerminatorESet) result.append(groupTerminator); else result.append("<unset>");
		result.append(", tagDataSeparator: ");
		if (tagDataSeparatorESet) result.append(tagDataSeparator); else result.append("<unset>");
		result.append(", continuationChar_Deprecated: ");
		result.append(continuationChar_Deprecated);
		result.append(", decimalPoint: ");
		if (decimalPointESet) result.append(decimalPoint); else result.append("<unset>");
		result.append(", escapeCharacter: ");
		if (escapeCharacterESet) result.append(escapeCharacter); else result.append("<unset>");
		result.append(", reservedChars: ");
		if (reservedCharsESet) result.append(reservedChars); else result.append("<unset>");
		result.append(", countBlanks_Deprecated: ");
		result.append(countBlanks_Deprecated);
		result.append(", outputCompressionTechnique: ");
		if (outputCompressionTechniqueESet) result.append(outputCompressionTechnique); else result.append("<unset>");
		result.append(", inputCompressionTechnique: ");
		if (inputCompressionTechniqueESet) result.append(inputCompressionTechnique); else result.append("<unset>");
		result.append(", defaultCCSID: ");
		if (defaultCCSIDESet) result.append(defaultCCSID); else result.append("<unset>");
		result.append(", maxLineLength_Deprecated: ");
		result.append(maxLineLength_Deprecated);
		result.append(", booleanTrueRepresentation: ");
		if (booleanTrueRepresentationESet) result.append(booleanTrueRepresentation); else result.append("<unset>");
		result.append(", booleanFalseRepresentation: ");
		if (booleanFalseRepresentationESet) result.append(booleanFalseRepresentation); else result.append("<unset>");
		result.append(", booleanNullRepresentation: ");
		if (booleanNullRepresentationESet) result.append(booleanNullRepresentation); else result.append("<unset>");
		result.append(", tagLength: ");
		if (tagLengthESet) result.append(tagLength); else result.append("<unset>");
		result.append(", delimiter: ");
		if (delimiterESet) result.append(delimiter); else result.append("<unset>");
		result.append(", trimFixLengthString: ");
		if (trimFixLengthStringESet) result.append(trimFixLengthString); else result.append("<unset>");
		result.append(", suppressAbsentElementDelimiters: ");
		result.append(suppressAbsentElementDelimiters);
		result.append(", strictNumericChecking: ");
		result.append(strictNumericChecking);
		result.append(", padCharForString: ");
		result.append(padCharForString);
		result.append(", padCharForExternalDecimal: ");
		result.append(padCharForExternalDecimal);
		result.append(", padCharForDatetime: ");
		result.append(padCharForDatetime);
		result.append(", deriveDefaultLengthFromLogicalType: ");
		if (deriveDefaultLengthFromLogicalTypeESet) result.append(deriveDefaultLengthFromLogicalType); else result.append("<unset>");
		result.append(", quoteCharacter: ");
		result.append(quoteCharacter);
		result.append(", truncateFixedLengthStrings: ");
		result.append(truncateFixedLengthStrings);
		result.append(", byteOrder: ");
		result.append(byteOrder);
		result.append(", packedDecimalByteOrder: ");
		result.append(packedDecimalByteOrder);
		result.append(", floatFormat: ");
		result.append(floatFormat);
		result.append(", booleanTrueValue: ");
		result.append(booleanTrueValue);
		result.append(", booleanFalseValue: ");
		result.append(booleanFalseValue);
		result.append(", booleanNullValue: ");
		result.append(booleanNullValue);
		result.append(", packedDecimalPositiveCode: ");
		result.append(packedDecimalPositiveCode);
		result.append(", deriveDefaultSignFromLogicalType: ");
		if (deriveDefaultSignFromLogicalTypeESet) result.append(deriveDefaultSignFromLogicalType); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MRTDSMessageSetRepImpl
