/*
 * Binary type descriptor model object with no attributes of its own: its reflective eGet, eSet,
 * eUnset and eIsSet map feature IDs 0 to 4 onto address unit, width, alignment, nickname and
 * big-endian accessors from BaseTDTypeImpl. All four switches must keep the same ID-to-feature
 * mapping, or reflective reads and writes hit the wrong attribute.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class BinaryTDImpl extends BaseTDTypeImpl implements BinaryTD {
  public static final String copyright = "Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected BinaryTDImpl() {
		super();
	}

	/**
	 * The returned metaclass is what eDerivedStructuralFeatureID resolves features against, so the
	 * case numbers below depend on it.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getBinaryTD();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAddrUnit();
			case 1:
				// Width is wrapped in an Integer because eGet must return an Object.
				return new Integer(getWidth());
			case 2:
				return getAlignment();
			case 3:
				return getNickname();
			case 4:
				return getBigEndian();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1:
				// A value that is not an Integer throws ClassCastException here.
				setWidth((Integer)newValue);
				return;
			case 2:
				setAlignment((AlignType)newValue);
				return;
			case 3:
				setNickname((String)newValue);
				return;
			case 4:
				setBigEndian((Boolean)newValue);
				return;
		}
		// IDs outside 0 to 4 go to EMF's dynamic feature storage instead of failing.
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetAddrUnit();
				return;
			case 1:
				unsetWidth();
				return;
			case 2:
				unsetAlignment();
				return;
			case 3:
				unsetNickname();
				return;
			case 4:
				unsetBigEndian();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetAddrUnit();
			case 1:
				return isSetWidth();
			case 2:
				return isSetAlignment();
			case 3:
				return isSetNickname();
			case 4:
				return isSetBigEndian();
		}
		return eDynamicIsSet(eFeature);
	}

} //BinaryTDImpl
