/*
 * Maps two derived feature IDs of this EMF model class onto typed accessors for an encoding-null
 * kind and its value, and passes any other feature to the dynamic get, set, unset and isSet
 * handlers. Unset and isSet both treat the string "0" as the value's default.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class MRCWFNumberRepImpl extends MRCWFBaseNumberRepImpl implements MRCWFNumberRep {
	protected MRCWFNumberRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFNumberRep();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature ID 0 is the null kind and 1 is its value; any other ID falls through to dynamic
		// lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEncodingNull();
			case 1:
				return getEncodingNullValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEncodingNull((MREncodingNullKind)newValue);
				return;
			case 1:
				setEncodingNullValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetEncodingNull();
				return;
			case 1:
				// Unsetting restores "0", so eIsSet then reports false for this feature.
				setEncodingNullValue("0");
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetEncodingNull();
			case 1:
				return !"0".equals(encodingNullValue);
		}
		return eDynamicIsSet(eFeature);
	}

} //MRCWFNumberRepImpl
