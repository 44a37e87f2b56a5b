/*
 * Implements a model object for a string representation: on top of the inherited string
 * type-descriptor features (IDs 0–12) it keeps five attributes of its own (IDs 13–17). Each setter
 * stores its value, replaces null with the default for the three enum attributes, and raises a SET
 * notification carrying the feature ID when listeners need one. Three attributes (encodingNull,
 * encodingNullValue, mrLengthEncoding) also keep a set flag, so they can be unset and report
 * set-ness apart from their value. The reflective eGet/eSet/eUnset/eIsSet methods route every
 * feature ID to the typed accessors, falling back to dynamic handling for unknown IDs. The two
 * ID-mapping methods translate between this class's IDs and the local IDs of the MRCWFLengthInfo
 * interface.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.impl.StringTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>CWF String Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getLengthUnits <em>Length Units</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getLengthReference_deprecated <em>Length Reference deprecated</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getEncodingNull <em>Encoding Null</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getEncodingNullValue <em>Encoding Null Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getMrLengthEncoding <em>Mr Length Encoding</em>}</li>
 * </ul>
 */
public class MRCWFStringRepImpl extends StringTDImpl implements MRCWFStringRep {

	/**
	 * The default value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
	 * @see #getLengthUnits()
	 */
	protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.BYTES_LITERAL;

	/**
	 * The cached value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
	 * @see #getLengthUnits()
	 */
	protected MRLengthUnitsKind lengthUnits = LENGTH_UNITS_EDEFAULT;

	/**
	 * The default value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
	 * @see #getLengthReference_deprecated()
	 */
	protected static final String LENGTH_REFERENCE_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
	 * @see #getLengthReference_deprecated()
	 */
	protected String lengthReference_deprecated = LENGTH_REFERENCE_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * @see #getEncodingNull()
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_PAD_FILL_LITERAL;

	/**
	 * The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * @see #getEncodingNull()
	 */
	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/**
	 * This is true if the Encoding Null attribute has been set.
	 */
	protected boolean encodingNullESet = false;

	/**
	 * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 */
	protected static final String ENCODING_NULL_VALUE_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 */
	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	/**
	 * This is true if the Encoding Null Value attribute has been set.
	 */
	protected boolean encodingNullValueESet = false;

	/**
	 * The default value of the '{@link #getMrLengthEncoding() <em>Mr Length Encoding</em>}' attribute.
	 * @see #getMrLengthEncoding()
	 */
	protected static final LengthEncodingValue MR_LENGTH_ENCODING_EDEFAULT = LengthEncodingValue.FIXED_LENGTH_LITERAL;

	/**
	 * The cached value of the '{@link #getMrLengthEncoding() <em>Mr Length Encoding</em>}' attribute.
	 * @see #getMrLengthEncoding()
	 */
	protected LengthEncodingValue mrLengthEncoding = MR_LENGTH_ENCODING_EDEFAULT;

	/**
	 * This is true if the Mr Length Encoding attribute has been set.
	 */
	protected boolean mrLengthEncodingESet = false;

	/**
	 * Fields start at their declared defaults with all three set flags false, so the isSet methods
	 * report false until a setter runs.
	 */
	protected MRCWFStringRepImpl() {
		super();
	}

	/**
	 * The returned EClass is the one the reflective feature IDs below are resolved against, so its
	 * feature order must match the case numbers.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFStringRep();
	}

	public MRLengthUnitsKind getLengthUnits() {
		return lengthUnits;
	}

	/**
	 * Null is replaced by the BYTES default, so the field is never null. There is no set flag, so
	 * eIsSet can only compare against the default. The notification uses feature ID 13, which must
	 * stay in step with case 13 of eGet and eSet.
	 */
	public void setLengthUnits(MRLengthUnitsKind newLengthUnits) {
		MRLengthUnitsKind oldLengthUnits = lengthUnits;
		lengthUnits = newLengthUnits == null ? LENGTH_UNITS_EDEFAULT : newLengthUnits;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldLengthUnits, lengthUnits));
	}

	public String getLengthReference_deprecated() {
		return lengthReference_deprecated;
	}

	/**
	 * The value is stored unchanged, including null. Because the default is null, passing null
	 * makes eIsSet report this attribute as not set.
	 */
	public void setLengthReference_deprecated(String newLengthReference_deprecated) {
		String oldLengthReference_deprecated = lengthReference_deprecated;
		lengthReference_deprecated = newLengthReference_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldLengthReference_deprecated, lengthReference_deprecated));
	}

	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}

	/**
	 * Null is replaced by the NULL_PAD_FILL default, but the set flag still turns on. So after
	 * setEncodingNull(null), isSetEncodingNull returns true even though the value equals the
	 * default. The last notification argument, !oldEncodingNullESet, is true only for the call
	 * that first turns the flag on.
	 */
	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldEncodingNull, encodingNull, !oldEncodingNullESet));
	}

	/**
	 * Restores the default and clears the flag. The notification carries the previous value and
	 * whether the attribute was set before, so a listener can tell a real unset from a repeated
	 * one.
	 */
	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
	}

	/**
	 * Reads the flag rather than comparing with the default, which is why a value explicitly set
	 * to the default still counts as set.
	 */
	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}

	public String getEncodingNullValue() {
		return encodingNullValue;
	}

	/**
	 * Unlike the enum setters, null is stored as given and is not mapped to the default. The set
	 * flag turns on regardless of the value.
	 */
	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldEncodingNullValue = encodingNullValue;
		encodingNullValue = newEncodingNullValue;
		boolean oldEncodingNullValueESet = encodingNullValueESet;
		encodingNullValueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldEncodingNullValue, encodingNullValue, !oldEncodingNullValueESet));
	}

	/**
	 * Resets to the declared default and clears the flag; feature ID 16 matches the setter's
	 * notification.
	 */
	public void unsetEncodingNullValue() {
		String oldEncodingNullValue = encodingNullValue;
		boolean oldEncodingNullValueESet = encodingNullValueESet;
		encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;
		encodingNullValueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldEncodingNullValue, ENCODING_NULL_VALUE_EDEFAULT, oldEncodingNullValueESet));
	}

	public boolean isSetEncodingNullValue() {
		return encodingNullValueESet;
	}

	public LengthEncodingValue getMrLengthEncoding() {
		return mrLengthEncoding;
	}

	/**
	 * Follows the same pattern as setEncodingNull. Null becomes FIXED_LENGTH, the flag turns on,
	 * and feature ID 17 is used.
	 */
	public void setMrLengthEncoding(LengthEncodingValue newMrLengthEncoding) {
		LengthEncodingValue oldMrLengthEncoding = mrLengthEncoding;
		mrLengthEncoding = newMrLengthEncoding == null ? MR_LENGTH_ENCODING_EDEFAULT : newMrLengthEncoding;
		boolean oldMrLengthEncodingESet = mrLengthEncodingESet;
		mrLengthEncodingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldMrLengthEncoding, mrLengthEncoding, !oldMrLengthEncodingESet));
	}

	public void unsetMrLengthEncoding() {
		LengthEncodingValue oldMrLengthEncoding = mrLengthEncoding;
		boolean oldMrLengthEncodingESet = mrLengthEncodingESet;
		mrLengthEncoding = MR_LENGTH_ENCODING_EDEFAULT;
		mrLengthEncodingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 17, oldMrLengthEncoding, MR_LENGTH_ENCODING_EDEFAULT, oldMrLengthEncodingESet));
	}

	public boolean isSetMrLengthEncoding() {
		return mrLengthEncodingESet;
	}

	/**
	 * Non-negative IDs name features of this object. For case 12, basicSetBidiAttributes(null,
	 * msgs) drops the contained bidi attributes and adds its notification to msgs rather than
	 * calling back into the other end. Negative IDs identify the container link, and
	 * eBasicSetContainer(null, ...) detaches this object from its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 12 :
					return basicSetBidiAttributes(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * IDs 0–12 come from the inherited descriptor and are read through inherited getters. The int
	 * attributes (width, prefix length, character size) are boxed with new Integer. The resolve
	 * flag goes unused here, since no case returns a reference that could be a proxy.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getAddrUnit();
			case 1 :
				return new Integer(getWidth());
			case 2 :
				return getAlignment();
			case 3 :
				return getNickname();
			case 4 :
				return getBigEndian();
			case 5 :
				return getCodepage();
			case 6 :
				return getLengthEncoding();
			case 7 :
				return new Integer(getPrefixLength());
			case 8 :
				return getStringJustification();
			case 9 :
				return getPaddingCharacter();
			case 10 :
				return new Integer(getCharacterSize());
			case 11 :
				return getDBCSOnly();
			case 12 :
				return getBidiAttributes();
			case 13 :
				return getLengthUnits();
			case 14 :
				return getLengthReference_deprecated();
			case 15 :
				return getEncodingNull();
			case 16 :
				return getEncodingNullValue();
			case 17 :
				return getMrLengthEncoding();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to each feature's type, so a value of the wrong type throws
	 * ClassCastException. For the int features 1, 7 and 10, a null value throws
	 * NullPointerException when it is unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setAddrUnit((AddrUnitValue) newValue);
				return;
			case 1 :
				setWidth(((Integer) newValue).intValue());
				return;
			case 2 :
				setAlignment((AlignType) newValue);
				return;
			case 3 :
				setNickname((String) newValue);
				return;
			case 4 :
				setBigEndian((Boolean) newValue);
				return;
			case 5 :
				setCodepage((String) newValue);
				return;
			case 6 :
				setLengthEncoding((LengthEncodingValue) newValue);
				return;
			case 7 :
				setPrefixLength(((Integer) newValue).intValue());
				return;
			case 8 :
				setStringJustification((StringJustificationKind) newValue);
				return;
			case 9 :
				setPaddingCharacter((String) newValue);
				return;
			case 10 :
				setCharacterSize(((Integer) newValue).intValue());
				return;
			case 11 :
				setDBCSOnly((Boolean) newValue);
				return;
			case 12 :
				setBidiAttributes((Bi_DirectionStringTD) newValue);
				return;
			case 13 :
				setLengthUnits((MRLengthUnitsKind) newValue);
				return;
			case 14 :
				setLengthReference_deprecated((String) newValue);
				return;
			case 15 :
				setEncodingNull((MREncodingNullKind) newValue);
				return;
			case 16 :
				setEncodingNullValue((String) newValue);
				return;
			case 17 :
				setMrLengthEncoding((LengthEncodingValue) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Attributes without a set flag are reset by calling their setter with the default, or 0 for
	 * the ints, so a SET notification fires. Codepage and features 15–17 call their unset methods
	 * instead, which clears their flags and fires UNSET.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setAddrUnit(ADDR_UNIT_EDEFAULT);
				return;
			case 1 :
				setWidth(0);
				return;
			case 2 :
				setAlignment(ALIGNMENT_EDEFAULT);
				return;
			case 3 :
				setNickname(NICKNAME_EDEFAULT);
				return;
			case 4 :
				setBigEndian(BIG_ENDIAN_EDEFAULT);
				return;
			case 5 :
				unsetCodepage();
				return;
			case 6 :
				setLengthEncoding(LENGTH_ENCODING_EDEFAULT);
				return;
			case 7 :
				setPrefixLength(0);
				return;
			case 8 :
				setStringJustification(STRING_JUSTIFICATION_EDEFAULT);
				return;
			case 9 :
				setPaddingCharacter(PADDING_CHARACTER_EDEFAULT);
				return;
			case 10 :
				setCharacterSize(0);
				return;
			case 11 :
				setDBCSOnly(DBCS_ONLY_EDEFAULT);
				return;
			case 12 :
				setBidiAttributes(null);
				return;
			case 13 :
				setLengthUnits(LENGTH_UNITS_EDEFAULT);
				return;
			case 14 :
				setLengthReference_deprecated(LENGTH_REFERENCE_DEPRECATED_EDEFAULT);
				return;
			case 15 :
				unsetEncodingNull();
				return;
			case 16 :
				unsetEncodingNullValue();
				return;
			case 17 :
				unsetMrLengthEncoding();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Flagless attributes count as set only when they differ from the default. Enums are compared
	 * by identity; strings and Booleans use equals with a null guard. For example, after
	 * setLengthUnits(BYTES_LITERAL), case 13 still returns false. Flagged attributes report their
	 * flag.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return addrUnit != ADDR_UNIT_EDEFAULT;
			case 1 :
				return width != 0;
			case 2 :
				return alignment != ALIGNMENT_EDEFAULT;
			case 3 :
				return NICKNAME_EDEFAULT == null ? nickname != null : !NICKNAME_EDEFAULT.equals(nickname);
			case 4 :
				return BIG_ENDIAN_EDEFAULT == null ? bigEndian != null : !BIG_ENDIAN_EDEFAULT.equals(bigEndian);
			case 5 :
				return isSetCodepage();
			case 6 :
				return lengthEncoding != LENGTH_ENCODING_EDEFAULT;
			case 7 :
				return prefixLength != 0;
			case 8 :
				return stringJustification != STRING_JUSTIFICATION_EDEFAULT;
			case 9 :
				return PADDING_CHARACTER_EDEFAULT == null ? paddingCharacter != null : !PADDING_CHARACTER_EDEFAULT.equals(paddingCharacter);
			case 10 :
				return characterSize != 0;
			case 11 :
				return DBCS_ONLY_EDEFAULT == null ? dbcsOnly != null : !DBCS_ONLY_EDEFAULT.equals(dbcsOnly);
			case 12 :
				return bidiAttributes != null;
			case 13 :
				return lengthUnits != LENGTH_UNITS_EDEFAULT;
			case 14 :
				return LENGTH_REFERENCE_DEPRECATED_EDEFAULT == null ? lengthReference_deprecated != null : !LENGTH_REFERENCE_DEPRECATED_EDEFAULT.equals(lengthReference_deprecated);
			case 15 :
				return isSetEncodingNull();
			case 16 :
				return isSetEncodingNullValue();
			case 17 :
				return isSetMrLengthEncoding();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Converts this class's feature ID into the ID local to a mixin interface: 13 maps to 0 and 14
	 * maps to 1 within MRCWFLengthInfo. MRCWFSimpleTD contributes no features of its own, so every
	 * ID maps to -1 there. Other interfaces are handled by the superclass.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == MRCWFLengthInfo.class) {
			switch (derivedFeatureID) {
				case 13 : return 0;
				case 14 : return 1;
				default : return -1;
			}
		}
		if (baseClass == MRCWFSimpleTD.class) {
			switch (derivedFeatureID) {
				default : return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Inverse of eBaseStructuralFeatureID: local IDs 0 and 1 of MRCWFLengthInfo become 13 and 14.
	 * The two tables must stay mirror images, or reflective access through the interface would hit
	 * the wrong feature.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MRCWFLengthInfo.class) {
			switch (baseFeatureID) {
				case 0 : return 13;
				case 1 : return 14;
				default : return -1;
			}
		}
		if (baseClass == MRCWFSimpleTD.class) {
			switch (baseFeatureID) {
				default : return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * Proxies print only the superclass text, since their own fields are not loaded. Flagged
	 * attributes print "<unset>" while their flag is false, even though the field holds the
	 * default value.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (lengthUnits: ");
		result.append(lengthUnits);
		result.append(", lengthReference_deprecated: ");
		result.append(lengthReference_deprecated);
		result.append(", encodingNull: ");
		if (encodingNullESet) result.append(encodingNull); else result.append("<unset>");
		result.append(", encodingNullValue: ");
		if (encodingNullValueESet) result.append(encodingNullValue); else result.append("<unset>");
		result.append(", mrLengthEncoding: ");
		if (mrLengthEncodingESet) result.append(mrLengthEncoding); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MRCWFStringRepImpl
