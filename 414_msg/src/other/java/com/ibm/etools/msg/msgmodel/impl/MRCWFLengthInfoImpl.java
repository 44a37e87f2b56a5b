/*
 * Abstract EMF base holding two length-related features: lengthUnits, an enumerated unit
 * defaulting to BYTES_LITERAL, and a string lengthReference_deprecated defaulting to null. They
 * have ids 0 and 1 in both notifications and the reflective switches. Neither feature keeps a
 * separate set flag, so eIsSet decides the set state by comparing each value with its default.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class MRCWFLengthInfoImpl extends EObjectImpl implements MRCWFLengthInfo {
	protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.BYTES_LITERAL;


	protected MRLengthUnitsKind lengthUnits = LENGTH_UNITS_EDEFAULT;



	protected static final String LENGTH_REFERENCE_DEPRECATED_EDEFAULT = null;


	protected String lengthReference_deprecated = LENGTH_REFERENCE_DEPRECATED_EDEFAULT;


	protected MRCWFLengthInfoImpl() {
		super();
	}

	
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFLengthInfo();
	}

	
	public MRLengthUnitsKind getLengthUnits() {
		return lengthUnits;
	}


	public void setLengthUnits(MRLengthUnitsKind newLengthUnits) {
		MRLengthUnitsKind oldLengthUnits = lengthUnits;
		// Null falls back to BYTES_LITERAL, so lengthUnits is never null, which lets eIsSet
		// compare by identity.
		lengthUnits = newLengthUnits == null ? LENGTH_UNITS_EDEFAULT : newLengthUnits;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLengthUnits, lengthUnits));
	}




	public String getLengthReference_deprecated() {
		return lengthReference_deprecated;
	}


	public void setLengthReference_deprecated(String newLengthReference_deprecated) {
		String oldLengthReference_deprecated = lengthReference_deprecated;
		lengthReference_deprecated = newLengthReference_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLengthReference_deprecated, lengthReference_deprecated));
	}

	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getLengthUnits();
			case 1:
				return getLengthReference_deprecated();
		}
		return eDynamicGet(eFeature, resolve);
	}

	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLengthUnits((MRLengthUnitsKind)newValue);
				return;
			case 1:
				setLengthReference_deprecated((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting writes the defaults through the setters, so listeners get a SET
				// notification rather than an UNSET one.
				setLengthUnits(LENGTH_UNITS_EDEFAULT);
				return;
			case 1:
				setLengthReference_deprecated(LENGTH_REFERENCE_DEPRECATED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A value explicitly set to BYTES_LITERAL cannot be told apart from the default:
				// setLengthUnits(BYTES_LITERAL) followed by eIsSet gives false.
				return lengthUnits != LENGTH_UNITS_EDEFAULT;
			case 1:
				// With a null default this reduces to a null check, so any non-null string, even
				// an empty one, counts as set.
				return LENGTH_REFERENCE_DEPRECATED_EDEFAULT == null ? lengthReference_deprecated != null : !LENGTH_REFERENCE_DEPRECATED_EDEFAULT.equals(lengthReference_deprecated);
		}
		return eDynamicIsSet(eFeature);
	}

	
	public String toString() {
		// A proxy returns only the superclass text, without feature values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (lengthUnits: "); //$NON-NLS-1$
		result.append(lengthUnits);
		result.append(", lengthReference_deprecated: "); //$NON-NLS-1$
		result.append(lengthReference_deprecated);
		result.append(')');
		return result.toString();
	}

}
