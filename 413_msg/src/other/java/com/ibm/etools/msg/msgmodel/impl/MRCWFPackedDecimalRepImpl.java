/*
 * Packed-decimal representation model object that adds two attributes to the inherited type
 * descriptor: a null-encoding kind with explicit set/unset tracking, and a null-encoding string
 * value. The typed getters and setters hold the state, and setters fire EMF change notifications
 * only when listeners are attached. The reflective eGet, eSet, eUnset and eIsSet route feature IDs
 * 11 and 12 to those accessors and pass every other ID to the superclass. The two ID-mapping
 * methods translate these IDs for lookups made through the implemented interfaces, and toString
 * reports both attributes.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.impl.PackedDecimalTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MRCWFPackedDecimalRepImpl extends PackedDecimalTDImpl implements MRCWFPackedDecimalRep {
	/**
	 * Value used both before any set and after unset, and also substituted when the setter
	 * receives null.
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;

	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/**
	 * Records whether encodingNull was explicitly set, independent of its value, so setting the
	 * default value still counts as set.
	 */
	protected boolean encodingNullESet = false;

	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0";

	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	protected MRCWFPackedDecimalRepImpl() {
		super();
	}
	@Override
protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_PACKED_DECIMAL_REP;
	}
	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}
	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		// A null argument stores the default, so the field never holds null, yet the set flag
		// still becomes true; setEncodingNull(null) leaves NULL_LOGICAL_VALUE_LITERAL stored with
		// isSetEncodingNull() returning true.
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		// The final notification argument is true only when this set changes the attribute from
		// unset to set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldEncodingNull, encodingNull, !oldEncodingNullESet));
	}
	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		// Passes the previous set flag so listeners can tell whether this unset actually changed
		// the set state.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
	}
	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}
	public String getEncodingNullValue() {
		return encodingNullValue;
	}
	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldEncodingNullValue = encodingNullValue;
		// Unlike encodingNull, null is stored as given and no separate set flag is kept.
		encodingNullValue = newEncodingNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldEncodingNullValue, encodingNullValue));
	}
	// Feature IDs: 11 = encodingNull, 12 = encodingNullValue
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 11:
				return getEncodingNull();
			case 12:
				return getEncodingNullValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 11:
				setEncodingNull((MREncodingNullKind)newValue);
				return;
			case 12:
				setEncodingNullValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 11:
				unsetEncodingNull();
				return;
			case 12:
				// Unset simply restores "0" through the setter, so listeners receive a SET
				// notification rather than UNSET.
				setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 11:
				return isSetEncodingNull();
			case 12:
				// Set-ness is derived by comparing with "0": a value of "0" reads as unset, while
				// null or any other string reads as set.
				return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT.equals(encodingNullValue);
		}
		return super.eIsSet(featureID);
	}
	// Maps between this class's feature IDs (11, 12) and MRCWFBaseNumberRep's (0, 1)
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		// No feature of this class maps to MRCWFSimpleTD or MRCWFNumberRep, so those lookups
		// return -1.
		if (baseClass == MRCWFSimpleTD.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			switch (derivedFeatureID) {
				case 11: return 0;
				case 12: return 1;
				default: return -1;
			}
		}
		if (baseClass == MRCWFNumberRep.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MRCWFSimpleTD.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			switch (baseFeatureID) {
				case 0: return 11;
				case 1: return 12;
				default: return -1;
			}
		}
		if (baseClass == MRCWFNumberRep.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}
	@Override
	public String toString() {
		// A proxy prints only the superclass text and omits the attribute values.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (encodingNull: ");
		// Prints "<unset>" instead of the default value when the flag is false.
		if (encodingNullESet) result.append(encodingNull); else result.append("<unset>");
		result.append(", encodingNullValue: ");
		result.append(encodingNullValue);
		result.append(')');
		return result.toString();
	}
}
