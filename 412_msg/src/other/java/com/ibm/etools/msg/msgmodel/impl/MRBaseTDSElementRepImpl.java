package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRBaseRepImpl;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.SignFormatValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * EMF implementation of a TDS element representation. Each attribute has a default constant and a
 * cached field. Attributes that also have an ESet flag distinguish "explicitly set" from "holding
 * the default". Every change notifies listeners using the attribute's feature ID, and only when
 * eNotificationRequired returns true.
 */
public class MRBaseTDSElementRepImpl extends MRBaseRepImpl implements MRBaseTDSElementRep {
	/**
	 * The default value of the '{@link #getTag() <em>Tag</em>}' attribute.
	 * 
	 * @see #getTag()
	 */
	protected static final String TAG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTag() <em>Tag</em>}' attribute.
	 * 
	 * @see #getTag()
	 */
	protected String tag = TAG_EDEFAULT;

	/**
	 * The default value of the '{@link #getVirtualDecimalPoint() <em>Virtual Decimal Point</em>}'
	 * attribute.
	 * 
	 * @see #getVirtualDecimalPoint()
	 */
	protected static final Integer VIRTUAL_DECIMAL_POINT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVirtualDecimalPoint() <em>Virtual Decimal Point</em>}'
	 * attribute.
	 * 
	 * @see #getVirtualDecimalPoint()
	 */
	protected Integer virtualDecimalPoint = VIRTUAL_DECIMAL_POINT_EDEFAULT;

	/**
	 * This is true if the Virtual Decimal Point attribute has been set.
	 */
	protected boolean virtualDecimalPointESet;

	/**
	 * The default value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * 
	 * @see #getLength()
	 */
	protected static final Integer LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * 
	 * @see #getLength()
	 */
	protected Integer length = LENGTH_EDEFAULT;

	/**
	 * This is true if the Length attribute has been set.
	 */
	protected boolean lengthESet;

	/**
	 * The default value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}'
	 * attribute.
	 * 
	 * @see #getPaddingCharacter()
	 */
	protected static final String PADDING_CHARACTER_EDEFAULT = "48"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}'
	 * attribute.
	 * 
	 * @see #getPaddingCharacter()
	 */
	protected String paddingCharacter = PADDING_CHARACTER_EDEFAULT;

	/**
	 * This is true if the Padding Character attribute has been set.
	 */
	protected boolean paddingCharacterESet;

	/**
	 * The default value of the '{@link #getPrecision() <em>Precision</em>}' attribute.
	 * 
	 * @see #getPrecision()
	 */
	protected static final Integer PRECISION_EDEFAULT = new Integer(-1);

	/**
	 * The cached value of the '{@link #getPrecision() <em>Precision</em>}' attribute.
	 * 
	 * @see #getPrecision()
	 */
	protected Integer precision = PRECISION_EDEFAULT;

	/**
	 * This is true if the Precision attribute has been set.
	 */
	protected boolean precisionESet;

	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * 
	 * @see #getFormat()
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * 
	 * @see #getFormat()
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * This is true if the Format attribute has been set.
	 */
	protected boolean formatESet;

	/**
	 * The default value of the '{@link #getPositiveSign() <em>Positive Sign</em>}' attribute.
	 * 
	 * @see #getPositiveSign()
	 */
	protected static final String POSITIVE_SIGN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPositiveSign() <em>Positive Sign</em>}' attribute.
	 * 
	 * @see #getPositiveSign()
	 */
	protected String positiveSign = POSITIVE_SIGN_EDEFAULT;

	/**
	 * The default value of the '{@link #getNegativeSign() <em>Negative Sign</em>}' attribute.
	 * 
	 * @see #getNegativeSign()
	 */
	protected static final String NEGATIVE_SIGN_EDEFAULT = "-"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getNegativeSign() <em>Negative Sign</em>}' attribute.
	 * 
	 * @see #getNegativeSign()
	 */
	protected String negativeSign = NEGATIVE_SIGN_EDEFAULT;

	/**
	 * The default value of the '{@link #getJustification() <em>Justification</em>}' attribute.
	 * 
	 * @see #getJustification()
	 */
	protected static final MRStringJustificationKind JUSTIFICATION_EDEFAULT = MRStringJustificationKind.LEFT_JUSTIFY_LITERAL;

	/**
	 * The cached value of the '{@link #getJustification() <em>Justification</em>}' attribute.
	 * 
	 * @see #getJustification()
	 */
	protected MRStringJustificationKind justification = JUSTIFICATION_EDEFAULT;

	/**
	 * This is true if the Justification attribute has been set.
	 */
	protected boolean justificationESet;

	/**
	 * The default value of the '{@link #getSignOrientation() <em>Sign Orientation</em>}' attribute.
	 * 
	 * @see #getSignOrientation()
	 */
	protected static final SignFormatValue SIGN_ORIENTATION_EDEFAULT = SignFormatValue.LEADING_LITERAL;

	/**
	 * The cached value of the '{@link #getSignOrientation() <em>Sign Orientation</em>}' attribute.
	 * 
	 * @see #getSignOrientation()
	 */
	protected SignFormatValue signOrientation = SIGN_ORIENTATION_EDEFAULT;

	/**
	 * This is true if the Sign Orientation attribute has been set.
	 */
	protected boolean signOrientationESet;

	/**
	 * The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * 
	 * @see #getEncodingNull()
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_PAD_FILL_LITERAL;

	/**
	 * The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * 
	 * @see #getEncodingNull()
	 */
	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/**
	 * This is true if the Encoding Null attribute has been set.
	 */
	protected boolean encodingNullESet;

	/**
	 * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullValue()
	 */
	protected static final String ENCODING_NULL_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullValue()
	 */
	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	/**
	 * This is true if the Encoding Null Value attribute has been set.
	 */
	protected boolean encodingNullValueESet;

	/**
	 * The default value of the '{@link #getInterpretElementValue() <em>Interpret Element Value</em>}
	 * ' attribute.
	 * 
	 * @see #getInterpretElementValue()
	 */
	protected static final MRTDSInterpretElementValueKind INTERPRET_ELEMENT_VALUE_EDEFAULT = MRTDSInterpretElementValueKind.NONE_LITERAL;

	/**
	 * The cached value of the '{@link #getInterpretElementValue() <em>Interpret Element Value</em>}
	 * ' attribute.
	 * 
	 * @see #getInterpretElementValue()
	 */
	protected MRTDSInterpretElementValueKind interpretElementValue = INTERPRET_ELEMENT_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataPattern() <em>Data Pattern</em>}' attribute.
	 * 
	 * @see #getDataPattern()
	 */
	protected static final String DATA_PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataPattern() <em>Data Pattern</em>}' attribute.
	 * 
	 * @see #getDataPattern()
	 */
	protected String dataPattern = DATA_PATTERN_EDEFAULT;

	/**
	 * The default value of the '{@link #getRender() <em>Render</em>}' attribute.
	 * 
	 * @see #getRender()
	 */
	protected static final MRTDSRenderKind RENDER_EDEFAULT = MRTDSRenderKind.CHARACTERS_LITERAL;

	/**
	 * The cached value of the '{@link #getRender() <em>Render</em>}' attribute.
	 * 
	 * @see #getRender()
	 */
	protected MRTDSRenderKind render = RENDER_EDEFAULT;

	/**
	 * This is true if the Render attribute has been set.
	 */
	protected boolean renderESet;

	/**
	 * Protected, so instances are normally created through the package factory.
	 */
	protected MRBaseTDSElementRepImpl() {
		super();
	}

	/**
	 * Identifies this object's metaclass for EMF reflection. The feature IDs used throughout the
	 * class belong to it.
	 */
	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MR_BASE_TDS_ELEMENT_REP;
	}

	@Override
	public String getTag() {
		return tag;
	}

	/**
	 * Plain attribute with no ESet flag: a null value counts as unset, and eUnset restores null
	 * through this setter.
	 */
	@Override
	public void setTag(String newTag) {
		String oldTag = tag;
		tag = newTag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldTag, tag));
	}

	@Override
	public Integer getVirtualDecimalPoint() {
		return virtualDecimalPoint;
	}

	/**
	 * Unsettable attribute. Setting it, even to null, marks it as set until
	 * unsetVirtualDecimalPoint is called. The final notification argument is true only on the
	 * transition from unset to set.
	 */
	@Override
	public void setVirtualDecimalPoint(Integer newVirtualDecimalPoint) {
		Integer oldVirtualDecimalPoint = virtualDecimalPoint;
		virtualDecimalPoint = newVirtualDecimalPoint;
		boolean oldVirtualDecimalPointESet = virtualDecimalPointESet;
		virtualDecimalPointESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13,
					oldVirtualDecimalPoint, virtualDecimalPoint,
					!oldVirtualDecimalPointESet));
	}

	/**
	 * Restores the null default and clears the flag. The final notification argument reports
	 * whether the attribute had been set before this call.
	 */
	@Override
	public void unsetVirtualDecimalPoint() {
		Integer oldVirtualDecimalPoint = virtualDecimalPoint;
		boolean oldVirtualDecimalPointESet = virtualDecimalPointESet;
		virtualDecimalPoint = VIRTUAL_DECIMAL_POINT_EDEFAULT;
		virtualDecimalPointESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					13,
					oldVirtualDecimalPoint, VIRTUAL_DECIMAL_POINT_EDEFAULT,
					oldVirtualDecimalPointESet));
	}

	@Override
	public boolean isSetVirtualDecimalPoint() {
		return virtualDecimalPointESet;
	}

	@Override
	public Integer getLength() {
		return length;
	}

	/**
	 * Same unsettable pattern as the virtual decimal point: any value, including null, marks the
	 * length as set.
	 */
	@Override
	public void setLength(Integer newLength) {
		Integer oldLength = length;
		length = newLength;
		boolean oldLengthESet = lengthESet;
		lengthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					14, oldLength,
					length, !oldLengthESet));
	}

	@Override
	public void unsetLength() {
		Integer oldLength = length;
		boolean oldLengthESet = lengthESet;
		length = LENGTH_EDEFAULT;
		lengthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					14, oldLength,
					LENGTH_EDEFAULT, oldLengthESet));
	}

	@Override
	public boolean isSetLength() {
		return lengthESet;
	}

	@Override
	public String getPaddingCharacter() {
		return paddingCharacter;
	}

	/**
	 * Setting this attribute to the default string still makes isSetPaddingCharacter true; only
	 * unsetPaddingCharacter clears it.
	 */
	@Override
	public void setPaddingCharacter(String newPaddingCharacter) {
		String oldPaddingCharacter = paddingCharacter;
		paddingCharacter = newPaddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		paddingCharacterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					15,
					oldPaddingCharacter, paddingCharacter,
					!oldPaddingCharacterESet));
	}

	/**
	 * Restores PADDING_CHARACTER_EDEFAULT, which is not null, so the getter returns that string
	 * after an unset.
	 */
	@Override
	public void unsetPaddingCharacter() {
		String oldPaddingCharacter = paddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		paddingCharacter = PADDING_CHARACTER_EDEFAULT;
		paddingCharacterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.UNSET,
					15,
					oldPaddingCharacter, PADDING_CHARACTER_EDEFAULT,
					oldPaddingCharacterESet));
	}

	@Override
	public boolean isSetPaddingCharacter() {
		return paddingCharacterESet;
	}

	@Override
	public Integer getPrecision() {
		return precision;
	}

	/**
	 * Setting this attribute marks it as set even if the value equals the default of -1.
	 */
	@Override
	public void setPrecision(Integer newPrecision) {
		Integer oldPrecision = precision;
		precision = newPrecision;
		boolean oldPrecisionESet = precisionESet;
		precisionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					16,
					oldPrecision, precision, !oldPrecisionESet));
	}

	/**
	 * Puts back the shared PRECISION_EDEFAULT instance, which holds -1, rather than null.
	 */
	@Override
	public void unsetPrecision() {
		Integer oldPrecision = precision;
		boolean oldPrecisionESet = precisionESet;
		precision = PRECISION_EDEFAULT;
		precisionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					16,
					oldPrecision, PRECISION_EDEFAULT, oldPrecisionESet));
	}

	@Override
	public boolean isSetPrecision() {
		return precisionESet;
	}

	@Override
	public String getFormat() {
		return format;
	}

	/**
	 * Unsettable: a null format passed here still leaves formatESet true, which differs from
	 * calling unsetFormat.
	 */
	@Override
	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		boolean oldFormatESet = formatESet;
		formatESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldFormat,
					format, !oldFormatESet));
	}

	@Override
	public void unsetFormat() {
		String oldFormat = format;
		boolean oldFormatESet = formatESet;
		format = FORMAT_EDEFAULT;
		formatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					17, oldFormat,
					FORMAT_EDEFAULT, oldFormatESet));
	}

	@Override
	public boolean isSetFormat() {
		return formatESet;
	}

	@Override
	public String getPositiveSign() {
		return positiveSign;
	}

	/**
	 * Plain attribute: whether it is set depends only on the value not being null, its default.
	 */
	@Override
	public void setPositiveSign(String newPositiveSign) {
		String oldPositiveSign = positiveSign;
		positiveSign = newPositiveSign;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					18,
					oldPositiveSign, positiveSign));
	}

	@Override
	public String getNegativeSign() {
		return negativeSign;
	}

	/**
	 * Plain attribute with default "-". Setting it to any other value, including null, makes
	 * eIsSet report true.
	 */
	@Override
	public void setNegativeSign(String newNegativeSign) {
		String oldNegativeSign = negativeSign;
		negativeSign = newNegativeSign;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					19,
					oldNegativeSign, negativeSign));
	}

	@Override
	public MRStringJustificationKind getJustification() {
		return justification;
	}

	/**
	 * A null argument is replaced by LEFT_JUSTIFY_LITERAL, so the stored value is never null. The
	 * ESet flag still becomes true in that case.
	 */
	@Override
	public void setJustification(MRStringJustificationKind newJustification) {
		MRStringJustificationKind oldJustification = justification;
		justification = newJustification == null ? JUSTIFICATION_EDEFAULT
				: newJustification;
		boolean oldJustificationESet = justificationESet;
		justificationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					20,
					oldJustification, justification, !oldJustificationESet));
	}

	/**
	 * Returns the value to its default and clears the flag. Listeners receive the default as the
	 * new value.
	 */
	@Override
	public void unsetJustification() {
		MRStringJustificationKind oldJustification = justification;
		boolean oldJustificationESet = justificationESet;
		justification = JUSTIFICATION_EDEFAULT;
		justificationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					20,
					oldJustification, JUSTIFICATION_EDEFAULT,
					oldJustificationESet));
	}

	@Override
	public boolean isSetJustification() {
		return justificationESet;
	}

	@Override
	public SignFormatValue getSignOrientation() {
		return signOrientation;
	}

	/**
	 * A null argument becomes LEADING_LITERAL, so the stored value is never null, and the
	 * attribute still counts as set.
	 */
	@Override
	public void setSignOrientation(SignFormatValue newSignOrientation) {
		SignFormatValue oldSignOrientation = signOrientation;
		signOrientation = newSignOrientation == null ? SIGN_ORIENTATION_EDEFAULT
				: newSignOrientation;
		boolean oldSignOrientationESet = signOrientationESet;
		signOrientationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					21,
					oldSignOrientation, signOrientation, !oldSignOrientationESet));
	}

	@Override
	public void unsetSignOrientation() {
		SignFormatValue oldSignOrientation = signOrientation;
		boolean oldSignOrientationESet = signOrientationESet;
		signOrientation = SIGN_ORIENTATION_EDEFAULT;
		signOrientationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					21,
					oldSignOrientation, SIGN_ORIENTATION_EDEFAULT,
					oldSignOrientationESet));
	}

	@Override
	public boolean isSetSignOrientation() {
		return signOrientationESet;
	}

	@Override
	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}

	/**
	 * A null argument becomes NULL_PAD_FILL_LITERAL. The stored value is never null, and the flag
	 * is set either way.
	 */
	@Override
	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT
				: newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					22,
					oldEncodingNull, encodingNull, !oldEncodingNullESet));
	}

	@Override
	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					22,
					oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
	}

	@Override
	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}

	@Override
	public String getEncodingNullValue() {
		return encodingNullValue;
	}

	/**
	 * Unsettable String attribute whose default is null. Setting it to null still marks it as set.
	 */
	@Override
	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldEncodingNullValue = encodingNullValue;
		encodingNullValue = newEncodingNullValue;
		boolean oldEncodingNullValueESet = encodingNullValueESet;
		encodingNullValueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					23,
					oldEncodingNullValue, encodingNullValue,
					!oldEncodingNullValueESet));
	}

	@Override
	public void unsetEncodingNullValue() {
		String oldEncodingNullValue = encodingNullValue;
		boolean oldEncodingNullValueESet = encodingNullValueESet;
		encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;
		encodingNullValueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.UNSET,
					23,
					oldEncodingNullValue, ENCODING_NULL_VALUE_EDEFAULT,
					oldEncodingNullValueESet));
	}

	@Override
	public boolean isSetEncodingNullValue() {
		return encodingNullValueESet;
	}

	@Override
	public MRTDSInterpretElementValueKind getInterpretElementValue() {
		return interpretElementValue;
	}

	/**
	 * Plain enum attribute: a null argument becomes NONE_LITERAL. No flag is kept, so eIsSet
	 * compares the value against that default.
	 */
	@Override
	public void setInterpretElementValue(
			MRTDSInterpretElementValueKind newInterpretElementValue) {
		MRTDSInterpretElementValueKind oldInterpretElementValue = interpretElementValue;
		interpretElementValue = newInterpretElementValue == null ? INTERPRET_ELEMENT_VALUE_EDEFAULT
				: newInterpretElementValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					24,
					oldInterpretElementValue, interpretElementValue));
	}

	@Override
	public String getDataPattern() {
		return dataPattern;
	}

	/**
	 * Plain attribute: a null value counts as unset in eIsSet.
	 */
	@Override
	public void setDataPattern(String newDataPattern) {
		String oldDataPattern = dataPattern;
		dataPattern = newDataPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					25,
					oldDataPattern, dataPattern));
	}

	@Override
	public MRTDSRenderKind getRender() {
		return render;
	}

	/**
	 * A null argument becomes CHARACTERS_LITERAL, and the attribute counts as set until
	 * unsetRender is called.
	 */
	@Override
	public void setRender(MRTDSRenderKind newRender) {
		MRTDSRenderKind oldRender = render;
		render = newRender == null ? RENDER_EDEFAULT : newRender;
		boolean oldRenderESet = renderESet;
		renderESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					26,
					oldRender, render, !oldRenderESet));
	}

	/**
	 * Restores CHARACTERS_LITERAL and clears the flag. The notification reports whether the
	 * attribute had been set.
	 */
	@Override
	public void unsetRender() {
		MRTDSRenderKind oldRender = render;
		boolean oldRenderESet = renderESet;
		render = RENDER_EDEFAULT;
		renderESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					26,
					oldRender, RENDER_EDEFAULT, oldRenderESet));
	}

	@Override
	public boolean isSetRender() {
		return renderESet;
	}

	/**
	 * Maps feature IDs 12 to 26 onto the typed getters; any other ID goes to the superclass, which
	 * owns the lower IDs. These IDs must stay identical to the ones used in each setter's
	 * notification and in eSet, eUnset and eIsSet, or reflective access and listeners will refer
	 * to different attributes.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 12:
			return getTag();
		case 13:
			return getVirtualDecimalPoint();
		case 14:
			return getLength();
		case 15:
			return getPaddingCharacter();
		case 16:
			return getPrecision();
		case 17:
			return getFormat();
		case 18:
			return getPositiveSign();
		case 19:
			return getNegativeSign();
		case 20:
			return getJustification();
		case 21:
			return getSignOrientation();
		case 22:
			return getEncodingNull();
		case 23:
			return getEncodingNullValue();
		case 24:
			return getInterpretElementValue();
		case 25:
			return getDataPattern();
		case 26:
			return getRender();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective setter using the same ID table as eGet. The casts fail with ClassCastException if
	 * the value has the wrong type. A null passed for an enum-typed attribute ends up as that
	 * attribute's default, because the typed setters substitute it.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 12:
			setTag((String) newValue);
			return;
		case 13:
			setVirtualDecimalPoint((Integer) newValue);
			return;
		case 14:
			setLength((Integer) newValue);
			return;
		case 15:
			setPaddingCharacter((String) newValue);
			return;
		case 16:
			setPrecision((Integer) newValue);
			return;
		case 17:
			setFormat((String) newValue);
			return;
		case 18:
			setPositiveSign((String) newValue);
			return;
		case 19:
			setNegativeSign((String) newValue);
			return;
		case 20:
			setJustification((MRStringJustificationKind) newValue);
			return;
		case 21:
			setSignOrientation((SignFormatValue) newValue);
			return;
		case 22:
			setEncodingNull((MREncodingNullKind) newValue);
			return;
		case 23:
			setEncodingNullValue((String) newValue);
			return;
		case 24:
			setInterpretElementValue((MRTDSInterpretElementValueKind) newValue);
			return;
		case 25:
			setDataPattern((String) newValue);
			return;
		case 26:
			setRender((MRTDSRenderKind) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Two kinds of attribute are reset here. Unsettable ones (those with an ESet flag) go through
	 * their unset method, which clears the flag. Plain ones (tag, positive sign, negative sign,
	 * interpret element value, data pattern) are simply set back to their default value, which
	 * raises a SET notification rather than UNSET.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 12:
			setTag(TAG_EDEFAULT);
			return;
		case 13:
			unsetVirtualDecimalPoint();
			return;
		case 14:
			unsetLength();
			return;
		case 15:
			unsetPaddingCharacter();
			return;
		case 16:
			unsetPrecision();
			return;
		case 17:
			unsetFormat();
			return;
		case 18:
			setPositiveSign(POSITIVE_SIGN_EDEFAULT);
			return;
		case 19:
			setNegativeSign(NEGATIVE_SIGN_EDEFAULT);
			return;
		case 20:
			unsetJustification();
			return;
		case 21:
			unsetSignOrientation();
			return;
		case 22:
			unsetEncodingNull();
			return;
		case 23:
			unsetEncodingNullValue();
			return;
		case 24:
			setInterpretElementValue(INTERPRET_ELEMENT_VALUE_EDEFAULT);
			return;
		case 25:
			setDataPattern(DATA_PATTERN_EDEFAULT);
			return;
		case 26:
			unsetRender();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * For unsettable attributes, "set" means the ESet flag is true, even when the stored value
	 * equals the default. For plain attributes it means the value differs from the default, so
	 * explicitly assigning the default reads as not set. Keep each case matched to how eUnset
	 * resets that attribute.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		// TAG_EDEFAULT is null, so this reduces to tag != null; the generic form keeps working if
		// the default changes.
		case 12:
			return TAG_EDEFAULT == null ? tag != null : !TAG_EDEFAULT
					.equals(tag);
		case 13:
			return isSetVirtualDecimalPoint();
		case 14:
			return isSetLength();
		case 15:
			return isSetPaddingCharacter();
		case 16:
			return isSetPrecision();
		case 17:
			return isSetFormat();
		case 18:
			return POSITIVE_SIGN_EDEFAULT == null ? positiveSign != null
					: !POSITIVE_SIGN_EDEFAULT.equals(positiveSign);
		case 19:
			return NEGATIVE_SIGN_EDEFAULT == null ? negativeSign != null
					: !NEGATIVE_SIGN_EDEFAULT.equals(negativeSign);
		case 20:
			return isSetJustification();
		case 21:
			return isSetSignOrientation();
		case 22:
			return isSetEncodingNull();
		case 23:
			return isSetEncodingNullValue();
		// Identity comparison is valid because the enum setter never stores null and enum literals
		// are singletons.
		case 24:
			return interpretElementValue != INTERPRET_ELEMENT_VALUE_EDEFAULT;
		case 25:
			return DATA_PATTERN_EDEFAULT == null ? dataPattern != null
					: !DATA_PATTERN_EDEFAULT.equals(dataPattern);
		case 26:
			return isSetRender();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form, so a toString call reads none of the attributes
	 * below. Unsettable attributes print "<unset>" while their flag is clear, even though a
	 * default value is held.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tag: "); //$NON-NLS-1$
		result.append(tag);
		result.append(", virtualDecimalPoint: "); //$NON-NLS-1$
		if (virtualDecimalPointESet)
			result.append(virtualDecimalPoint);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", length: "); //$NON-NLS-1$
		if (lengthESet)
			result.append(length);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", paddingCharacter: "); //$NON-NLS-1$
		if (paddingCharacterESet)
			result.append(paddingCharacter);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", precision: "); //$NON-NLS-1$
		if (precisionESet)
			result.append(precision);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", format: "); //$NON-NLS-1$
		if (formatESet)
			result.append(format);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", positiveSign: "); //$NON-NLS-1$
		result.append(positiveSign);
		result.append(", negativeSign: "); //$NON-NLS-1$
		result.append(negativeSign);
		result.append(", justification: "); //$NON-NLS-1$
		if (justificationESet)
			result.append(justification);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", signOrientation: "); //$NON-NLS-1$
		if (signOrientationESet)
			result.append(signOrientation);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", encodingNull: "); //$NON-NLS-1$
		if (encodingNullESet)
			result.append(encodingNull);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", encodingNullValue: "); //$NON-NLS-1$
		if (encodingNullValueESet)
			result.append(encodingNullValue);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", interpretElementValue: "); //$NON-NLS-1$
		result.append(interpretElementValue);
		result.append(", dataPattern: "); //$NON-NLS-1$
		result.append(dataPattern);
		result.append(", render: "); //$NON-NLS-1$
		if (renderESet)
			result.append(render);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //MRBaseTDSElementRepImpl
