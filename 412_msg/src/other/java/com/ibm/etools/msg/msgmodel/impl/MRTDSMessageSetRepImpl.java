package com.ibm.etools.msg.msgmodel.impl;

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
	 */
	protected static final String CONTINUATION_CHAR_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContinuationChar_Deprecated() <em>Continuation Char Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContinuationChar_Deprecated()
	 * @generated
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
	protected static final String DECIMAL_POINT_EDEFAULT = "."; //$NON-NLS-1$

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
	 */
	protected static final boolean COUNT_BLANKS_DEPRECATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCountBlanks_Deprecated() <em>Count Blanks Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCountBlanks_Deprecated()
	 * @generated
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
	protected static final String BOOLEAN_TRUE_REPRESENTATION_EDEFAULT = "1"; //$NON-NLS-1$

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
	protected static final String BOOLEAN_FALSE_REPRESENTATION_EDEFAULT = "0"; //$NON-NLS-1$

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
	protected static final String BOOLEAN_NULL_REPRESENTATION_EDEFAULT = "0"; //$NON-NLS-1$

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
	protected static final String PAD_CHAR_FOR_STRING_EDEFAULT = " "; //$NON-NLS-1$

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
	protected static final String PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT = "0"; //$NON-NLS-1$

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
	protected static final String PAD_CHAR_FOR_DATETIME_EDEFAULT = "0"; //$NON-NLS-1$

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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRTDSMessageSetRepImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRTDS_MESSAGE_SET_REP;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRMessagingStandardKind getMessagingStandard() {
		return messagingStandard;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMessagingStandard(MRMessagingStandardKind newMessagingStandard) {
		MRMessagingStandardKind oldMessagingStandard = messagingStandard;
		messagingStandard = newMessagingStandard == null ? MESSAGING_STANDARD_EDEFAULT : newMessagingStandard;
		boolean oldMessagingStandardESet = messagingStandardESet;
		messagingStandardESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldMessagingStandard, messagingStandard, !oldMessagingStandardESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetMessagingStandard() {
		MRMessagingStandardKind oldMessagingStandard = messagingStandard;
		boolean oldMessagingStandardESet = messagingStandardESet;
		messagingStandard = MESSAGING_STANDARD_EDEFAULT;
		messagingStandardESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 21, oldMessagingStandard, MESSAGING_STANDARD_EDEFAULT, oldMessagingStandardESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetMessagingStandard() {
		return messagingStandardESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getGroupIndicator() {
		return groupIndicator;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setGroupIndicator(String newGroupIndicator) {
		String oldGroupIndicator = groupIndicator;
		groupIndicator = newGroupIndicator;
		boolean oldGroupIndicatorESet = groupIndicatorESet;
		groupIndicatorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldGroupIndicator, groupIndicator, !oldGroupIndicatorESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetGroupIndicator() {
		String oldGroupIndicator = groupIndicator;
		boolean oldGroupIndicatorESet = groupIndicatorESet;
		groupIndicator = GROUP_INDICATOR_EDEFAULT;
		groupIndicatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 22, oldGroupIndicator, GROUP_INDICATOR_EDEFAULT, oldGroupIndicatorESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetGroupIndicator() {
		return groupIndicatorESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getGroupTerminator() {
		return groupTerminator;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setGroupTerminator(String newGroupTerminator) {
		String oldGroupTerminator = groupTerminator;
		groupTerminator = newGroupTerminator;
		boolean oldGroupTerminatorESet = groupTerminatorESet;
		groupTerminatorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldGroupTerminator, groupTerminator, !oldGroupTerminatorESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetGroupTerminator() {
		String oldGroupTerminator = groupTerminator;
		boolean oldGroupTerminatorESet = groupTerminatorESet;
		groupTerminator = GROUP_TERMINATOR_EDEFAULT;
		groupTerminatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 23, oldGroupTerminator, GROUP_TERMINATOR_EDEFAULT, oldGroupTerminatorESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetGroupTerminator() {
		return groupTerminatorESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTagDataSeparator() {
		return tagDataSeparator;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTagDataSeparator(String newTagDataSeparator) {
		String oldTagDataSeparator = tagDataSeparator;
		tagDataSeparator = newTagDataSeparator;
		boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
		tagDataSeparatorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldTagDataSeparator, tagDataSeparator, !oldTagDataSeparatorESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetTagDataSeparator() {
		String oldTagDataSeparator = tagDataSeparator;
		boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
		tagDataSeparator = TAG_DATA_SEPARATOR_EDEFAULT;
		tagDataSeparatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 24, oldTagDataSeparator, TAG_DATA_SEPARATOR_EDEFAULT, oldTagDataSeparatorESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetTagDataSeparator() {
		return tagDataSeparatorESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getContinuationChar_Deprecated() {
		return continuationChar_Deprecated;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setContinuationChar_Deprecated(String newContinuationChar_Deprecated) {
		String oldContinuationChar_Deprecated = continuationChar_Deprecated;
		continuationChar_Deprecated = newContinuationChar_Deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldContinuationChar_Deprecated, continuationChar_Deprecated));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDecimalPoint() {
		return decimalPoint;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDecimalPoint(String newDecimalPoint) {
		String oldDecimalPoint = decimalPoint;
		decimalPoint = newDecimalPoint;
		boolean oldDecimalPointESet = decimalPointESet;
		decimalPointESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldDecimalPoint, decimalPoint, !oldDecimalPointESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetDecimalPoint() {
		String oldDecimalPoint = decimalPoint;
		boolean oldDecimalPointESet = decimalPointESet;
		decimalPoint = DECIMAL_POINT_EDEFAULT;
		decimalPointESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 26, oldDecimalPoint, DECIMAL_POINT_EDEFAULT, oldDecimalPointESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetDecimalPoint() {
		return decimalPointESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEscapeCharacter() {
		return escapeCharacter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEscapeCharacter(String newEscapeCharacter) {
		String oldEscapeCharacter = escapeCharacter;
		escapeCharacter = newEscapeCharacter;
		boolean oldEscapeCharacterESet = escapeCharacterESet;
		escapeCharacterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldEscapeCharacter, escapeCharacter, !oldEscapeCharacterESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetEscapeCharacter() {
		String oldEscapeCharacter = escapeCharacter;
		boolean oldEscapeCharacterESet = escapeCharacterESet;
		escapeCharacter = ESCAPE_CHARACTER_EDEFAULT;
		escapeCharacterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 27, oldEscapeCharacter, ESCAPE_CHARACTER_EDEFAULT, oldEscapeCharacterESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetEscapeCharacter() {
		return escapeCharacterESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getReservedChars() {
		return reservedChars;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReservedChars(String newReservedChars) {
		String oldReservedChars = reservedChars;
		reservedChars = newReservedChars;
		boolean oldReservedCharsESet = reservedCharsESet;
		reservedCharsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldReservedChars, reservedChars, !oldReservedCharsESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetReservedChars() {
		String oldReservedChars = reservedChars;
		boolean oldReservedCharsESet = reservedCharsESet;
		reservedChars = RESERVED_CHARS_EDEFAULT;
		reservedCharsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 28, oldReservedChars, RESERVED_CHARS_EDEFAULT, oldReservedCharsESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetReservedChars() {
		return reservedCharsESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isCountBlanks_Deprecated() {
		return countBlanks_Deprecated;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCountBlanks_Deprecated(boolean newCountBlanks_Deprecated) {
		boolean oldCountBlanks_Deprecated = countBlanks_Deprecated;
		countBlanks_Deprecated = newCountBlanks_Deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldCountBlanks_Deprecated, countBlanks_Deprecated));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRCompressionTechniqueKind getOutputCompressionTechnique() {
		return outputCompressionTechnique;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOutputCompressionTechnique(MRCompressionTechniqueKind newOutputCompressionTechnique) {
		MRCompressionTechniqueKind oldOutputCompressionTechnique = outputCompressionTechnique;
		outputCompressionTechnique = newOutputCompressionTechnique == null ? OUTPUT_COMPRESSION_TECHNIQUE_EDEFAULT : newOutputCompressionTechnique;
		boolean oldOutputCompressionTechniqueESet = outputCompressionTechniqueESet;
		outputCompressionTechniqueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldOutputCompressionTechnique, outputCompressionTechnique, !oldOutputCompressionTechniqueESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetOutputCompressionTechnique() {
		MRCompressionTechniqueKind oldOutputCompressionTechnique = outputCompressionTechnique;
		boolean oldOutputCompressionTechniqueESet = outputCompressionTechniqueESet;
		outputCompressionTechnique = OUTPUT_COMPRESSION_TECHNIQUE_EDEFAULT;
		outputCompressionTechniqueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 30, oldOutputCompressionTechnique, OUTPUT_COMPRESSION_TECHNIQUE_EDEFAULT, oldOutputCompressionTechniqueESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetOutputCompressionTechnique() {
		return outputCompressionTechniqueESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRCompressionTechniqueKind getInputCompressionTechnique() {
		return inputCompressionTechnique;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInputCompressionTechnique(MRCompressionTechniqueKind newInputCompressionTechnique) {
		MRCompressionTechniqueKind oldInputCompressionTechnique = inputCompressionTechnique;
		inputCompressionTechnique = newInputCompressionTechnique == null ? INPUT_COMPRESSION_TECHNIQUE_EDEFAULT : newInputCompressionTechnique;
		boolean oldInputCompressionTechniqueESet = inputCompressionTechniqueESet;
		inputCompressionTechniqueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldInputCompressionTechnique, inputCompressionTechnique, !oldInputCompressionTechniqueESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetInputCompressionTechnique() {
		MRCompressionTechniqueKind oldInputCompressionTechnique = inputCompressionTechnique;
		boolean oldInputCompressionTechniqueESet = inputCompressionTechniqueESet;
		inputCompressionTechnique = INPUT_COMPRESSION_TECHNIQUE_EDEFAULT;
		inputCompressionTechniqueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 31, oldInputCompressionTechnique, INPUT_COMPRESSION_TECHNIQUE_EDEFAULT, oldInputCompressionTechniqueESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetInputCompressionTechnique() {
		return inputCompressionTechniqueESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Integer getDefaultCCSID() {
		return defaultCCSID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDefaultCCSID(Integer newDefaultCCSID) {
		Integer oldDefaultCCSID = defaultCCSID;
		defaultCCSID = newDefaultCCSID;
		boolean oldDefaultCCSIDESet = defaultCCSIDESet;
		defaultCCSIDESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldDefaultCCSID, defaultCCSID, !oldDefaultCCSIDESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetDefaultCCSID() {
		Integer oldDefaultCCSID = defaultCCSID;
		boolean oldDefaultCCSIDESet = defaultCCSIDESet;
		defaultCCSID = DEFAULT_CCSID_EDEFAULT;
		defaultCCSIDESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 32, oldDefaultCCSID, DEFAULT_CCSID_EDEFAULT, oldDefaultCCSIDESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetDefaultCCSID() {
		return defaultCCSIDESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Integer getMaxLineLength_Deprecated() {
		return maxLineLength_Deprecated;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMaxLineLength_Deprecated(Integer newMaxLineLength_Deprecated) {
		Integer oldMaxLineLength_Deprecated = maxLineLength_Deprecated;
		maxLineLength_Deprecated = newMaxLineLength_Deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldMaxLineLength_Deprecated, maxLineLength_Deprecated));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getBooleanTrueRepresentation() {
		return booleanTrueRepresentation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBooleanTrueRepresentation(String newBooleanTrueRepresentation) {
		String oldBooleanTrueRepresentation = booleanTrueRepresentation;
		booleanTrueRepresentation = newBooleanTrueRepresentation;
		boolean oldBooleanTrueRepresentationESet = booleanTrueRepresentationESet;
		booleanTrueRepresentationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldBooleanTrueRepresentation, booleanTrueRepresentation, !oldBooleanTrueRepresentationESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetBooleanTrueRepresentation() {
		String oldBooleanTrueRepresentation = booleanTrueRepresentation;
		boolean oldBooleanTrueRepresentationESet = booleanTrueRepresentationESet;
		booleanTrueRepresentation = BOOLEAN_TRUE_REPRESENTATION_EDEFAULT;
		booleanTrueRepresentationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 34, oldBooleanTrueRepresentation, BOOLEAN_TRUE_REPRESENTATION_EDEFAULT, oldBooleanTrueRepresentationESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetBooleanTrueRepresentation() {
		return booleanTrueRepresentationESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getBooleanFalseRepresentation() {
		return booleanFalseRepresentation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBooleanFalseRepresentation(String newBooleanFalseRepresentation) {
		String oldBooleanFalseRepresentation = booleanFalseRepresentation;
		booleanFalseRepresentation = newBooleanFalseRepresentation;
		boolean oldBooleanFalseRepresentationESet = booleanFalseRepresentationESet;
		booleanFalseRepresentationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldBooleanFalseRepresentation, booleanFalseRepresentation, !oldBooleanFalseRepresentationESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetBooleanFalseRepresentation() {
		String oldBooleanFalseRepresentation = booleanFalseRepresentation;
		boolean oldBooleanFalseRepresentationESet = booleanFalseRepresentationESet;
		booleanFalseRepresentation = BOOLEAN_FALSE_REPRESENTATION_EDEFAULT;
		booleanFalseRepresentationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 35, oldBooleanFalseRepresentation, BOOLEAN_FALSE_REPRESENTATION_EDEFAULT, oldBooleanFalseRepresentationESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetBooleanFalseRepresentation() {
		return booleanFalseRepresentationESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getBooleanNullRepresentation() {
		return booleanNullRepresentation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBooleanNullRepresentation(String newBooleanNullRepresentation) {
		String oldBooleanNullRepresentation = booleanNullRepresentation;
		booleanNullRepresentation = newBooleanNullRepresentation;
		boolean oldBooleanNullRepresentationESet = booleanNullRepresentationESet;
		booleanNullRepresentationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldBooleanNullRepresentation, booleanNullRepresentation, !oldBooleanNullRepresentationESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetBooleanNullRepresentation() {
		String oldBooleanNullRepresentation = booleanNullRepresentation;
		boolean oldBooleanNullRepresentationESet = booleanNullRepresentationESet;
		booleanNullRepresentation = BOOLEAN_NULL_REPRESENTATION_EDEFAULT;
		booleanNullRepresentationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 36, oldBooleanNullRepresentation, BOOLEAN_NULL_REPRESENTATION_EDEFAULT, oldBooleanNullRepresentationESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetBooleanNullRepresentation() {
		return booleanNullRepresentationESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Integer getTagLength() {
		return tagLength;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTagLength(Integer newTagLength) {
		Integer oldTagLength = tagLength;
		tagLength = newTagLength;
		boolean oldTagLengthESet = tagLengthESet;
		tagLengthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldTagLength, tagLength, !oldTagLengthESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetTagLength() {
		Integer oldTagLength = tagLength;
		boolean oldTagLengthESet = tagLengthESet;
		tagLength = TAG_LENGTH_EDEFAULT;
		tagLengthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 37, oldTagLength, TAG_LENGTH_EDEFAULT, oldTagLengthESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetTagLength() {
		return tagLengthESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDelimiter() {
		return delimiter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDelimiter(String newDelimiter) {
		String oldDelimiter = delimiter;
		delimiter = newDelimiter;
		boolean oldDelimiterESet = delimiterESet;
		delimiterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldDelimiter, delimiter, !oldDelimiterESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetDelimiter() {
		String oldDelimiter = delimiter;
		boolean oldDelimiterESet = delimiterESet;
		delimiter = DELIMITER_EDEFAULT;
		delimiterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 38, oldDelimiter, DELIMITER_EDEFAULT, oldDelimiterESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetDelimiter() {
		return delimiterESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRTrimStringKind getTrimFixLengthString() {
		return trimFixLengthString;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTrimFixLengthString(MRTrimStringKind newTrimFixLengthString) {
		MRTrimStringKind oldTrimFixLengthString = trimFixLengthString;
		trimFixLengthString = newTrimFixLengthString == null ? TRIM_FIX_LENGTH_STRING_EDEFAULT : newTrimFixLengthString;
		boolean oldTrimFixLengthStringESet = trimFixLengthStringESet;
		trimFixLengthStringESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldTrimFixLengthString, trimFixLengthString, !oldTrimFixLengthStringESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetTrimFixLengthString() {
		MRTrimStringKind oldTrimFixLengthString = trimFixLengthString;
		boolean oldTrimFixLengthStringESet = trimFixLengthStringESet;
		trimFixLengthString = TRIM_FIX_LENGTH_STRING_EDEFAULT;
		trimFixLengthStringESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 39, oldTrimFixLengthString, TRIM_FIX_LENGTH_STRING_EDEFAULT, oldTrimFixLengthStringESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetTrimFixLengthString() {
		return trimFixLengthStringESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRSuppressAbsentElementDelimitersKind getSuppressAbsentElementDelimiters() {
		return suppressAbsentElementDelimiters;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSuppressAbsentElementDelimiters(MRSuppressAbsentElementDelimitersKind newSuppressAbsentElementDelimiters) {
		MRSuppressAbsentElementDelimitersKind oldSuppressAbsentElementDelimiters = suppressAbsentElementDelimiters;
		suppressAbsentElementDelimiters = newSuppressAbsentElementDelimiters == null ? SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT : newSuppressAbsentElementDelimiters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldSuppressAbsentElementDelimiters, suppressAbsentElementDelimiters));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isStrictNumericChecking() {
		return strictNumericChecking;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStrictNumericChecking(boolean newStrictNumericChecking) {
		boolean oldStrictNumericChecking = strictNumericChecking;
		strictNumericChecking = newStrictNumericChecking;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldStrictNumericChecking, strictNumericChecking));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPadCharForString() {
		return padCharForString;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPadCharForString(String newPadCharForString) {
		String oldPadCharForString = padCharForString;
		padCharForString = newPadCharForString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldPadCharForString, padCharForString));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPadCharForExternalDecimal() {
		return padCharForExternalDecimal;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPadCharForExternalDecimal(String newPadCharForExternalDecimal) {
		String oldPadCharForExternalDecimal = padCharForExternalDecimal;
		padCharForExternalDecimal = newPadCharForExternalDecimal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldPadCharForExternalDecimal, padCharForExternalDecimal));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPadCharForDatetime() {
		return padCharForDatetime;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPadCharForDatetime(String newPadCharForDatetime) {
		String oldPadCharForDatetime = padCharForDatetime;
		padCharForDatetime = newPadCharForDatetime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldPadCharForDatetime, padCharForDatetime));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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
				return isCountBlanks_Deprecated() ? Boolean.TRUE : Boolean.FALSE;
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
				return isStrictNumericChecking() ? Boolean.TRUE : Boolean.FALSE;
			case 42:
				return getPadCharForString();
			case 43:
				return getPadCharForExternalDecimal();
			case 44:
				return getPadCharForDatetime();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messagingStandard: "); //$NON-NLS-1$
		if (messagingStandardESet) result.append(messagingStandard); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", groupIndicator: "); //$NON-NLS-1$
		if (groupIndicatorESet) result.append(groupIndicator); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", groupTerminator: "); //$NON-NLS-1$
		if (groupTerminatorESet) result.append(groupTerminator); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", tagDataSeparator: "); //$NON-NLS-1$
		if (tagDataSeparatorESet) result.append(tagDataSeparator); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", continuationChar_Deprecated: "); //$NON-NLS-1$
		result.append(continuationChar_Deprecated);
		result.append(", decimalPoint: "); //$NON-NLS-1$
		if (decimalPointESet) result.append(decimalPoint); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", escapeCharacter: "); //$NON-NLS-1$
		if (escapeCharacterESet) result.append(escapeCharacter); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", reservedChars: "); //$NON-NLS-1$
		if (reservedCharsESet) result.append(reservedChars); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", countBlanks_Deprecated: "); //$NON-NLS-1$
		result.append(countBlanks_Deprecated);
		result.append(", outputCompressionTechnique: "); //$NON-NLS-1$
		if (outputCompressionTechniqueESet) result.append(outputCompressionTechnique); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", inputCompressionTechnique: "); //$NON-NLS-1$
		if (inputCompressionTechniqueESet) result.append(inputCompressionTechnique); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultCCSID: "); //$NON-NLS-1$
		if (defaultCCSIDESet) result.append(defaultCCSID); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", maxLineLength_Deprecated: "); //$NON-NLS-1$
		result.append(maxLineLength_Deprecated);
		result.append(", booleanTrueRepresentation: "); //$NON-NLS-1$
		if (booleanTrueRepresentationESet) result.append(booleanTrueRepresentation); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", booleanFalseRepresentation: "); //$NON-NLS-1$
		if (booleanFalseRepresentationESet) result.append(booleanFalseRepresentation); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", booleanNullRepresentation: "); //$NON-NLS-1$
		if (booleanNullRepresentationESet) result.append(booleanNullRepresentation); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", tagLength: "); //$NON-NLS-1$
		if (tagLengthESet) result.append(tagLength); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", delimiter: "); //$NON-NLS-1$
		if (delimiterESet) result.append(delimiter); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", trimFixLengthString: "); //$NON-NLS-1$
		if (trimFixLengthStringESet) result.append(trimFixLengthString); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", suppressAbsentElementDelimiters: "); //$NON-NLS-1$
		result.append(suppressAbsentElementDelimiters);
		result.append(", strictNumericChecking: "); //$NON-NLS-1$
		result.append(strictNumericChecking);
		result.append(", padCharForString: "); //$NON-NLS-1$
		result.append(padCharForString);
		result.append(", padCharForExternalDecimal: "); //$NON-NLS-1$
		result.append(padCharForExternalDecimal);
		result.append(", padCharForDatetime: "); //$NON-NLS-1$
		result.append(padCharForDatetime);
		result.append(')');
		return result.toString();
	}

} //MRTDSMessageSetRepImpl
