/*
 * Adds the two null-encoding attributes, encodingNull and encodingNullValue, to the float type
 * descriptor inherited from FloatTDImpl, using feature IDs 6 and 7. Only encodingNull keeps a set
 * flag; encodingNullValue counts as set when it differs from "0". The reflective
 * eGet/eSet/eUnset/eIsSet methods handle these two IDs and pass all others to the superclass. The
 * structural-ID methods map IDs 6 and 7 to positions 0 and 1 in MRCWFBaseNumberRep and back.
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

/**
 * An implementation of the model object '<em><b>CWF Float Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFFloatRepImpl#getEncodingNull <em>Encoding Null</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFFloatRepImpl#getEncodingNullValue <em>Encoding Null Value</em>}</li>
 * </ul>
 *
 */
public class MRCWFFloatRepImpl extends FloatTDImpl implements MRCWFFloatRep {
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
	 * Protected; fields start at their defaults and encodingNullESet starts at false.
	 */
	protected MRCWFFloatRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Supplies the EClass that EMF reflection uses to resolve feature IDs for this type.
		return MSGModelPackage.Literals.MRCWF_FLOAT_REP;
	}

	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}

	/**
	 * Null stores the default NULL_LOGICAL_VALUE_LITERAL but still sets the flag; the final
	 * notification argument is true only on the first change from unset to set.
	 */
	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					oldEncodingNull, encodingNull, !oldEncodingNullESet));
	}

	/**
	 * Resets to the default and clears the flag; the notification reports a set-state change only
	 * if the attribute had been set.
	 */
	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6,
					oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
	}

	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}

	public String getEncodingNullValue() {
		return encodingNullValue;
	}

	/**
	 * No null guard and no flag: null is stored, and eIsSet(7) then returns true because it
	 * differs from "0".
	 */
	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldEncodingNullValue = encodingNullValue;
		encodingNullValue = newEncodingNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldEncodingNullValue, encodingNullValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Only IDs 6 and 7 are handled here, because lower IDs belong to FloatTDImpl's features
		// and are passed to it.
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
		// Casting to the wrong type throws ClassCastException; the typed setters keep the null
		// handling and notifications consistent.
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
		// ID 7 has no unset method, so it is reset by setting the default "0", which fires a SET
		// rather than an UNSET notification.
		switch (featureID) {
		case 6:
			unsetEncodingNull();
			return;
		case 7:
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
			// The default is never null, so this is true for any value other than "0", including
			// null.
			return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT
					.equals(encodingNullValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Every ID returns -1 for MRCWFSimpleTD, so none of these features is attributed to it.
		if (baseClass == MRCWFSimpleTD.class) {
			return -1;
		}
		// encodingNull and encodingNullValue come from MRCWFBaseNumberRep
		if (baseClass == MRCWFBaseNumberRep.class) {
			// IDs 6 and 7 become positions 0 and 1 in MRCWFBaseNumberRep; this must stay the
			// inverse of the switch in eDerivedStructuralFeatureID.
			switch (derivedFeatureID) {
			case 6:
				return 0;
			case 7:
				return 1;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == MRCWFSimpleTD.class) {
			return -1;
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			// Inverse mapping: base position 0 gives 6 and 1 gives 7, while other positions return
			// -1.
			switch (baseFeatureID) {
			case 0:
				return 6;
			case 1:
				return 7;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// A proxy is unresolved, so only the superclass description is returned.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (encodingNull: ");
		// Prints "<unset>" based on the flag alone, so a value stored as the default through the
		// setter still prints as the literal.
		if (encodingNullESet)
			result.append(encodingNull);
		else
			result.append("<unset>");
		result.append(", encodingNullValue: ");
		result.append(encodingNullValue);
		result.append(')');
		return result.toString();
	}

} //MRCWFFloatRepImpl
