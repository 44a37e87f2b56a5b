/*
 * Keeps fifteen attribute values for this model object on top of those inherited from
 * MRBaseRepImpl, with typed getters and setters that send change notifications through eNotify
 * only when listeners need them. Ten of the attributes also keep an explicit set flag, so their
 * unset methods can restore the default and isSet methods can say whether a value was ever
 * assigned. The other five count as set only when their value differs from the default. The
 * reflective eGet, eSet, eUnset and eIsSet methods route numeric feature IDs to these accessors,
 * and eInverseAdd and eInverseRemove keep both ends of references and the container link in step.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRBaseRepImpl;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.SignFormatValue;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>MR Base TDS Element Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getTag <em>Tag</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getVirtualDecimalPoint <em>Virtual Decimal Point</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getLength <em>Length</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getPaddingCharacter <em>Padding Character</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getPrecision <em>Precision</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getPositiveSign <em>Positive Sign</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getNegativeSign <em>Negative Sign</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getJustification <em>Justification</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getSignOrientation <em>Sign Orientation</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getEncodingNull <em>Encoding Null</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getEncodingNullValue <em>Encoding Null Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getInterpretElementValue <em>Interpret Element Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getDataPattern <em>Data Pattern</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseTDSElementRepImpl#getRender <em>Render</em>}</li>
 * </ul>
 * </p>
 */
public class MRBaseTDSElementRepImpl extends MRBaseRepImpl implements MRBaseTDSElementRep
{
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
	 * This is true if the Virtual Decimal Point attribute has been set.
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
	 * This is true if the Length attribute has been set.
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
	 * This is true if the Padding Character attribute has been set.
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
	 * This is true if the Precision attribute has been set.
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
	 * This is true if the Format attribute has been set.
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
	 * This is true if the Justification attribute has been set.
	 */
	protected boolean justificationESet = false;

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
	 * This is true if the Encoding Null attribute has been set.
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
	 * This is true if the Encoding Null Value attribute has been set.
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
	 * This is true if the Render attribute has been set.
	 */
	protected boolean renderESet = false;

	/**
	 * Protected, so instances are made from this package or a subclass; every attribute starts at
	 * its default and every set flag starts false.
	 */
	protected MRBaseTDSElementRepImpl()
	{
		super();
	}

	/**
	 * Returns the metaclass from the package singleton; EMF resolves structural features through
	 * it, and the reflective methods below depend on those features mapping to IDs 0 to 26.
	 */
	protected EClass eStaticClass()
	{
		return MSGModelPackage.eINSTANCE.getMRBaseTDSElementRep();
	}

	public String getTag()
	{
		return tag;
	}

	/**
	 * Tag has no set flag, so null is accepted and simply matches the null default, and the
	 * notification uses the four-argument form that carries no was-set information.
	 */
	public void setTag(String newTag)
	{
		String oldTag = tag;
		tag = newTag;
		// Building the notification is skipped when no adapter listens, so plain assignment costs
		// nothing extra; the old value is captured before the field changes so listeners see both
		// values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldTag, tag));
	}

	public Integer getVirtualDecimalPoint()
	{
		return virtualDecimalPoint;
	}

	/**
	 * Assigning any value, null included, marks the attribute as set. The last notification
	 * argument is true only when the flag was false before, so a first call reports a change of
	 * set state and a second call does not.
	 */
	public void setVirtualDecimalPoint(Integer newVirtualDecimalPoint)
	{
		Integer oldVirtualDecimalPoint = virtualDecimalPoint;
		virtualDecimalPoint = newVirtualDecimalPoint;
		boolean oldVirtualDecimalPointESet = virtualDecimalPointESet;
		// Setting the flag after saving its old value lets the notification report the transition;
		// swapping these two lines would make the notification say the attribute was already set.
		virtualDecimalPointESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldVirtualDecimalPoint, virtualDecimalPoint, !oldVirtualDecimalPointESet));
	}

	/**
	 * Restores the null default and clears the flag; the UNSET notification carries the previous
	 * flag, so calling this twice sends a second notification whose was-set value is false.
	 */
	public void unsetVirtualDecimalPoint()
	{
		Integer oldVirtualDecimalPoint = virtualDecimalPoint;
		boolean oldVirtualDecimalPointESet = virtualDecimalPointESet;
		virtualDecimalPoint = VIRTUAL_DECIMAL_POINT_EDEFAULT;
		virtualDecimalPointESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldVirtualDecimalPoint, VIRTUAL_DECIMAL_POINT_EDEFAULT, oldVirtualDecimalPointESet));
	}

	/**
	 * Reads the flag, not the value: after setVirtualDecimalPoint(null) the value equals the
	 * default yet this returns true.
	 */
	public boolean isSetVirtualDecimalPoint()
	{
		return virtualDecimalPointESet;
	}

	public Integer getLength()
	{
		return length;
	}

	/**
	 * Same pattern as the virtual decimal point, under feature ID 14; a null length still counts
	 * as set.
	 */
	public void setLength(Integer newLength)
	{
		Integer oldLength = length;
		length = newLength;
		boolean oldLengthESet = lengthESet;
		lengthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldLength, length, !oldLengthESet));
	}

	/**
	 * Puts back the null default and clears the set flag; listeners receive UNSET with whether a
	 * value had been assigned.
	 */
	public void unsetLength()
	{
		Integer oldLength = length;
		boolean oldLengthESet = lengthESet;
		length = LENGTH_EDEFAULT;
		lengthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldLength, LENGTH_EDEFAULT, oldLengthESet));
	}

	/**
	 * True from the first setLength call until unsetLength runs, whatever value was stored.
	 */
	public boolean isSetLength()
	{
		return lengthESet;
	}

	public String getPaddingCharacter()
	{
		return paddingCharacter;
	}

	/**
	 * Padding character defaults to a non-null string constant, so a null passed here is stored as
	 * null and differs from the default, while the flag still becomes true.
	 */
	public void setPaddingCharacter(String newPaddingCharacter)
	{
		String oldPaddingCharacter = paddingCharacter;
		paddingCharacter = newPaddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		paddingCharacterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldPaddingCharacter, paddingCharacter, !oldPaddingCharacterESet));
	}

	public void unsetPaddingCharacter()
	{
		String oldPaddingCharacter = paddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		// Unsetting restores the default string constant rather than null, so getPaddingCharacter
		// returns that constant again after unset.
		paddingCharacter = PADDING_CHARACTER_EDEFAULT;
		paddingCharacterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldPaddingCharacter, PADDING_CHARACTER_EDEFAULT, oldPaddingCharacterESet));
	}

	/**
	 * Reports the flag only; a fresh object returns false even though getPaddingCharacter already
	 * returns the non-null default.
	 */
	public boolean isSetPaddingCharacter()
	{
		return paddingCharacterESet;
	}

	public Integer getPrecision()
	{
		return precision;
	}

	/**
	 * The default is the shared Integer -1. Calling setPrecision with a new Integer(-1) stores an
	 * equal value but sets the flag, so isSetPrecision and eIsSet both return true afterwards.
	 */
	public void setPrecision(Integer newPrecision)
	{
		Integer oldPrecision = precision;
		precision = newPrecision;
		boolean oldPrecisionESet = precisionESet;
		precisionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldPrecision, precision, !oldPrecisionESet));
	}

	public void unsetPrecision()
	{
		Integer oldPrecision = precision;
		boolean oldPrecisionESet = precisionESet;
		// Unsetting puts back the same shared default instance, not a new Integer.
		precision = PRECISION_EDEFAULT;
		precisionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldPrecision, PRECISION_EDEFAULT, oldPrecisionESet));
	}

	/**
	 * Only the flag decides; the stored number, including -1, is not examined.
	 */
	public boolean isSetPrecision()
	{
		return precisionESet;
	}

	public String getFormat()
	{
		return format;
	}

	/**
	 * Format follows the flagged pattern under ID 17; its default is null, so get returns null
	 * both before any set and after unset.
	 */
	public void setFormat(String newFormat)
	{
		String oldFormat = format;
		format = newFormat;
		boolean oldFormatESet = formatESet;
		formatESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldFormat, format, !oldFormatESet));
	}

	/**
	 * Resets format to null and clears its flag, then sends UNSET with the old value and old flag.
	 */
	public void unsetFormat()
	{
		String oldFormat = format;
		boolean oldFormatESet = formatESet;
		format = FORMAT_EDEFAULT;
		formatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 17, oldFormat, FORMAT_EDEFAULT, oldFormatESet));
	}

	public boolean isSetFormat()
	{
		return formatESet;
	}

	public String getPositiveSign()
	{
		return positiveSign;
	}

	/**
	 * Positive sign has no set flag; whether it counts as set is decided in eIsSet by comparing
	 * with its null default, so setting null makes it unset again.
	 */
	public void setPositiveSign(String newPositiveSign)
	{
		String oldPositiveSign = positiveSign;
		positiveSign = newPositiveSign;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldPositiveSign, positiveSign));
	}

	public String getNegativeSign()
	{
		return negativeSign;
	}

	/**
	 * Negative sign has no flag and defaults to the string "-". Setting "-" again makes eIsSet
	 * false because it equals the default, while setting null makes eIsSet true because the
	 * default does not equal null.
	 */
	public void setNegativeSign(String newNegativeSign)
	{
		String oldNegativeSign = negativeSign;
		negativeSign = newNegativeSign;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldNegativeSign, negativeSign));
	}

	public MRStringJustificationKind getJustification()
	{
		return justification;
	}

	/**
	 * A null argument is replaced by the left-justify default, yet the flag still becomes true;
	 * setJustification(null) therefore leaves the same value as unsetJustification but
	 * isSetJustification returns true instead of false.
	 */
	public void setJustification(MRStringJustificationKind newJustification)
	{
		MRStringJustificationKind oldJustification = justification;
		// Substituting the default keeps the field non-null, so callers of getJustification never
		// receive null.
		justification = newJustification == null ? JUSTIFICATION_EDEFAULT : newJustification;
		boolean oldJustificationESet = justificationESet;
		justificationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldJustification, justification, !oldJustificationESet));
	}

	/**
	 * Restores the left-justify default and clears the flag; the UNSET notification uses the
	 * default as the new value.
	 */
	public void unsetJustification()
	{
		MRStringJustificationKind oldJustification = justification;
		boolean oldJustificationESet = justificationESet;
		justification = JUSTIFICATION_EDEFAULT;
		justificationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 20, oldJustification, JUSTIFICATION_EDEFAULT, oldJustificationESet));
	}

	/**
	 * Distinguishes an explicit assignment of the default literal from never having assigned
	 * anything.
	 */
	public boolean isSetJustification()
	{
		return justificationESet;
	}

	public SignFormatValue getSignOrientation()
	{
		return signOrientation;
	}

	/**
	 * Same null-to-default substitution as justification, with the leading literal as default; the
	 * flag becomes true even when null is passed.
	 */
	public void setSignOrientation(SignFormatValue newSignOrientation)
	{
		SignFormatValue oldSignOrientation = signOrientation;
		// Because of this substitution, getSignOrientation never returns null.
		signOrientation = newSignOrientation == null ? SIGN_ORIENTATION_EDEFAULT : newSignOrientation;
		boolean oldSignOrientationESet = signOrientationESet;
		signOrientationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldSignOrientation, signOrientation, !oldSignOrientationESet));
	}

	/**
	 * Returns sign orientation to the leading literal and clears its flag before notifying.
	 */
	public void unsetSignOrientation()
	{
		SignFormatValue oldSignOrientation = signOrientation;
		boolean oldSignOrientationESet = signOrientationESet;
		signOrientation = SIGN_ORIENTATION_EDEFAULT;
		signOrientationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 21, oldSignOrientation, SIGN_ORIENTATION_EDEFAULT, oldSignOrientationESet));
	}

	public boolean isSetSignOrientation()
	{
		return signOrientationESet;
	}

	public MREncodingNullKind getEncodingNull()
	{
		return encodingNull;
	}

	/**
	 * A null argument becomes the default null-handling kind, and the attribute is marked set
	 * either way.
	 */
	public void setEncodingNull(MREncodingNullKind newEncodingNull)
	{
		MREncodingNullKind oldEncodingNull = encodingNull;
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldEncodingNull, encodingNull, !oldEncodingNullESet));
	}

	/**
	 * Resets to the default kind and clears the flag; listeners see UNSET with the previous flag.
	 */
	public void unsetEncodingNull()
	{
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 22, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
	}

	public boolean isSetEncodingNull()
	{
		return encodingNullESet;
	}

	public String getEncodingNullValue()
	{
		return encodingNullValue;
	}

	/**
	 * Unlike the enum setters, this accepts null and stores it as is, because the default is also
	 * null; the flag still becomes true.
	 */
	public void setEncodingNullValue(String newEncodingNullValue)
	{
		String oldEncodingNullValue = encodingNullValue;
		encodingNullValue = newEncodingNullValue;
		boolean oldEncodingNullValueESet = encodingNullValueESet;
		encodingNullValueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldEncodingNullValue, encodingNullValue, !oldEncodingNullValueESet));
	}

	/**
	 * Clears the value back to null and the flag to false, then notifies with UNSET.
	 */
	public void unsetEncodingNullValue()
	{
		String oldEncodingNullValue = encodingNullValue;
		boolean oldEncodingNullValueESet = encodingNullValueESet;
		encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;
		encodingNullValueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 23, oldEncodingNullValue, ENCODING_NULL_VALUE_EDEFAULT, oldEncodingNullValueESet));
	}

	public boolean isSetEncodingNullValue()
	{
		return encodingNullValueESet;
	}

	public MRTDSInterpretElementValueKind getInterpretElementValue()
	{
		return interpretElementValue;
	}

	/**
	 * Null becomes the NONE default and there is no set flag, so passing null or NONE makes eIsSet
	 * return false for this attribute.
	 */
	public void setInterpretElementValue(MRTDSInterpretElementValueKind newInterpretElementValue)
	{
		MRTDSInterpretElementValueKind oldInterpretElementValue = interpretElementValue;
		interpretElementValue = newInterpretElementValue == null ? INTERPRET_ELEMENT_VALUE_EDEFAULT : newInterpretElementValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldInterpretElementValue, interpretElementValue));
	}

	public String getDataPattern()
	{
		return dataPattern;
	}

	/**
	 * Data pattern has no flag; null is stored directly and matches the null default.
	 */
	public void setDataPattern(String newDataPattern)
	{
		String oldDataPattern = dataPattern;
		dataPattern = newDataPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldDataPattern, dataPattern));
	}

	public MRTDSRenderKind getRender()
	{
		return render;
	}

	/**
	 * Null becomes the characters default; the flag is set even then, and the notification reports
	 * whether this call first set it.
	 */
	public void setRender(MRTDSRenderKind newRender)
	{
		MRTDSRenderKind oldRender = render;
		render = newRender == null ? RENDER_EDEFAULT : newRender;
		boolean oldRenderESet = renderESet;
		renderESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldRender, render, !oldRenderESet));
	}

	/**
	 * Restores the characters default and clears the flag so eIsSet and toString treat render as
	 * unset again.
	 */
	public void unsetRender()
	{
		MRTDSRenderKind oldRender = render;
		boolean oldRenderESet = renderESet;
		render = RENDER_EDEFAULT;
		renderESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 26, oldRender, RENDER_EDEFAULT, oldRenderESet));
	}

	/**
	 * True after any setRender call until unsetRender or eUnset clears it.
	 */
	public boolean isSetRender()
	{
		return renderESet;
	}

	// Feature IDs 0-11 belong to the inherited features, 12-26 to the attributes declared in this class.
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// A non-negative ID names a feature of this object that the other end is linking to; a
		// negative ID means the other end is becoming this object's container.
		if (featureID >= 0)
		{
			// Converts the ID, which is relative to baseClass, into this class's own numbering so
			// the cases below line up with eGet.
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
			case 0:
				// basicAdd inserts without sending the inverse call back to the other end, which
				// already made its side of the link.
				return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				// Features not handled here go to the dynamic handler inherited from the base
				// implementation.
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The object is first detached from its current container, so it never belongs to two
		// containers; the removal notifications join the same chain.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		// Records the new container and the container feature ID, returning the chain so the
		// caller can send all notifications together.
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called when the other end of a reference drops this object; each case undoes this side only,
	 * without calling back.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
			// List-valued features 0, 3 and 8 remove the other end with basicRemove, which skips
			// the inverse call.
			case 0:
				return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
			// Single-valued references 5, 6, 7 and 9 are cleared through basicSet with null,
			// adding their notifications to msgs rather than sending them at once.
			case 5:
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 6:
				return basicSetChangeHistory(null, msgs);
			case 7:
				return basicSetLogicalModelExtension(null, msgs);
			case 8:
				return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
			case 9:
				return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container is letting go, so the container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * IDs 0 to 11 go to inherited accessors and 12 to 26 to the attributes of this class; a
	 * feature outside both ranges goes to the dynamic getter.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			return getEAnnotations();
		case 1:
			return getName();
		case 2:
			return getDescription();
		case 3:
			return getAlternateDescription();
		case 4:
			// With resolve true the getter may replace a proxy by the real object; with false the
			// basic getter returns the stored reference, which may still be a proxy.
			if (resolve)
				return getSchemaObject();
			return basicGetSchemaObject();
		case 5:
			return getMRBaseAuxiliaryInfo();
		case 6:
			return getChangeHistory();
		case 7:
			return getLogicalModelExtension();
		case 8:
			return getSchemaRules();
		case 9:
			return getMRBaseModelElementAuxiliaryInfo();
		case 10:
			return getMessageSetDefaultRep();
		case 11:
			// Same resolve choice as case 4, for the message set defaults reference.
			if (resolve)
				return getMessageSetDefaults();
			return basicGetMessageSetDefaults();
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
		// Reached only when the feature ID has no case above.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type, so a value of the wrong type throws ClassCastException
	 * before anything changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			// A list feature is replaced wholesale: the current contents are cleared first, then
			// every element of the passed collection is added.
			getEAnnotations().clear();
			getEAnnotations().addAll((Collection) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		case 2:
			setDescription((String) newValue);
			return;
		case 3:
			getAlternateDescription().clear();
			getAlternateDescription().addAll((Collection) newValue);
			return;
		case 4:
			setSchemaObject((XSDComponent) newValue);
			return;
		case 5:
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
			return;
		case 6:
			setChangeHistory((MRHistory) newValue);
			return;
		case 7:
			setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
			return;
		case 8:
			getSchemaRules().clear();
			getSchemaRules().addAll((Collection) newValue);
			return;
		case 9:
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
			return;
		case 10:
			setMessageSetDefaultRep((String) newValue);
			return;
		case 11:
			setMessageSetDefaults((MRMessageSetRep) newValue);
			return;
		case 12:
			setTag((String) newValue);
			return;
		case 13:
			// Integer features need a boxed Integer; the setters for flagged features mark them
			// set even when the value is null.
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
			// Enum features passed null end up holding their default yet flagged as set, as in the
			// setters.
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
		// Falls through to dynamic handling for features not matched by any case.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Attributes with a set flag go through their unset methods, which clear the flag and send
	 * UNSET; the others are reset by calling the setter with the default, which sends SET.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		// Clearing the list returns it to empty, which eIsSet treats as unset.
		case 0:
			getEAnnotations().clear();
			return;
		case 1:
			// These default constants come from the superclass; passing them through the setters
			// fires normal SET notifications.
			setName(NAME_EDEFAULT);
			return;
		case 2:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 3:
			getAlternateDescription().clear();
			return;
		case 4:
			// Setting null drops the reference; the cast selects the setter's parameter type.
			setSchemaObject((XSDComponent) null);
			return;
		case 5:
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
			return;
		case 6:
			setChangeHistory((MRHistory) null);
			return;
		case 7:
			setLogicalModelExtension((MRBaseLogicalModelextension) null);
			return;
		case 8:
			getSchemaRules().clear();
			return;
		case 9:
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
			return;
		case 10:
			setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
			return;
		case 11:
			setMessageSetDefaults((MRMessageSetRep) null);
			return;
		case 12:
			// Tag has no unset method, so its null default is assigned through setTag.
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
			// Positive sign is reset by assignment; eIsSet then compares the null value with the
			// null default and returns false.
			setPositiveSign(POSITIVE_SIGN_EDEFAULT);
			return;
		case 19:
			// Putting back the "-" default makes eIsSet report negative sign as unset.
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
			// Assigning NONE directly makes eIsSet false, since that case compares against this
			// default.
			setInterpretElementValue(INTERPRET_ELEMENT_VALUE_EDEFAULT);
			return;
		case 25:
			setDataPattern(DATA_PATTERN_EDEFAULT);
			return;
		case 26:
			unsetRender();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Returns whether each feature differs from its initial state: flagged attributes report their
	 * flag, and the rest compare their current value with their default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			// The list field may still be null if never accessed, so both null and empty count as
			// unset.
			return eAnnotations != null && !eAnnotations.isEmpty();
		case 1:
			// Handles a null or non-null default: with a null default any non-null name counts as
			// set, otherwise any value not equal to the default, null included.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 2:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case 3:
			return alternateDescription != null && !alternateDescription.isEmpty();
		case 4:
			// Reads the field directly so checking does not resolve a proxy.
			return schemaObject != null;
		case 5:
			return mrBaseAuxiliaryInfo != null;
		case 6:
			return changeHistory != null;
		case 7:
			return logicalModelExtension != null;
		case 8:
			return schemaRules != null && !schemaRules.isEmpty();
		case 9:
			return mrBaseModelElementAuxiliaryInfo != null;
		case 10:
			return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
		case 11:
			// Uses the basic getter for the same reason, avoiding proxy resolution during a set
			// check.
			return basicGetMessageSetDefaults() != null;
		case 12:
			// Tag's default is null, so this reduces to tag being non-null.
			return TAG_EDEFAULT == null ? tag != null : !TAG_EDEFAULT.equals(tag);
		case 13:
			// For flagged attributes the flag decides, so a value equal to the default still
			// counts as set after an explicit set call.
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
			// With a null default this is true exactly when positiveSign holds a non-null string.
			return POSITIVE_SIGN_EDEFAULT == null ? positiveSign != null : !POSITIVE_SIGN_EDEFAULT.equals(positiveSign);
		case 19:
			// With the "-" default, null counts as set and only a string equal to "-" counts as
			// unset.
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
			// Compares by reference with the NONE literal, so only a different literal counts as
			// set.
			return interpretElementValue != INTERPRET_ELEMENT_VALUE_EDEFAULT;
		case 25:
			// Data pattern counts as set whenever it is non-null.
			return DATA_PATTERN_EDEFAULT == null ? dataPattern != null : !DATA_PATTERN_EDEFAULT.equals(dataPattern);
		case 26:
			return isSetRender();
		}
		// Features not matched above fall to the dynamic check.
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// A proxy prints only the superclass form, so attribute values are not read from an
		// unresolved object.
		if (eIsProxy()) return super.toString();

		// Starts from the superclass text and appends the attributes of this class in feature-ID
		// order inside parentheses.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tag: "); //$NON-NLS-1$
		result.append(tag);
		result.append(", virtualDecimalPoint: "); //$NON-NLS-1$
		// A flagged attribute prints "<unset>" while its flag is false even though the field holds
		// a default; a new object prints "paddingCharacter: <unset>" while getPaddingCharacter
		// returns the default string.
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
		// Unflagged attributes print their raw value, and StringBuffer appends the text "null" for
		// a null value.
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
		// Closes the parenthesis opened after the superclass text.
		result.append(')');
		return result.toString();
	}

}
