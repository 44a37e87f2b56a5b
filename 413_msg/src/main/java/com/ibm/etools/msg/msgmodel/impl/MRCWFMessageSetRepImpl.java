package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind;
import com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind;
import com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An
 * implementation of the model object '<em><b>MRCWF Message Set Rep</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getDefaultCCSID <em>Default CCSID</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getByteOrder <em>Byte Order</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getPackedDecimalByteOrder <em>Packed Decimal Byte Order</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getFloatFormat <em>Float Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getByteAlignment_deprecated <em>Byte Alignment deprecated</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getByteAlignmentPad <em>Byte Alignment Pad</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getBooleanTrueValue <em>Boolean True Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getBooleanFalseValue <em>Boolean False Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getFirstWeekOfYear_deprecated <em>First Week Of Year deprecated</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getBooleanNullValue <em>Boolean Null Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getPackedDecimalPositiveCode <em>Packed Decimal Positive Code</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getPadCharForString <em>Pad Char For String</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getPadCharForExternalDecimal <em>Pad Char For External Decimal</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#getPadCharForDatetime <em>Pad Char For Datetime</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl#isTruncateFixedLengthStrings <em>Truncate Fixed Length Strings</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRCWFMessageSetRepImpl extends MRMessageSetWireFormatRepImpl implements MRCWFMessageSetRep {
  /**
   * The default value of the '{@link #getDefaultCCSID() <em>Default CCSID</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getDefaultCCSID()
   * @generated
   * @ordered
   */
  protected static final Integer DEFAULT_CCSID_EDEFAULT = new Integer(500);

  /**
   * The cached value of the '{@link #getDefaultCCSID() <em>Default CCSID</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getDefaultCCSID()
   * @generated
   * @ordered
   */
  protected Integer defaultCCSID = DEFAULT_CCSID_EDEFAULT;

  /**
   * The default value of the '{@link #getByteOrder() <em>Byte Order</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getByteOrder()
   * @generated
   * @ordered
   */
  protected static final MRCWFByteOrderKind BYTE_ORDER_EDEFAULT = MRCWFByteOrderKind.BIG_ENDIAN_LITERAL;

  /**
   * The cached value of the '{@link #getByteOrder() <em>Byte Order</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getByteOrder()
   * @generated
   * @ordered
   */
  protected MRCWFByteOrderKind byteOrder = BYTE_ORDER_EDEFAULT;

  /**
   * The default value of the '{@link #getPackedDecimalByteOrder() <em>Packed Decimal Byte Order</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPackedDecimalByteOrder()
   * @generated
   * @ordered
   */
  protected static final MRCWFByteOrderKind PACKED_DECIMAL_BYTE_ORDER_EDEFAULT = MRCWFByteOrderKind.BIG_ENDIAN_LITERAL;

  /**
   * The cached value of the '{@link #getPackedDecimalByteOrder() <em>Packed Decimal Byte Order</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPackedDecimalByteOrder()
   * @generated
   * @ordered
   */
  protected MRCWFByteOrderKind packedDecimalByteOrder = PACKED_DECIMAL_BYTE_ORDER_EDEFAULT;

  /**
   * The default value of the '{@link #getFloatFormat() <em>Float Format</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getFloatFormat()
   * @generated
   * @ordered
   */
  protected static final MRCWFFloatFormatKind FLOAT_FORMAT_EDEFAULT = MRCWFFloatFormatKind.S390_LITERAL;

  /**
   * The cached value of the '{@link #getFloatFormat() <em>Float Format</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getFloatFormat()
   * @generated
   * @ordered
   */
  protected MRCWFFloatFormatKind floatFormat = FLOAT_FORMAT_EDEFAULT;

  /**
   * The default value of the '{@link #getByteAlignment_deprecated() <em>Byte Alignment deprecated</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getByteAlignment_deprecated()
   * @generated
   * @ordered
   */
  protected static final MRCWFByteAlignmentKind BYTE_ALIGNMENT_DEPRECATED_EDEFAULT = MRCWFByteAlignmentKind.BYTE_LITERAL;

  /**
   * The cached value of the '{@link #getByteAlignment_deprecated() <em>Byte Alignment deprecated</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getByteAlignment_deprecated()
   * @generated
   * @ordered
   */
  protected MRCWFByteAlignmentKind byteAlignment_deprecated = BYTE_ALIGNMENT_DEPRECATED_EDEFAULT;

  /**
   * The default value of the '{@link #getByteAlignmentPad() <em>Byte Alignment Pad</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getByteAlignmentPad()
   * @generated
   * @ordered
   */
  protected static final String BYTE_ALIGNMENT_PAD_EDEFAULT = "0";

  /**
   * The cached value of the '{@link #getByteAlignmentPad() <em>Byte Alignment Pad</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getByteAlignmentPad()
   * @generated
   * @ordered
   */
  protected String byteAlignmentPad = BYTE_ALIGNMENT_PAD_EDEFAULT;

  /**
   * The default value of the '{@link #getBooleanTrueValue() <em>Boolean True Value</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getBooleanTrueValue()
   * @generated
   * @ordered
   */
  protected static final String BOOLEAN_TRUE_VALUE_EDEFAULT = "00000001";

  /**
   * The cached value of the '{@link #getBooleanTrueValue() <em>Boolean True Value</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getBooleanTrueValue()
   * @generated
   * @ordered
   */
  protected String booleanTrueValue = BOOLEAN_TRUE_VALUE_EDEFAULT;

  /**
   * The default value of the '{@link #getBooleanFalseValue() <em>Boolean False Value</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getBooleanFalseValue()
   * @generated
   * @ordered
   */
  protected static final String BOOLEAN_FALSE_VALUE_EDEFAULT = "00000000";

  /**
   * The cached value of the '{@link #getBooleanFalseValue() <em>Boolean False Value</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getBooleanFalseValue()
   * @generated
   * @ordered
   */
  protected String booleanFalseValue = BOOLEAN_FALSE_VALUE_EDEFAULT;

  /**
   * The default value of the '{@link #getFirstWeekOfYear_deprecated() <em>First Week Of Year deprecated</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getFirstWeekOfYear_deprecated()
   * @generated
   * @ordered
   */
  protected static final Integer FIRST_WEEK_OF_YEAR_DEPRECATED_EDEFAULT = new Integer(4);

  /**
   * The cached value of the '{@link #getFirstWeekOfYear_deprecated() <em>First Week Of Year deprecated</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getFirstWeekOfYear_deprecated()
   * @generated
   * @ordered
   */
  protected Integer firstWeekOfYear_deprecated = FIRST_WEEK_OF_YEAR_DEPRECATED_EDEFAULT;

  /**
   * The default value of the '{@link #getBooleanNullValue() <em>Boolean Null Value</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getBooleanNullValue()
   * @generated
   * @ordered
   */
  protected static final String BOOLEAN_NULL_VALUE_EDEFAULT = "00000000";

  /**
   * The cached value of the '{@link #getBooleanNullValue() <em>Boolean Null Value</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getBooleanNullValue()
   * @generated
   * @ordered
   */
  protected String booleanNullValue = BOOLEAN_NULL_VALUE_EDEFAULT;

  /**
   * The default value of the '{@link #getPackedDecimalPositiveCode() <em>Packed Decimal Positive Code</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPackedDecimalPositiveCode()
   * @generated
   * @ordered
   */
  protected static final String PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT = "C";

  /**
   * The cached value of the '{@link #getPackedDecimalPositiveCode() <em>Packed Decimal Positive Code</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPackedDecimalPositiveCode()
   * @generated
   * @ordered
   */
  protected String packedDecimalPositiveCode = PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT;

  /**
   * The default value of the '{@link #getPadCharForString() <em>Pad Char For String</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPadCharForString()
   * @generated
   * @ordered
   */
  protected static final String PAD_CHAR_FOR_STRING_EDEFAULT = "NUL";

  /**
   * The cached value of the '{@link #getPadCharForString() <em>Pad Char For String</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPadCharForString()
   * @generated
   * @ordered
   */
  protected String padCharForString = PAD_CHAR_FOR_STRING_EDEFAULT;

  /**
   * The default value of the '{@link #getPadCharForExternalDecimal() <em>Pad Char For External Decimal</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPadCharForExternalDecimal()
   * @generated
   * @ordered
   */
  protected static final String PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT = "0";

  /**
   * The cached value of the '{@link #getPadCharForExternalDecimal() <em>Pad Char For External Decimal</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPadCharForExternalDecimal()
   * @generated
   * @ordered
   */
  protected String padCharForExternalDecimal = PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT;

  /**
   * The default value of the '{@link #getPadCharForDatetime() <em>Pad Char For Datetime</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPadCharForDatetime()
   * @generated
   * @ordered
   */
  protected static final String PAD_CHAR_FOR_DATETIME_EDEFAULT = "NUL";

  /**
   * The cached value of the '{@link #getPadCharForDatetime() <em>Pad Char For Datetime</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #getPadCharForDatetime()
   * @generated
   * @ordered
   */
  protected String padCharForDatetime = PAD_CHAR_FOR_DATETIME_EDEFAULT;

  /**
   * The default value of the '{@link #isTruncateFixedLengthStrings() <em>Truncate Fixed Length Strings</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #isTruncateFixedLengthStrings()
   * @generated
   * @ordered
   */
  protected static final boolean TRUNCATE_FIXED_LENGTH_STRINGS_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isTruncateFixedLengthStrings() <em>Truncate Fixed Length Strings</em>}' attribute.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see #isTruncateFixedLengthStrings()
   * @generated
   * @ordered
   */
  protected boolean truncateFixedLengthStrings = TRUNCATE_FIXED_LENGTH_STRINGS_EDEFAULT;

  protected MRCWFMessageSetRepImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return MSGModelPackage.Literals.MRCWF_MESSAGE_SET_REP;
  }

  @Override
  public Integer getDefaultCCSID() {
    return defaultCCSID;
  }

  @Override
  public void setDefaultCCSID(Integer newDefaultCCSID) {
    Integer oldDefaultCCSID = defaultCCSID;
    defaultCCSID = newDefaultCCSID;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 21, oldDefaultCCSID, defaultCCSID));
  }

  @Override
  public MRCWFByteOrderKind getByteOrder() {
    return byteOrder;
  }

  @Override
  public void setByteOrder(MRCWFByteOrderKind newByteOrder) {
    MRCWFByteOrderKind oldByteOrder = byteOrder;
    byteOrder = newByteOrder == null ? BYTE_ORDER_EDEFAULT : newByteOrder;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 22, oldByteOrder, byteOrder));
  }

  @Override
  public MRCWFByteOrderKind getPackedDecimalByteOrder() {
    return packedDecimalByteOrder;
  }

  @Override
  public void setPackedDecimalByteOrder(MRCWFByteOrderKind newPackedDecimalByteOrder) {
    MRCWFByteOrderKind oldPackedDecimalByteOrder = packedDecimalByteOrder;
    packedDecimalByteOrder = newPackedDecimalByteOrder == null ? PACKED_DECIMAL_BYTE_ORDER_EDEFAULT : newPackedDecimalByteOrder;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 23, oldPackedDecimalByteOrder,
        packedDecimalByteOrder));
  }

  @Override
  public MRCWFFloatFormatKind getFloatFormat() {
    return floatFormat;
  }

  @Override
  public void setFloatFormat(MRCWFFloatFormatKind newFloatFormat) {
    MRCWFFloatFormatKind oldFloatFormat = floatFormat;
    floatFormat = newFloatFormat == null ? FLOAT_FORMAT_EDEFAULT : newFloatFormat;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 24, oldFloatFormat, floatFormat));
  }

  @Override
  public MRCWFByteAlignmentKind getByteAlignment_deprecated() {
    return byteAlignment_deprecated;
  }

  @Override
  public void setByteAlignment_deprecated(MRCWFByteAlignmentKind newByteAlignment_deprecated) {
    MRCWFByteAlignmentKind oldByteAlignment_deprecated = byteAlignment_deprecated;
    byteAlignment_deprecated = newByteAlignment_deprecated == null ? BYTE_ALIGNMENT_DEPRECATED_EDEFAULT : newByteAlignment_deprecated;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 25, oldByteAlignment_deprecated,
        byteAlignment_deprecated));
  }

  @Override
  public String getByteAlignmentPad() {
    return byteAlignmentPad;
  }

  @Override
  public void setByteAlignmentPad(String newByteAlignmentPad) {
    String oldByteAlignmentPad = byteAlignmentPad;
    byteAlignmentPad = newByteAlignmentPad;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 26, oldByteAlignmentPad, byteAlignmentPad));
  }

  @Override
  public String getBooleanTrueValue() {
    return booleanTrueValue;
  }

  @Override
  public void setBooleanTrueValue(String newBooleanTrueValue) {
    String oldBooleanTrueValue = booleanTrueValue;
    booleanTrueValue = newBooleanTrueValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 27, oldBooleanTrueValue, booleanTrueValue));
  }

  @Override
  public String getBooleanFalseValue() {
    return booleanFalseValue;
  }

  @Override
  public void setBooleanFalseValue(String newBooleanFalseValue) {
    String oldBooleanFalseValue = booleanFalseValue;
    booleanFalseValue = newBooleanFalseValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 28, oldBooleanFalseValue, booleanFalseValue));
  }

  @Override
  public Integer getFirstWeekOfYear_deprecated() {
    return firstWeekOfYear_deprecated;
  }

  @Override
  public void setFirstWeekOfYear_deprecated(Integer newFirstWeekOfYear_deprecated) {
    Integer oldFirstWeekOfYear_deprecated = firstWeekOfYear_deprecated;
    firstWeekOfYear_deprecated = newFirstWeekOfYear_deprecated;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 29, oldFirstWeekOfYear_deprecated,
        firstWeekOfYear_deprecated));
  }

  @Override
  public String getBooleanNullValue() {
    return booleanNullValue;
  }

  @Override
  public void setBooleanNullValue(String newBooleanNullValue) {
    String oldBooleanNullValue = booleanNullValue;
    booleanNullValue = newBooleanNullValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 30, oldBooleanNullValue, booleanNullValue));
  }

  @Override
  public String getPackedDecimalPositiveCode() {
    return packedDecimalPositiveCode;
  }

  @Override
  public void setPackedDecimalPositiveCode(String newPackedDecimalPositiveCode) {
    String oldPackedDecimalPositiveCode = packedDecimalPositiveCode;
    packedDecimalPositiveCode = newPackedDecimalPositiveCode;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 31, oldPackedDecimalPositiveCode,
        packedDecimalPositiveCode));
  }

  @Override
  public String getPadCharForString() {
    return padCharForString;
  }

  @Override
  public void setPadCharForString(String newPadCharForString) {
    String oldPadCharForString = padCharForString;
    padCharForString = newPadCharForString;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 32, oldPadCharForString, padCharForString));
  }

  @Override
  public String getPadCharForExternalDecimal() {
    return padCharForExternalDecimal;
  }

  @Override
  public void setPadCharForExternalDecimal(String newPadCharForExternalDecimal) {
    String oldPadCharForExternalDecimal = padCharForExternalDecimal;
    padCharForExternalDecimal = newPadCharForExternalDecimal;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 33,
        oldPadCharForExternalDecimal, padCharForExternalDecimal));
  }

  @Override
  public String getPadCharForDatetime() {
    return padCharForDatetime;
  }

  @Override
  public void setPadCharForDatetime(String newPadCharForDatetime) {
    String oldPadCharForDatetime = padCharForDatetime;
    padCharForDatetime = newPadCharForDatetime;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 34, oldPadCharForDatetime, padCharForDatetime));
  }

  @Override
  public boolean isTruncateFixedLengthStrings() {
    return truncateFixedLengthStrings;
  }

  @Override
  public void setTruncateFixedLengthStrings(boolean newTruncateFixedLengthStrings) {
    boolean oldTruncateFixedLengthStrings = truncateFixedLengthStrings;
    truncateFixedLengthStrings = newTruncateFixedLengthStrings;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 35,
        oldTruncateFixedLengthStrings, truncateFixedLengthStrings));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    // Feature IDs 21 to 35 belong to this class, lower ones to the superclass
    switch (featureID) {
      case 21:
        return getDefaultCCSID();
      case 22:
        return getByteOrder();
      case 23:
        return getPackedDecimalByteOrder();
      case 24:
        return getFloatFormat();
      case 25:
        return getByteAlignment_deprecated();
      case 26:
        return getByteAlignmentPad();
      case 27:
        return getBooleanTrueValue();
      case 28:
        return getBooleanFalseValue();
      case 29:
        return getFirstWeekOfYear_deprecated();
      case 30:
        return getBooleanNullValue();
      case 31:
        return getPackedDecimalPositiveCode();
      case 32:
        return getPadCharForString();
      case 33:
        return getPadCharForExternalDecimal();
      case 34:
        return getPadCharForDatetime();
      case 35:
        return isTruncateFixedLengthStrings() ? Boolean.TRUE : Boolean.FALSE;
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 21:
        setDefaultCCSID((Integer)newValue);
        return;
      case 22:
        setByteOrder((MRCWFByteOrderKind)newValue);
        return;
      case 23:
        setPackedDecimalByteOrder((MRCWFByteOrderKind)newValue);
        return;
      case 24:
        setFloatFormat((MRCWFFloatFormatKind)newValue);
        return;
      case 25:
        setByteAlignment_deprecated((MRCWFByteAlignmentKind)newValue);
        return;
      case 26:
        setByteAlignmentPad((String)newValue);
        return;
      case 27:
        setBooleanTrueValue((String)newValue);
        return;
      case 28:
        setBooleanFalseValue((String)newValue);
        return;
      case 29:
        setFirstWeekOfYear_deprecated((Integer)newValue);
        return;
      case 30:
        setBooleanNullValue((String)newValue);
        return;
      case 31:
        setPackedDecimalPositiveCode((String)newValue);
        return;
      case 32:
        setPadCharForString((String)newValue);
        return;
      case 33:
        setPadCharForExternalDecimal((String)newValue);
        return;
      case 34:
        setPadCharForDatetime((String)newValue);
        return;
      case 35:
        setTruncateFixedLengthStrings((Boolean)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case 21:
        setDefaultCCSID(DEFAULT_CCSID_EDEFAULT);
        return;
      case 22:
        setByteOrder(BYTE_ORDER_EDEFAULT);
        return;
      case 23:
        setPackedDecimalByteOrder(PACKED_DECIMAL_BYTE_ORDER_EDEFAULT);
        return;
      case 24:
        setFloatFormat(FLOAT_FORMAT_EDEFAULT);
        return;
      case 25:
        setByteAlignment_deprecated(BYTE_ALIGNMENT_DEPRECATED_EDEFAULT);
        return;
      case 26:
        setByteAlignmentPad(BYTE_ALIGNMENT_PAD_EDEFAULT);
        return;
      case 27:
        setBooleanTrueValue(BOOLEAN_TRUE_VALUE_EDEFAULT);
        return;
      case 28:
        setBooleanFalseValue(BOOLEAN_FALSE_VALUE_EDEFAULT);
        return;
      case 29:
        setFirstWeekOfYear_deprecated(FIRST_WEEK_OF_YEAR_DEPRECATED_EDEFAULT);
        return;
      case 30:
        setBooleanNullValue(BOOLEAN_NULL_VALUE_EDEFAULT);
        return;
      case 31:
        setPackedDecimalPositiveCode(PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT);
        return;
      case 32:
        setPadCharForString(PAD_CHAR_FOR_STRING_EDEFAULT);
        return;
      case 33:
        setPadCharForExternalDecimal(PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT);
        return;
      case 34:
        setPadCharForDatetime(PAD_CHAR_FOR_DATETIME_EDEFAULT);
        return;
      case 35:
        setTruncateFixedLengthStrings(TRUNCATE_FIXED_LENGTH_STRINGS_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 21:
        return DEFAULT_CCSID_EDEFAULT == null ? defaultCCSID != null : !DEFAULT_CCSID_EDEFAULT.equals(defaultCCSID);
      case 22:
        return byteOrder != BYTE_ORDER_EDEFAULT;
      case 23:
        return packedDecimalByteOrder != PACKED_DECIMAL_BYTE_ORDER_EDEFAULT;
      case 24:
        return floatFormat != FLOAT_FORMAT_EDEFAULT;
      case 25:
        return byteAlignment_deprecated != BYTE_ALIGNMENT_DEPRECATED_EDEFAULT;
      case 26:
        return BYTE_ALIGNMENT_PAD_EDEFAULT == null ? byteAlignmentPad != null : !BYTE_ALIGNMENT_PAD_EDEFAULT.equals(byteAlignmentPad);
      case 27:
        return BOOLEAN_TRUE_VALUE_EDEFAULT == null ? booleanTrueValue != null : !BOOLEAN_TRUE_VALUE_EDEFAULT.equals(booleanTrueValue);
      case 28:
        return BOOLEAN_FALSE_VALUE_EDEFAULT == null ? booleanFalseValue != null : !BOOLEAN_FALSE_VALUE_EDEFAULT.equals(booleanFalseValue);
      case 29:
        return FIRST_WEEK_OF_YEAR_DEPRECATED_EDEFAULT == null ? firstWeekOfYear_deprecated != null : !FIRST_WEEK_OF_YEAR_DEPRECATED_EDEFAULT
            .equals(firstWeekOfYear_deprecated);
      case 30:
        return BOOLEAN_NULL_VALUE_EDEFAULT == null ? booleanNullValue != null : !BOOLEAN_NULL_VALUE_EDEFAULT.equals(booleanNullValue);
      case 31:
        return PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT == null ? packedDecimalPositiveCode != null : !PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT
            .equals(packedDecimalPositiveCode);
      case 32:
        return PAD_CHAR_FOR_STRING_EDEFAULT == null ? padCharForString != null : !PAD_CHAR_FOR_STRING_EDEFAULT.equals(padCharForString);
      case 33:
        return PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT == null ? padCharForExternalDecimal != null : !PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT
            .equals(padCharForExternalDecimal);
      case 34:
        return PAD_CHAR_FOR_DATETIME_EDEFAULT == null ? padCharForDatetime != null : !PAD_CHAR_FOR_DATETIME_EDEFAULT.equals(padCharForDatetime);
      case 35:
        return truncateFixedLengthStrings != TRUNCATE_FIXED_LENGTH_STRINGS_EDEFAULT;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (defaultCCSID: ");
    result.append(defaultCCSID);
    result.append(", byteOrder: ");
    result.append(byteOrder);
    result.append(", packedDecimalByteOrder: ");
    result.append(packedDecimalByteOrder);
    result.append(", floatFormat: ");
    result.append(floatFormat);
    result.append(", byteAlignment_deprecated: ");
    result.append(byteAlignment_deprecated);
    result.append(", byteAlignmentPad: ");
    result.append(byteAlignmentPad);
    result.append(", booleanTrueValue: ");
    result.append(booleanTrueValue);
    result.append(", booleanFalseValue: ");
    result.append(booleanFalseValue);
    result.append(", firstWeekOfYear_deprecated: ");
    result.append(firstWeekOfYear_deprecated);
    result.append(", booleanNullValue: ");
    result.append(booleanNullValue);
    result.append(", packedDecimalPositiveCode: ");
    result.append(packedDecimalPositiveCode);
    result.append(", padCharForString: ");
    result.append(padCharForString);
    result.append(", padCharForExternalDecimal: ");
    result.append(padCharForExternalDecimal);
    result.append(", padCharForDatetime: ");
    result.append(padCharForDatetime);
    result.append(", truncateFixedLengthStrings: ");
    result.append(truncateFixedLengthStrings);
    result.append(')');
    return result.toString();
  }

} // MRCWFMessageSetRepImpl
