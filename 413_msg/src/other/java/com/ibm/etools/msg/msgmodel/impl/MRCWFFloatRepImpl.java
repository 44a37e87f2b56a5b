/*
 * Holds the two settings that a float number representation adds to the float type descriptor it
 * inherits: an encoding-null kind and an encoding-null value string. EMF's reflective calls (eGet,
 * eSet, eUnset, eIsSet) reach the typed accessors through feature ids 6 and 7, and each setter
 * fires a change notification only when listeners need one. The kind keeps a separate set flag,
 * while the value string counts as set only when it differs from "0". The feature-id mapping
 * methods translate 6 and 7 to positions 0 and 1 of MRCWFBaseNumberRep, so code written against
 * that interface reaches the same values.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.impl.FloatTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MRCWFFloatRepImpl extends FloatTDImpl implements MRCWFFloatRep {

	/**
	 * Used at construction, on unset, and whenever setEncodingNull is given null.
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;

	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/**
	 * Records an explicit set, so a kind equal to the default can still count as set; eIsSet and
	 * toString read this flag rather than comparing values.
	 */
	protected boolean encodingNullESet = false;

	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0";

	/**
	 * This value has no set flag, so it counts as set only while it differs from "0".
	 */
	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	protected MRCWFFloatRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_FLOAT_REP;
	}

	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}

	/**
	 * Passing null stores the default but still marks the feature set. The last notification
	 * argument is true only on the first explicit set, which tells listeners that the set state
	 * changed too.
	 */
	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEncodingNull, encodingNull, !oldEncodingNullESet));
	}

	/**
	 * The UNSET notification's last argument reports whether the feature was set before this call.
	 */
	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
	}

	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}

	public String getEncodingNullValue() {
		return encodingNullValue;
	}

	/**
	 * Stores the value as given, null included. Setting "0" explicitly makes eIsSet report the
	 * feature as not set.
	 */
	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldEncodingNullValue = encodingNullValue;
		encodingNullValue = newEncodingNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEncodingNullValue, encodingNullValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Only ids 6 and 7 belong to this class; every other id is answered by FloatTDImpl.
		switch (featureID) {
			case 6:
				return getEncodingNull();
			case 7:
				return getEncodingNullValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 6:
				setEncodingNull((MREncodingNullKind)newValue);
				return;
			case 7:
				setEncodingNullValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 6:
				unsetEncodingNull();
				return;
			case 7:
				// With no set flag to clear, unsetting just writes the default back through the
				// setter, so listeners get an ordinary SET notification.
				setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 6:
				return isSetEncodingNull();
			case 7:
				// Example: "0" gives false; "1" gives true, and so does null, because
				// "0".equals(null) is false.
				return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT.equals(encodingNullValue);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Translates this class's feature id into the id the same feature has in a supertype
	 * interface. MRCWFSimpleTD gets -1 for every id, and MRCWFBaseNumberRep gets 6→0 and 7→1.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, @SuppressWarnings("rawtypes") Class baseClass) {
		if (baseClass == MRCWFSimpleTD.class) {
			return -1;
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			switch (derivedFeatureID) {
				case 6: return 0;
				case 7: return 1;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Inverse of eBaseStructuralFeatureID: base ids 0 and 1 of MRCWFBaseNumberRep map back to 6
	 * and 7 here.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, @SuppressWarnings("rawtypes") Class baseClass) {
		if (baseClass == MRCWFSimpleTD.class) {
			return -1;
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			switch (baseFeatureID) {
				case 0: return 6;
				case 1: return 7;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (encodingNull: ");
		// Prints "<unset>" instead of the kind while the flag is clear, so an explicit default can
		// be told apart from a kind that was never set.
		if (encodingNullESet) result.append(encodingNull); else result.append("<unset>");
		result.append(", encodingNullValue: ");
		result.append(encodingNullValue);
		result.append(')');
		return result.toString();
	}

} //MRCWFFloatRepImpl
