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
 * An implementation of the model object '<em><b>MRCWF Message Set Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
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
 * </ul>
 */
public class MRCWFMessageSetRepImpl extends MRMessageSetWireFormatRepImpl implements MRCWFMessageSetRep {
	/**
	 * The default value of the '{@link #getDefaultCCSID() <em>Default CCSID</em>}' attribute.
	 * @see #getDefaultCCSID()
	 */
	protected static final Integer DEFAULT_CCSID_EDEFAULT = new Integer(500);

	/**
	 * The cached value of the '{@link #getDefaultCCSID() <em>Default CCSID</em>}' attribute.
	 * @see #getDefaultCCSID()
	 */
	protected Integer defaultCCSID = DEFAULT_CCSID_EDEFAULT;

	/**
	 * The default value of the '{@link #getByteOrder() <em>Byte Order</em>}' attribute.
	 * @see #getByteOrder()
	 */
	protected static final MRCWFByteOrderKind BYTE_ORDER_EDEFAULT = MRCWFByteOrderKind.BIG_ENDIAN_LITERAL;

	/**
	 * The cached value of the '{@link #getByteOrder() <em>Byte Order</em>}' attribute.
	 * @see #getByteOrder()
	 */
	protected MRCWFByteOrderKind byteOrder = BYTE_ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getPackedDecimalByteOrder() <em>Packed Decimal Byte Order</em>}' attribute.
	 * @see #getPackedDecimalByteOrder()
	 */
	protected static final MRCWFByteOrderKind PACKED_DECIMAL_BYTE_ORDER_EDEFAULT = MRCWFByteOrderKind.BIG_ENDIAN_LITERAL;

	/**
	 * The cached value of the '{@link #getPackedDecimalByteOrder() <em>Packed Decimal Byte Order</em>}' attribute.
	 * @see #getPackedDecimalByteOrder()
	 */
	protected MRCWFByteOrderKind packedDecimalByteOrder = PACKED_DECIMAL_BYTE_ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getFloatFormat() <em>Float Format</em>}' attribute.
	 * @see #getFloatFormat()
	 */
	protected static final MRCWFFloatFormatKind FLOAT_FORMAT_EDEFAULT = MRCWFFloatFormatKind.S390_LITERAL;

	/**
	 * The cached value of the '{@link #getFloatFormat() <em>Float Format</em>}' attribute.
	 * @see #getFloatFormat()
	 */
	protected MRCWFFloatFormatKind floatFormat = FLOAT_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getByteAlignment_deprecated() <em>Byte Alignment deprecated</em>}' attribute.
	 * @see #getByteAlignment_deprecated()
	 */
	protected static final MRCWFByteAlignmentKind BYTE_ALIGNMENT_DEPRECATED_EDEFAULT = MRCWFByteAlignmentKind.BYTE_LITERAL;

	/**
	 * The cached value of the '{@link #getByteAlignment_deprecated() <em>Byte Alignment deprecated</em>}' attribute.
	 * @see #getByteAlignment_deprecated()
	 */
	protected MRCWFByteAlignmentKind byteAlignment_deprecated = BYTE_ALIGNMENT_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getByteAlignmentPad() <em>Byte Alignment Pad</em>}' attribute.
	 * @see #getByteAlignmentPad()
	 */
	protected static final String BYTE_ALIGNMENT_PAD_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getByteAlignmentPad() <em>Byte Alignment Pad</em>}' attribute.
	 * @see #getByteAlignmentPad()
	 */
	protected String byteAlignmentPad = BYTE_ALIGNMENT_PAD_EDEFAULT;

	/**
	 * The default value of the '{@link #getBooleanTrueValue() <em>Boolean True Value</em>}' attribute.
	 * @see #getBooleanTrueValue()
	 */
	protected static final String BOOLEAN_TRUE_VALUE_EDEFAULT = "00000001";

	/**
	 * The cached value of the '{@link #getBooleanTrueValue() <em>Boolean True Value</em>}' attribute.
	 * @see #getBooleanTrueValue()
	 */
	protected String booleanTrueValue = BOOLEAN_TRUE_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBooleanFalseValue() <em>Boolean False Value</em>}' attribute.
	 * @see #getBooleanFalseValue()
	 */
	protected static final String BOOLEAN_FALSE_VALUE_EDEFAULT = "00000000";

	/**
	 * The cached value of the '{@link #getBooleanFalseValue() <em>Boolean False Value</em>}' attribute.
	 * @see #getBooleanFalseValue()
	 */
	protected String booleanFalseValue = BOOLEAN_FALSE_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFirstWeekOfYear_deprecated() <em>First Week Of Year deprecated</em>}' attribute.
	 * @see #getFirstWeekOfYear_deprecated()
	 */
	protected static final Integer FIRST_WEEK_OF_YEAR_DEPRECATED_EDEFAULT = new Integer(4);

	/**
	 * The cached value of the '{@link #getFirstWeekOfYear_deprecated() <em>First Week Of Year deprecated</em>}' attribute.
	 * @see #getFirstWeekOfYear_deprecated()
	 */
	protected Integer firstWeekOfYear_deprecated = FIRST_WEEK_OF_YEAR_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getBooleanNullValue() <em>Boolean Null Value</em>}' attribute.
	 * @see #getBooleanNullValue()
	 */
	protected static final String BOOLEAN_NULL_VALUE_EDEFAULT = "00000000";

	/**
	 * The cached value of the '{@link #getBooleanNullValue() <em>Boolean Null Value</em>}' attribute.
	 * @see #getBooleanNullValue()
	 */
	protected String booleanNullValue = BOOLEAN_NULL_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPackedDecimalPositiveCode() <em>Packed Decimal Positive Code</em>}' attribute.
	 * @see #getPackedDecimalPositiveCode()
	 */
	protected static final String PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT = "C";

	/**
	 * The cached value of the '{@link #getPackedDecimalPositiveCode() <em>Packed Decimal Positive Code</em>}' attribute.
	 * @see #getPackedDecimalPositiveCode()
	 */
	protected String packedDecimalPositiveCode = PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPadCharForString() <em>Pad Char For String</em>}' attribute.
	 * @see #getPadCharForString()
	 */
	protected static final String PAD_CHAR_FOR_STRING_EDEFAULT = "NUL";

	/**
	 * The cached value of the '{@link #getPadCharForString() <em>Pad Char For String</em>}' attribute.
	 * @see #getPadCharForString()
	 */
	protected String padCharForString = PAD_CHAR_FOR_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #getPadCharForExternalDecimal() <em>Pad Char For External Decimal</em>}' attribute.
	 * @see #getPadCharForExternalDecimal()
	 */
	protected static final String PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getPadCharForExternalDecimal() <em>Pad Char For External Decimal</em>}' attribute.
	 * @see #getPadCharForExternalDecimal()
	 */
	protected String padCharForExternalDecimal = PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getPadCharForDatetime() <em>Pad Char For Datetime</em>}' attribute.
	 * @see #getPadCharForDatetime()
	 */
	protected static final String PAD_CHAR_FOR_DATETIME_EDEFAULT = "NUL";

	/**
	 * The cached value of the '{@link #getPadCharForDatetime() <em>Pad Char For Datetime</em>}' attribute.
	 * @see #getPadCharForDatetime()
	 */
	protected String padCharForDatetime = PAD_CHAR_FOR_DATETIME_EDEFAULT;

	/**
	 * Protected so that instances are made through the model factory or subclasses.
	 */
	protected MRCWFMessageSetRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_MESSAGE_SET_REP;
	}

	/**
	 * May return null, because setDefaultCCSID stores null unchanged.
	 */
	public Integer getDefaultCCSID() {
		return defaultCCSID;
	}

	public void setDefaultCCSID(Integer newDefaultCCSID) {
		Integer oldDefaultCCSID = defaultCCSID;
		// Null is kept as given here, while the enum setters replace null with their default;
		// eIsSet then reports a null CCSID as set, because it differs from 500.
		defaultCCSID = newDefaultCCSID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldDefaultCCSID, defaultCCSID));
	}

	public MRCWFByteOrderKind getByteOrder() {
		return byteOrder;
	}

	public void setByteOrder(MRCWFByteOrderKind newByteOrder) {
		MRCWFByteOrderKind oldByteOrder = byteOrder;
		// A null byte order falls back to big-endian, so the field is never null.
		byteOrder = newByteOrder == null ? BYTE_ORDER_EDEFAULT : newByteOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldByteOrder, byteOrder));
	}

	public MRCWFByteOrderKind getPackedDecimalByteOrder() {
		return packedDecimalByteOrder;
	}

	public void setPackedDecimalByteOrder(MRCWFByteOrderKind newPackedDecimalByteOrder) {
		MRCWFByteOrderKind oldPackedDecimalByteOrder = packedDecimalByteOrder;
		// A null argument is stored as the big-endian default, independently of byteOrder.
		packedDecimalByteOrder = newPackedDecimalByteOrder == null ? PACKED_DECIMAL_BYTE_ORDER_EDEFAULT : newPackedDecimalByteOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldPackedDecimalByteOrder, packedDecimalByteOrder));
	}

	public MRCWFFloatFormatKind getFloatFormat() {
		return floatFormat;
	}

	public void setFloatFormat(MRCWFFloatFormatKind newFloatFormat) {
		MRCWFFloatFormatKind oldFloatFormat = floatFormat;
		// A null argument is stored as the S390 default.
		floatFormat = newFloatFormat == null ? FLOAT_FORMAT_EDEFAULT : newFloatFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldFloatFormat, floatFormat));
	}

	public MRCWFByteAlignmentKind getByteAlignment_deprecated() {
		return byteAlignment_deprecated;
	}

	public void setByteAlignment_deprecated(MRCWFByteAlignmentKind newByteAlignment_deprecated) {
		MRCWFByteAlignmentKind oldByteAlignment_deprecated = byteAlignment_deprecated;
		// A null argument is stored as the BYTE default.
		byteAlignment_deprecated = newByteAlignment_deprecated == null ? BYTE_ALIGNMENT_DEPRECATED_EDEFAULT : newByteAlignment_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldByteAlignment_deprecated, byteAlignment_deprecated));
	}

	public String getByteAlignmentPad() {
		return byteAlignmentPad;
	}

	public void setByteAlignmentPad(String newByteAlignmentPad) {
		String oldByteAlignmentPad = byteAlignmentPad;
		// Strings are stored without checking; null is kept and counts as set, because the default
		// is "0".
		byteAlignmentPad = newByteAlignmentPad;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldByteAlignmentPad, byteAlignmentPad));
	}

	public String getBooleanTrueValue() {
		return booleanTrueValue;
	}

	public void setBooleanTrueValue(String newBooleanTrueValue) {
		String oldBooleanTrueValue = booleanTrueValue;
		// No check keeps this value distinct from the false or null values; the false and null
		// defaults are already both "00000000".
		booleanTrueValue = newBooleanTrueValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldBooleanTrueValue, booleanTrueValue));
	}

	public String getBooleanFalseValue() {
		return booleanFalseValue;
	}

	public void setBooleanFalseValue(String newBooleanFalseValue) {
		String oldBooleanFalseValue = booleanFalseValue;
		booleanFalseValue = newBooleanFalseValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldBooleanFalseValue, booleanFalseValue));
	}

	public Integer getFirstWeekOfYear_deprecated() {
		return firstWeekOfYear_deprecated;
	}

	public void setFirstWeekOfYear_deprecated(Integer newFirstWeekOfYear_deprecated) {
		Integer oldFirstWeekOfYear_deprecated = firstWeekOfYear_deprecated;
		// Null is stored as given; the default is 4.
		firstWeekOfYear_deprecated = newFirstWeekOfYear_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldFirstWeekOfYear_deprecated, firstWeekOfYear_deprecated));
	}

	public String getBooleanNullValue() {
		return booleanNullValue;
	}

	public void setBooleanNullValue(String newBooleanNullValue) {
		String oldBooleanNullValue = booleanNullValue;
		booleanNullValue = newBooleanNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldBooleanNullValue, booleanNullValue));
	}

	public String getPackedDecimalPositiveCode() {
		return packedDecimalPositiveCode;
	}

	public void setPackedDecimalPositiveCode(String newPackedDecimalPositiveCode) {
		String oldPackedDecimalPositiveCode = packedDecimalPositiveCode;
		// The value is stored as given without checking its length or content; the default is "C".
		packedDecimalPositiveCode = newPackedDecimalPositiveCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldPackedDecimalPositiveCode, packedDecimalPositiveCode));
	}

	public String getPadCharForString() {
		return padCharForString;
	}

	public void setPadCharForString(String newPadCharForString) {
		String oldPadCharForString = padCharForString;
		// The value is kept as the text given, such as the default "NUL", not as a character.
		padCharForString = newPadCharForString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldPadCharForString, padCharForString));
	}

	public String getPadCharForExternalDecimal() {
		return padCharForExternalDecimal;
	}

	public void setPadCharForExternalDecimal(String newPadCharForExternalDecimal) {
		String oldPadCharForExternalDecimal = padCharForExternalDecimal;
		padCharForExternalDecimal = newPadCharForExternalDecimal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldPadCharForExternalDecimal, padCharForExternalDecimal));
	}

	public String getPadCharForDatetime() {
		return padCharForDatetime;
	}

	public void setPadCharForDatetime(String newPadCharForDatetime) {
		String oldPadCharForDatetime = padCharForDatetime;
		padCharForDatetime = newPadCharForDatetime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldPadCharForDatetime, padCharForDatetime));
	}

	/**
	 * IDs 21 to 34 are handled here; lower IDs belong to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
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
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 21:
				// Uses equals because Integer and String defaults are compared by value; for
				// example, a CCSID newly created as new Integer(500) still counts as unset.
				return DEFAULT_CCSID_EDEFAULT == null ? defaultCCSID != null : !DEFAULT_CCSID_EDEFAULT.equals(defaultCCSID);
			case 22:
				// The enum features compare by identity, which is enough for singleton literals.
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
				return FIRST_WEEK_OF_YEAR_DEPRECATED_EDEFAULT == null ? firstWeekOfYear_deprecated != null : !FIRST_WEEK_OF_YEAR_DEPRECATED_EDEFAULT.equals(firstWeekOfYear_deprecated);
			case 30:
				return BOOLEAN_NULL_VALUE_EDEFAULT == null ? booleanNullValue != null : !BOOLEAN_NULL_VALUE_EDEFAULT.equals(booleanNullValue);
			case 31:
				return PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT == null ? packedDecimalPositiveCode != null : !PACKED_DECIMAL_POSITIVE_CODE_EDEFAULT.equals(packedDecimalPositiveCode);
			case 32:
				return PAD_CHAR_FOR_STRING_EDEFAULT == null ? padCharForString != null : !PAD_CHAR_FOR_STRING_EDEFAULT.equals(padCharForString);
			case 33:
				return PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT == null ? padCharForExternalDecimal != null : !PAD_CHAR_FOR_EXTERNAL_DECIMAL_EDEFAULT.equals(padCharForExternalDecimal);
			case 34:
				return PAD_CHAR_FOR_DATETIME_EDEFAULT == null ? padCharForDatetime != null : !PAD_CHAR_FOR_DATETIME_EDEFAULT.equals(padCharForDatetime);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only its superclass form.
		if (eIsProxy())
			return super.toString();

		// Attributes are appended in feature-ID order, and each null value prints as "null".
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
		result.append(')');
		return result.toString();
	}

}
