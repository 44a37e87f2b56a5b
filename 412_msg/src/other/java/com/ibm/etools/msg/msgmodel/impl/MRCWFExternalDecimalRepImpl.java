/*
 * Stores the five CWF-specific attributes of an external-decimal number representation on top of
 * the features inherited from ExternalDecimalTDImpl. It exposes them through typed getters and
 * setters and through EMF's reflective eGet/eSet/eUnset/eIsSet, which use feature IDs 14 to 18.
 * encodingNull, paddingCharacter and stringJustification each keep a separate set flag, so they
 * can be unset back to their default and can report whether they were set explicitly.
 * encodingNullValue and lengthUnits have no flag and count as set only when they differ from their
 * default. Every setter and unsetter notifies listeners when eNotificationRequired() is true.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.impl.ExternalDecimalTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>CWF External Decimal Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getEncodingNull <em>Encoding Null</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getEncodingNullValue <em>Encoding Null Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getLengthUnits <em>Length Units</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getPaddingCharacter <em>Padding Character</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getStringJustification <em>String Justification</em>}</li>
 * </ul>
 *
 */
public class MRCWFExternalDecimalRepImpl extends ExternalDecimalTDImpl implements MRCWFExternalDecimalRep {
	/**
	 * The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * @see #getEncodingNull()
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;

	/**
	 * The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * @see #getEncodingNull()
	 */
	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/**
	 * This is true if the Encoding Null attribute has been set.
	 */
	protected boolean encodingNullESet;

	/**
	 * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 */
	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 */
	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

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
	 * The default value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute.
	 * @see #getPaddingCharacter()
	 */
	protected static final String PADDING_CHARACTER_EDEFAULT = "48";

	/**
	 * The cached value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute.
	 * @see #getPaddingCharacter()
	 */
	protected String paddingCharacter = PADDING_CHARACTER_EDEFAULT;

	/**
	 * This is true if the Padding Character attribute has been set.
	 */
	protected boolean paddingCharacterESet;

	/**
	 * The default value of the '{@link #getStringJustification() <em>String Justification</em>}' attribute.
	 * @see #getStringJustification()
	 */
	protected static final StringJustificationKind STRING_JUSTIFICATION_EDEFAULT = StringJustificationKind.RIGHT_JUSTIFY_LITERAL;

	/**
	 * The cached value of the '{@link #getStringJustification() <em>String Justification</em>}' attribute.
	 * @see #getStringJustification()
	 */
	protected StringJustificationKind stringJustification = STRING_JUSTIFICATION_EDEFAULT;

	/**
	 * This is true if the String Justification attribute has been set.
	 */
	protected boolean stringJustificationESet;

	/**
	 * Protected, so instances are not created with new from outside the package or subclasses;
	 * every field starts at its default value and every set flag starts at false.
	 */
	protected MRCWFExternalDecimalRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this object to its EClass in MSGModelPackage, which EMF reflection uses to look up
		// features and their IDs.
		return MSGModelPackage.Literals.MRCWF_EXTERNAL_DECIMAL_REP;
	}

	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}

	/**
	 * A null argument stores the default value but still marks the attribute as set, so
	 * isSetEncodingNull() returns true afterwards.
	 */
	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		// The last constructor argument is the isSetChange flag, which is true only when this call
		// moves the attribute from unset to set; the notification object is built only if
		// listeners need it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					14, oldEncodingNull, encodingNull,
					!oldEncodingNullESet));
	}

	/**
	 * Restores the default and clears the flag; the notification's isSetChange is true only if the
	 * attribute had been set before, so unsetting twice reports no set-state change the second
	 * time.
	 */
	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					14, oldEncodingNull, ENCODING_NULL_EDEFAULT,
					oldEncodingNullESet));
	}

	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}

	public String getEncodingNullValue() {
		return encodingNullValue;
	}

	/**
	 * There is no null guard and no set flag, so null is stored as given, and eIsSet(15) then
	 * reports true because null differs from the default "0".
	 */
	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldEncodingNullValue = encodingNullValue;
		encodingNullValue = newEncodingNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					15, oldEncodingNullValue,
					encodingNullValue));
	}

	public MRLengthUnitsKind getLengthUnits() {
		return lengthUnits;
	}

	/**
	 * A null argument stores BYTES_LITERAL, and no flag is kept, so setting the default value
	 * directly makes eIsSet(16) report false.
	 */
	public void setLengthUnits(MRLengthUnitsKind newLengthUnits) {
		MRLengthUnitsKind oldLengthUnits = lengthUnits;
		lengthUnits = newLengthUnits == null ? LENGTH_UNITS_EDEFAULT : newLengthUnits;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16,
					oldLengthUnits, lengthUnits));
	}

	public String getPaddingCharacter() {
		return paddingCharacter;
	}

	/**
	 * Unlike the enum setters, a null argument is stored as null rather than replaced by the
	 * default, and the set flag still becomes true.
	 */
	public void setPaddingCharacter(String newPaddingCharacter) {
		String oldPaddingCharacter = paddingCharacter;
		paddingCharacter = newPaddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		paddingCharacterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldPaddingCharacter, paddingCharacter,
					!oldPaddingCharacterESet));
	}

	/**
	 * Resets to the default string and clears the flag; the notification carries the old value and
	 * whether it had been set.
	 */
	public void unsetPaddingCharacter() {
		String oldPaddingCharacter = paddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		paddingCharacter = PADDING_CHARACTER_EDEFAULT;
		paddingCharacterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					17, oldPaddingCharacter,
					PADDING_CHARACTER_EDEFAULT, oldPaddingCharacterESet));
	}

	public boolean isSetPaddingCharacter() {
		return paddingCharacterESet;
	}

	public StringJustificationKind getStringJustification() {
		return stringJustification;
	}

	/**
	 * As with encodingNull, null maps to the default RIGHT_JUSTIFY_LITERAL while still marking the
	 * attribute as set.
	 */
	public void setStringJustification(StringJustificationKind newStringJustification) {
		StringJustificationKind oldStringJustification = stringJustification;
		stringJustification = newStringJustification == null ? STRING_JUSTIFICATION_EDEFAULT : newStringJustification;
		boolean oldStringJustificationESet = stringJustificationESet;
		stringJustificationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldStringJustification,
					stringJustification, !oldStringJustificationESet));
	}

	public void unsetStringJustification() {
		StringJustificationKind oldStringJustification = stringJustification;
		boolean oldStringJustificationESet = stringJustificationESet;
		stringJustification = STRING_JUSTIFICATION_EDEFAULT;
		stringJustificationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					18, oldStringJustification,
					STRING_JUSTIFICATION_EDEFAULT, oldStringJustificationESet));
	}

	public boolean isSetStringJustification() {
		return stringJustificationESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 14 to 18 are this class's own features; any other ID goes to ExternalDecimalTDImpl,
		// and resolve and coreType do not matter for these plain attributes.
		switch (featureID) {
		case 14:
			return getEncodingNull();
		case 15:
			return getEncodingNullValue();
		case 16:
			return getLengthUnits();
		case 17:
			return getPaddingCharacter();
		case 18:
			return getStringJustification();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The casts throw ClassCastException if the value has the wrong type; routing through the
		// typed setters keeps the null handling, the set flags and the notifications the same as
		// for direct calls.
		switch (featureID) {
		case 14:
			setEncodingNull((MREncodingNullKind)newValue);
			return;
		case 15:
			setEncodingNullValue((String)newValue);
			return;
		case 16:
			setLengthUnits((MRLengthUnitsKind)newValue);
			return;
		case 17:
			setPaddingCharacter((String)newValue);
			return;
		case 18:
			setStringJustification((StringJustificationKind)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// The three flagged attributes use their unset methods, while 15 and 16 have no flag, so
		// they are reset by setting the default, which sends a plain SET notification.
		switch (featureID) {
		case 14:
			unsetEncodingNull();
			return;
		case 15:
			setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
			return;
		case 16:
			setLengthUnits(LENGTH_UNITS_EDEFAULT);
			return;
		case 17:
			unsetPaddingCharacter();
			return;
		case 18:
			unsetStringJustification();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 14:
			return isSetEncodingNull();
		case 15:
			// The default "0" is never null, so this returns true unless the value equals "0": "0"
			// gives false, while null or "5" give true.
			return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT.equals(encodingNullValue);
		case 16:
			// Enum literals are compared by identity, which is valid because each literal is a
			// single instance.
			return lengthUnits != LENGTH_UNITS_EDEFAULT;
		case 17:
			return isSetPaddingCharacter();
		case 18:
			return isSetStringJustification();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// MRCWFSimpleTD gets -1 for every ID, so none of this class's features is reported as
		// belonging to it.
		if (baseClass == MRCWFSimpleTD.class) {
			return -1;
		}
		// encodingNull and encodingNullValue come from MRCWFBaseNumberRep
		if (baseClass == MRCWFBaseNumberRep.class) {
			// Only IDs 14 and 15 map into MRCWFBaseNumberRep, at positions 0 and 1;
			// eDerivedStructuralFeatureID below must keep the inverse mapping.
			switch (derivedFeatureID) {
			case 14: return 0;
			case 15: return 1;
			default: return -1;
			}
		}
		// MRCWFNumberRep also gets -1 for every ID here.
		if (baseClass == MRCWFNumberRep.class) {
			return -1;
		}
		// Other base classes, such as those of the inherited type-descriptor features, are
		// resolved by the superclass.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Inverse of eBaseStructuralFeatureID: it turns an interface-local ID back into this
		// class's ID, for example MRCWFBaseNumberRep's 1 gives 15.
		if (baseClass == MRCWFSimpleTD.class) {
			return -1;
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			switch (baseFeatureID) {
			case 0: return 14;
			case 1: return 15;
			default: return -1;
			}
		}
		if (baseClass == MRCWFNumberRep.class) {
			return -1;
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// A proxy has not been resolved, so its fields hold no loaded data and only the superclass
		// text is shown.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (encodingNull: ");
		// The flag, not the value, decides what is printed, so after setEncodingNull(null) the
		// default literal is printed rather than "<unset>".
		if (encodingNullESet) result.append(encodingNull); else result.append("<unset>");
		result.append(", encodingNullValue: ");
		result.append(encodingNullValue);
		result.append(", lengthUnits: ");
		result.append(lengthUnits);
		result.append(", paddingCharacter: ");
		if (paddingCharacterESet) result.append(paddingCharacter); else result.append("<unset>");
		result.append(", stringJustification: ");
		if (stringJustificationESet) result.append(stringJustification); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MRCWFExternalDecimalRepImpl
