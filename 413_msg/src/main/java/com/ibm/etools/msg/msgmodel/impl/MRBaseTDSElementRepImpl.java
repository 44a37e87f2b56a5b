package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRBaseRepImpl;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MRSignFormatValue;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MR Base TDS Element Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getTag <em>Tag</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getVirtualDecimalPoint <em>Virtual Decimal Point
 * </em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getLength <em>Length</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getPaddingCharacter <em>Padding Character</em>}
 * </li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getPrecision <em>Precision</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getFormat <em>Format</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getPositiveSign <em>Positive Sign</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getNegativeSign <em>Negative Sign</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getJustification <em>Justification</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getSignOrientation <em>Sign Orientation</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getEncodingNull <em>Encoding Null</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getEncodingNullValue <em>Encoding Null Value</em>
 * }</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getInterpretElementValue <em>Interpret Element
 * Value</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getDataPattern <em>Data Pattern</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getRender <em>Render</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getLengthUnits <em>Length Units</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#isSigned <em>Signed</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getExternalDecimalSign <em>External Decimal Sign
 * </em>}</li>
 * </ul>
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
     * The default value of the '{@link #getVirtualDecimalPoint() <em>Virtual Decimal Point</em>}' attribute.
     *
     * @see #getVirtualDecimalPoint()
     */
    protected static final Integer VIRTUAL_DECIMAL_POINT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getVirtualDecimalPoint() <em>Virtual Decimal Point</em>}' attribute.
     *
     * @see #getVirtualDecimalPoint()
     */
    protected Integer virtualDecimalPoint = VIRTUAL_DECIMAL_POINT_EDEFAULT;

    /**
     * Whether the attribute '{@link #getVirtualDecimalPoint() <em>Virtual Decimal Point</em>}' has been set.
     *
     * @see #getVirtualDecimalPoint()
     */
    protected boolean virtualDecimalPointESet = false;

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
     * Whether the attribute '{@link #getLength() <em>Length</em>}' has been set.
     *
     * @see #getLength()
     */
    protected boolean lengthESet = false;

    /**
     * The default value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute.
     *
     * @see #getPaddingCharacter()
     */
    protected static final String PADDING_CHARACTER_EDEFAULT = "48"; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute.
     *
     * @see #getPaddingCharacter()
     */
    protected String paddingCharacter = PADDING_CHARACTER_EDEFAULT;

    /**
     * Whether the attribute '{@link #getPaddingCharacter() <em>Padding Character</em>}' has been set.
     *
     * @see #getPaddingCharacter()
     */
    protected boolean paddingCharacterESet = false;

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
     * Whether the attribute '{@link #getPrecision() <em>Precision</em>}' has been set.
     *
     * @see #getPrecision()
     */
    protected boolean precisionESet = false;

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
     * Whether the attribute '{@link #getFormat() <em>Format</em>}' has been set.
     *
     * @see #getFormat()
     */
    protected boolean formatESet = false;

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
     * Whether the attribute '{@link #getJustification() <em>Justification</em>}' has been set.
     *
     * @see #getJustification()
     */
    protected boolean justificationESet = false;

    /**
     * The default value of the '{@link #getSignOrientation() <em>Sign Orientation</em>}' attribute.
     *
     * @see #getSignOrientation()
     */
    protected static final MRSignFormatValue SIGN_ORIENTATION_EDEFAULT = MRSignFormatValue.LEADING_LITERAL;

    /**
     * The cached value of the '{@link #getSignOrientation() <em>Sign Orientation</em>}' attribute.
     *
     * @see #getSignOrientation()
     */
    protected MRSignFormatValue signOrientation = SIGN_ORIENTATION_EDEFAULT;

    /**
     * Whether the attribute '{@link #getSignOrientation() <em>Sign Orientation</em>}' has been set.
     *
     * @see #getSignOrientation()
     */
    protected boolean signOrientationESet = false;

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
     * Whether the attribute '{@link #getEncodingNull() <em>Encoding Null</em>}' has been set.
     *
     * @see #getEncodingNull()
     */
    protected boolean encodingNullESet = false;

    /**
     * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
     *
     * @see #getEncodingNullValue()
     */
    protected static final String ENCODING_NULL_VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
     *
     * @see #getEncodingNullValue()
     */
    protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

    /**
     * Whether the attribute '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' has been set.
     *
     * @see #getEncodingNullValue()
     */
    protected boolean encodingNullValueESet = false;

    /**
     * The default value of the '{@link #getInterpretElementValue() <em>Interpret Element Value</em>}' attribute.
     *
     * @see #getInterpretElementValue()
     */
    protected static final MRTDSInterpretElementValueKind INTERPRET_ELEMENT_VALUE_EDEFAULT = MRTDSInterpretElementValueKind.NONE_LITERAL;

    /**
     * The cached value of the '{@link #getInterpretElementValue() <em>Interpret Element Value</em>}' attribute.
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
     * Whether the attribute '{@link #getRender() <em>Render</em>}' has been set.
     *
     * @see #getRender()
     */
    protected boolean renderESet = false;

    /**
     * The default value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
     *
     * @see #getLengthUnits()
     */
    protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.CHARACTERS_LITERAL;

    /**
     * The cached value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
     *
     * @see #getLengthUnits()
     */
    protected MRLengthUnitsKind lengthUnits = LENGTH_UNITS_EDEFAULT;

    /**
     * Whether the attribute '{@link #getLengthUnits() <em>Length Units</em>}' has been set.
     *
     * @see #getLengthUnits()
     */
    protected boolean lengthUnitsESet = false;

    /**
     * The default value of the '{@link #isSigned() <em>Signed</em>}' attribute.
     *
     * @see #isSigned()
     */
    protected static final boolean SIGNED_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isSigned() <em>Signed</em>}' attribute.
     *
     * @see #isSigned()
     */
    protected boolean signed = SIGNED_EDEFAULT;

    /**
     * Whether the attribute '{@link #isSigned() <em>Signed</em>}' has been set.
     *
     * @see #isSigned()
     */
    protected boolean signedESet = false;

    /**
     * The default value of the '{@link #getExternalDecimalSign() <em>External Decimal Sign</em>}' attribute.
     *
     * @see #getExternalDecimalSign()
     */
    protected static final ExternalDecimalSignValue EXTERNAL_DECIMAL_SIGN_EDEFAULT = ExternalDecimalSignValue.EBCDIC_LITERAL;

    /**
     * The cached value of the '{@link #getExternalDecimalSign() <em>External Decimal Sign</em>}' attribute.
     *
     * @see #getExternalDecimalSign()
     */
    protected ExternalDecimalSignValue externalDecimalSign = EXTERNAL_DECIMAL_SIGN_EDEFAULT;

    /**
     * Whether the attribute '{@link #getExternalDecimalSign() <em>External Decimal Sign</em>}' has been set.
     *
     * @see #getExternalDecimalSign()
     */
    protected boolean externalDecimalSignESet = false;

    protected MRBaseTDSElementRepImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MSGModelPackage.Literals.MR_BASE_TDS_ELEMENT_REP;
    }

    /**
     * Tag has no "is set" flag, so it counts as set whenever it differs from its default of null
     * (see eIsSet) and eUnset just writes the default back.
     */
    public String getTag() {
        return tag;
    }

    /**
     * The old value is captured before the assignment so the notification carries both old and new
     * values; listeners get it only when eNotificationRequired() is true.
     */
    public void setTag(String newTag) {
        String oldTag = tag;
        tag = newTag;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 12, oldTag, tag));
    }

    /**
     * Returns null both when never set and when explicitly set to null; use
     * isSetVirtualDecimalPoint() to tell these apart.
     */
    public Integer getVirtualDecimalPoint() {
        return virtualDecimalPoint;
    }

    /**
     * Setting null still marks the attribute as set, so an explicit null is kept apart from
     * "unset". Both the old value and the old flag are read before they are overwritten; the last
     * notification argument is true only when this call moves the attribute from unset to set.
     */
    public void setVirtualDecimalPoint(Integer newVirtualDecimalPoint) {
        Integer oldVirtualDecimalPoint = virtualDecimalPoint;
        virtualDecimalPoint = newVirtualDecimalPoint;
        boolean oldVirtualDecimalPointESet = virtualDecimalPointESet;
        virtualDecimalPointESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13,
                    oldVirtualDecimalPoint, virtualDecimalPoint, !oldVirtualDecimalPointESet));
    }

    /**
     * Restores the default (null) and clears the flag. The notification's final argument reports
     * whether the attribute had been set, so an unset on an already unset attribute is marked as a
     * no-op change of set state.
     */
    public void unsetVirtualDecimalPoint() {
        Integer oldVirtualDecimalPoint = virtualDecimalPoint;
        boolean oldVirtualDecimalPointESet = virtualDecimalPointESet;
        virtualDecimalPoint = VIRTUAL_DECIMAL_POINT_EDEFAULT;
        virtualDecimalPointESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 13,
                    oldVirtualDecimalPoint, VIRTUAL_DECIMAL_POINT_EDEFAULT, oldVirtualDecimalPointESet));
    }

    public boolean isSetVirtualDecimalPoint() {
        return virtualDecimalPointESet;
    }

    public Integer getLength() {
        return length;
    }

    /**
     * Same pattern as setVirtualDecimalPoint: a null length still counts as set, and the flag
     * transition is reported as !oldLengthESet.
     */
    public void setLength(Integer newLength) {
        Integer oldLength = length;
        length = newLength;
        boolean oldLengthESet = lengthESet;
        lengthESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldLength, length,
                    !oldLengthESet));
    }

    /**
     * Returns length to null and clears lengthESet; the old flag is captured first so the
     * notification can say whether anything was actually unset.
     */
    public void unsetLength() {
        Integer oldLength = length;
        boolean oldLengthESet = lengthESet;
        length = LENGTH_EDEFAULT;
        lengthESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldLength,
                    LENGTH_EDEFAULT, oldLengthESet));
    }

    public boolean isSetLength() {
        return lengthESet;
    }

    /**
     * When unset this returns the default string "48", not null, so callers cannot use a null
     * check to detect "not configured".
     */
    public String getPaddingCharacter() {
        return paddingCharacter;
    }

    /**
     * Any value, including null, marks the padding character as set; after
     * setPaddingCharacter(null) getPaddingCharacter() returns null even though the default is
     * non-null.
     */
    public void setPaddingCharacter(String newPaddingCharacter) {
        String oldPaddingCharacter = paddingCharacter;
        paddingCharacter = newPaddingCharacter;
        boolean oldPaddingCharacterESet = paddingCharacterESet;
        paddingCharacterESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15,
                    oldPaddingCharacter, paddingCharacter, !oldPaddingCharacterESet));
    }

    /**
     * Puts back the non-null default rather than null, so getPaddingCharacter() reads "48" again
     * after this call.
     */
    public void unsetPaddingCharacter() {
        String oldPaddingCharacter = paddingCharacter;
        boolean oldPaddingCharacterESet = paddingCharacterESet;
        paddingCharacter = PADDING_CHARACTER_EDEFAULT;
        paddingCharacterESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 15,
                    oldPaddingCharacter, PADDING_CHARACTER_EDEFAULT, oldPaddingCharacterESet));
    }

    public boolean isSetPaddingCharacter() {
        return paddingCharacterESet;
    }

    /**
     * When unset this returns the default of -1, not null; after setPrecision(null) it returns
     * null and isSetPrecision() is true.
     */
    public Integer getPrecision() {
        return precision;
    }

    /**
     * Captures old value and old set flag before overwriting; the notification flags a set-state
     * change only on the first set after construction or after an unset.
     */
    public void setPrecision(Integer newPrecision) {
        Integer oldPrecision = precision;
        precision = newPrecision;
        boolean oldPrecisionESet = precisionESet;
        precisionESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16, oldPrecision, precision,
                    !oldPrecisionESet));
    }

    /**
     * Restores the -1 default and clears the flag.
     */
    public void unsetPrecision() {
        Integer oldPrecision = precision;
        boolean oldPrecisionESet = precisionESet;
        precision = PRECISION_EDEFAULT;
        precisionESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldPrecision,
                    PRECISION_EDEFAULT, oldPrecisionESet));
    }

    public boolean isSetPrecision() {
        return precisionESet;
    }

    public String getFormat() {
        return format;
    }

    /**
     * A null format still counts as set; only unsetFormat() clears the flag.
     */
    public void setFormat(String newFormat) {
        String oldFormat = format;
        format = newFormat;
        boolean oldFormatESet = formatESet;
        formatESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 17, oldFormat, format, !oldFormatESet));
    }

    public void unsetFormat() {
        String oldFormat = format;
        boolean oldFormatESet = formatESet;
        format = FORMAT_EDEFAULT;
        formatESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 17, oldFormat, FORMAT_EDEFAULT,
                    oldFormatESet));
    }

    public boolean isSetFormat() {
        return formatESet;
    }

    /**
     * Positive sign has no "is set" flag; it is considered set whenever it is non-null, because
     * its default is null.
     */
    public String getPositiveSign() {
        return positiveSign;
    }

    /**
     * Plain set with no flag handling; passing null makes eIsSet report the attribute as not set.
     */
    public void setPositiveSign(String newPositiveSign) {
        String oldPositiveSign = positiveSign;
        positiveSign = newPositiveSign;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18, oldPositiveSign,
                    positiveSign));
    }

    /**
     * Defaults to "-".
     */
    public String getNegativeSign() {
        return negativeSign;
    }

    /**
     * Plain set with no flag. Because the default is "-", setting null makes eIsSet report true,
     * and only writing back "-" makes it report false.
     */
    public void setNegativeSign(String newNegativeSign) {
        String oldNegativeSign = negativeSign;
        negativeSign = newNegativeSign;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19, oldNegativeSign,
                    negativeSign));
    }

    public MRStringJustificationKind getJustification() {
        return justification;
    }

    /**
     * A null argument is replaced by the left-justify default, so getJustification() never returns
     * null; the attribute is still marked as set in that case, unlike unsetJustification().
     */
    public void setJustification(MRStringJustificationKind newJustification) {
        MRStringJustificationKind oldJustification = justification;
        justification = newJustification == null ? JUSTIFICATION_EDEFAULT : newJustification;
        boolean oldJustificationESet = justificationESet;
        justificationESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20, oldJustification,
                    justification, !oldJustificationESet));
    }

    /**
     * Restores the default and clears the flag; compare setJustification(null), which gives the
     * same value but leaves the flag true.
     */
    public void unsetJustification() {
        MRStringJustificationKind oldJustification = justification;
        boolean oldJustificationESet = justificationESet;
        justification = JUSTIFICATION_EDEFAULT;
        justificationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 20, oldJustification,
                    JUSTIFICATION_EDEFAULT, oldJustificationESet));
    }

    public boolean isSetJustification() {
        return justificationESet;
    }

    public MRSignFormatValue getSignOrientation() {
        return signOrientation;
    }

    /**
     * Null maps to the leading default so the field is never null; the flag is still set to true.
     */
    public void setSignOrientation(MRSignFormatValue newSignOrientation) {
        MRSignFormatValue oldSignOrientation = signOrientation;
        signOrientation = newSignOrientation == null ? SIGN_ORIENTATION_EDEFAULT : newSignOrientation;
        boolean oldSignOrientationESet = signOrientationESet;
        signOrientationESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldSignOrientation,
                    signOrientation, !oldSignOrientationESet));
    }

    /**
     * Restores the leading default and clears the flag.
     */
    public void unsetSignOrientation() {
        MRSignFormatValue oldSignOrientation = signOrientation;
        boolean oldSignOrientationESet = signOrientationESet;
        signOrientation = SIGN_ORIENTATION_EDEFAULT;
        signOrientationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 21, oldSignOrientation,
                    SIGN_ORIENTATION_EDEFAULT, oldSignOrientationESet));
    }

    public boolean isSetSignOrientation() {
        return signOrientationESet;
    }

    public MREncodingNullKind getEncodingNull() {
        return encodingNull;
    }

    /**
     * Null maps to the pad-fill default so the field is never null, but the attribute is still
     * marked as set.
     */
    public void setEncodingNull(MREncodingNullKind newEncodingNull) {
        MREncodingNullKind oldEncodingNull = encodingNull;
        encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
        boolean oldEncodingNullESet = encodingNullESet;
        encodingNullESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 22, oldEncodingNull,
                    encodingNull, !oldEncodingNullESet));
    }

    /**
     * Restores the pad-fill default and clears the flag.
     */
    public void unsetEncodingNull() {
        MREncodingNullKind oldEncodingNull = encodingNull;
        boolean oldEncodingNullESet = encodingNullESet;
        encodingNull = ENCODING_NULL_EDEFAULT;
        encodingNullESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 22, oldEncodingNull,
                    ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
    }

    public boolean isSetEncodingNull() {
        return encodingNullESet;
    }

    public String getEncodingNullValue() {
        return encodingNullValue;
    }

    /**
     * Unlike the enum setters, null is stored as given and marks the attribute as set.
     */
    public void setEncodingNullValue(String newEncodingNullValue) {
        String oldEncodingNullValue = encodingNullValue;
        encodingNullValue = newEncodingNullValue;
        boolean oldEncodingNullValueESet = encodingNullValueESet;
        encodingNullValueESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 23,
                    oldEncodingNullValue, encodingNullValue, !oldEncodingNullValueESet));
    }

    /**
     * Restores the null default and clears the flag.
     */
    public void unsetEncodingNullValue() {
        String oldEncodingNullValue = encodingNullValue;
        boolean oldEncodingNullValueESet = encodingNullValueESet;
        encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;
        encodingNullValueESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 23,
                    oldEncodingNullValue, ENCODING_NULL_VALUE_EDEFAULT, oldEncodingNullValueESet));
    }

    public boolean isSetEncodingNullValue() {
        return encodingNullValueESet;
    }

    /**
     * Never null: the setter maps null to the default, and there is no "is set" flag; eIsSet
     * compares against the default instead.
     */
    public MRTDSInterpretElementValueKind getInterpretElementValue() {
        return interpretElementValue;
    }

    /**
     * Null maps to the default; since there is no flag, setting the default value explicitly is
     * indistinguishable from never setting it.
     */
    public void setInterpretElementValue(MRTDSInterpretElementValueKind newInterpretElementValue) {
        MRTDSInterpretElementValueKind oldInterpretElementValue = interpretElementValue;
        interpretElementValue = newInterpretElementValue == null ? INTERPRET_ELEMENT_VALUE_EDEFAULT : newInterpretElementValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 24,
                    oldInterpretElementValue, interpretElementValue));
    }

    public String getDataPattern() {
        return dataPattern;
    }

    /**
     * No "is set" flag; the attribute counts as set whenever it is non-null.
     */
    public void setDataPattern(String newDataPattern) {
        String oldDataPattern = dataPattern;
        dataPattern = newDataPattern;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 25, oldDataPattern,
                    dataPattern));
    }

    public MRTDSRenderKind getRender() {
        return render;
    }

    /**
     * Null maps to the characters default but still marks the attribute as set.
     */
    public void setRender(MRTDSRenderKind newRender) {
        MRTDSRenderKind oldRender = render;
        render = newRender == null ? RENDER_EDEFAULT : newRender;
        boolean oldRenderESet = renderESet;
        renderESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 26, oldRender, render, !oldRenderESet));
    }

    /**
     * Restores the characters default and clears the flag.
     */
    public void unsetRender() {
        MRTDSRenderKind oldRender = render;
        boolean oldRenderESet = renderESet;
        render = RENDER_EDEFAULT;
        renderESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 26, oldRender, RENDER_EDEFAULT,
                    oldRenderESet));
    }

    public boolean isSetRender() {
        return renderESet;
    }

    public MRLengthUnitsKind getLengthUnits() {
        return lengthUnits;
    }

    /**
     * Null maps to the characters default but still marks the attribute as set.
     */
    public void setLengthUnits(MRLengthUnitsKind newLengthUnits) {
        MRLengthUnitsKind oldLengthUnits = lengthUnits;
        lengthUnits = newLengthUnits == null ? LENGTH_UNITS_EDEFAULT : newLengthUnits;
        boolean oldLengthUnitsESet = lengthUnitsESet;
        lengthUnitsESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 27, oldLengthUnits,
                    lengthUnits, !oldLengthUnitsESet));
    }

    /**
     * Restores the characters default and clears the flag.
     */
    public void unsetLengthUnits() {
        MRLengthUnitsKind oldLengthUnits = lengthUnits;
        boolean oldLengthUnitsESet = lengthUnitsESet;
        lengthUnits = LENGTH_UNITS_EDEFAULT;
        lengthUnitsESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 27, oldLengthUnits,
                    LENGTH_UNITS_EDEFAULT, oldLengthUnitsESet));
    }

    public boolean isSetLengthUnits() {
        return lengthUnitsESet;
    }

    /**
     * Defaults to true; use isSetSigned() to tell an explicit true from the default.
     */
    public boolean isSigned() {
        return signed;
    }

    /**
     * Setting true explicitly still marks the attribute as set even though the value matches the
     * default.
     */
    public void setSigned(boolean newSigned) {
        boolean oldSigned = signed;
        signed = newSigned;
        boolean oldSignedESet = signedESet;
        signedESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 28, oldSigned, signed, !oldSignedESet));
    }

    /**
     * Restores true and clears the flag.
     */
    public void unsetSigned() {
        boolean oldSigned = signed;
        boolean oldSignedESet = signedESet;
        signed = SIGNED_EDEFAULT;
        signedESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 28, oldSigned, SIGNED_EDEFAULT,
                    oldSignedESet));
    }

    public boolean isSetSigned() {
        return signedESet;
    }

    public ExternalDecimalSignValue getExternalDecimalSign() {
        return externalDecimalSign;
    }

    /**
     * Null maps to the default sign value; the attribute is still marked as set.
     */
    public void setExternalDecimalSign(ExternalDecimalSignValue newExternalDecimalSign) {
        ExternalDecimalSignValue oldExternalDecimalSign = externalDecimalSign;
        externalDecimalSign = newExternalDecimalSign == null ? EXTERNAL_DECIMAL_SIGN_EDEFAULT : newExternalDecimalSign;
        boolean oldExternalDecimalSignESet = externalDecimalSignESet;
        externalDecimalSignESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 29,
                    oldExternalDecimalSign, externalDecimalSign, !oldExternalDecimalSignESet));
    }

    /**
     * Restores the default and clears the flag.
     */
    public void unsetExternalDecimalSign() {
        ExternalDecimalSignValue oldExternalDecimalSign = externalDecimalSign;
        boolean oldExternalDecimalSignESet = externalDecimalSignESet;
        externalDecimalSign = EXTERNAL_DECIMAL_SIGN_EDEFAULT;
        externalDecimalSignESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 29,
                    oldExternalDecimalSign, EXTERNAL_DECIMAL_SIGN_EDEFAULT, oldExternalDecimalSignESet));
    }

    public boolean isSetExternalDecimalSign() {
        return externalDecimalSignESet;
    }

    // Feature IDs 12-29 are this class's attributes; other IDs are handled by the superclass.
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // These IDs must match the numbers passed in each setter's notification and those in eSet,
        // eUnset and eIsSet; a mismatch sends reflective access to the wrong attribute.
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
            case 27:
                return getLengthUnits();
            case 28:
                // The primitive boolean is boxed for the reflective Object return.
                return isSigned() ? Boolean.TRUE : Boolean.FALSE;
            case 29:
                return getExternalDecimalSign();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        // Each cast fails with ClassCastException on a value of the wrong type; the enum setters
        // then turn null into their defaults.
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
                setSignOrientation((MRSignFormatValue) newValue);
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
            case 27:
                setLengthUnits((MRLengthUnitsKind) newValue);
                return;
            case 28:
                // Unboxing a null Boolean here throws NullPointerException, so reflective callers
                // must pass a non-null value for this attribute.
                setSigned((Boolean) newValue);
                return;
            case 29:
                setExternalDecimalSign((ExternalDecimalSignValue) newValue);
                return;
        }
        // IDs outside 12-29 are left to the superclass.
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        // Attributes with a flag call their unset method; those without one (tag, positive sign,
        // negative sign, interpret element value, data pattern) are reset by writing the default,
        // which also makes eIsSet false for them.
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
            case 27:
                unsetLengthUnits();
                return;
            case 28:
                unsetSigned();
                return;
            case 29:
                unsetExternalDecimalSign();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Flagged attributes report their flag, so an explicit value equal to the default still reads
     * as set; unflagged ones are set only when they differ from their default.
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 12:
                // The null check on the default avoids calling equals on a null constant; with the
                // null default this reduces to tag != null.
                return TAG_EDEFAULT == null ? tag != null : !TAG_EDEFAULT.equals(tag);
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
                return POSITIVE_SIGN_EDEFAULT == null ? positiveSign != null : !POSITIVE_SIGN_EDEFAULT.equals(positiveSign);
            case 19:
                // With the "-" default this is true for null or any string other than "-".
                return NEGATIVE_SIGN_EDEFAULT == null ? negativeSign != null : !NEGATIVE_SIGN_EDEFAULT.equals(negativeSign);
            case 20:
                return isSetJustification();
            case 21:
                return isSetSignOrientation();
            case 22:
                return isSetEncodingNull();
            case 23:
                return isSetEncodingNullValue();
            case 24:
                // Identity comparison is enough because enum literals are single instances.
                return interpretElementValue != INTERPRET_ELEMENT_VALUE_EDEFAULT;
            case 25:
                return DATA_PATTERN_EDEFAULT == null ? dataPattern != null : !DATA_PATTERN_EDEFAULT.equals(dataPattern);
            case 26:
                return isSetRender();
            case 27:
                return isSetLengthUnits();
            case 28:
                return isSetSigned();
            case 29:
                return isSetExternalDecimalSign();
        }
        return super.eIsSet(featureID);
    }

    public String toString() {
        // A proxy's attributes are not loaded, so only the superclass form is printed.
        if (eIsProxy()) return super.toString();

        // Flagged attributes print "<unset>" when their flag is false; unflagged ones always print
        // their raw value, which may be null. For example a fresh object shows "length: <unset>"
        // but "tag: null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (tag: "); //$NON-NLS-1$
        result.append(tag);
        result.append(", virtualDecimalPoint: "); //$NON-NLS-1$
        if (virtualDecimalPointESet) result.append(virtualDecimalPoint);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", length: "); //$NON-NLS-1$
        if (lengthESet) result.append(length);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", paddingCharacter: "); //$NON-NLS-1$
        if (paddingCharacterESet) result.append(paddingCharacter);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", precision: "); //$NON-NLS-1$
        if (precisionESet) result.append(precision);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", format: "); //$NON-NLS-1$
        if (formatESet) result.append(format);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", positiveSign: "); //$NON-NLS-1$
        result.append(positiveSign);
        result.append(", negativeSign: "); //$NON-NLS-1$
        result.append(negativeSign);
        result.append(", justification: "); //$NON-NLS-1$
        if (justificationESet) result.append(justification);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", signOrientation: "); //$NON-NLS-1$
        if (signOrientationESet) result.append(signOrientation);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", encodingNull: "); //$NON-NLS-1$
        if (encodingNullESet) result.append(encodingNull);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", encodingNullValue: "); //$NON-NLS-1$
        if (encodingNullValueESet) result.append(encodingNullValue);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", interpretElementValue: "); //$NON-NLS-1$
        result.append(interpretElementValue);
        result.append(", dataPattern: "); //$NON-NLS-1$
        result.append(dataPattern);
        result.append(", render: "); //$NON-NLS-1$
        if (renderESet) result.append(render);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", lengthUnits: "); //$NON-NLS-1$
        if (lengthUnitsESet) result.append(lengthUnits);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", signed: "); //$NON-NLS-1$
        if (signedESet) result.append(signed);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", externalDecimalSign: "); //$NON-NLS-1$
        if (externalDecimalSignESet) result.append(externalDecimalSign);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(')');
        return result.toString();
    }

} // MRBaseTDSElementRepImpl
