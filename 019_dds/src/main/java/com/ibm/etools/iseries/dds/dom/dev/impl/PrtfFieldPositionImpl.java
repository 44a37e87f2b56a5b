/*
 * Implements reflective EMF access for a Prtf field position, covering feature IDs 0 to 4 through
 * the typed members inherited from FieldPositionImpl. eSet casts the value for each feature and
 * eUnset restores defaults. eIsSet tests against those same defaults, and eInverseRemove clears
 * the only inverse-managed link this class handles.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFieldPosition;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public class PrtfFieldPositionImpl extends FieldPositionImpl implements PrtfFieldPosition {
	final static public String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	protected PrtfFieldPositionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getPrtfFieldPosition();
	}

	/**
	 * Only feature 2, the DisplaySizeCondition, is released here when its other end detaches.
	 * Every other ID is left to the dynamic handler.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetCondition(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getLine();
			case 2:
				return getCondition();
			case 3:
				return getSpecRow();
			case 4:
				return getSpecCol();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setLine((DdsLine)newValue);
				return;
			case 2:
				setCondition((DisplaySizeCondition)newValue);
				return;
			case 3:
				setSpecRow((String)newValue);
				return;
			case 4:
				setSpecCol((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setLine((DdsLine)null);
				return;
			case 2:
				setCondition((DisplaySizeCondition)null);
				return;
			case 3:
				// specRow is reset to the empty string, which eIsSet treats as its unset value.
				setSpecRow("");
				return;
			case 4:
				setSpecCol(SPEC_COL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return line != null;
			case 2:
				return condition != null;
			case 3:
				// specRow counts as set whenever it is not equal to "", so a null specRow also
				// reports true.
				return "" == null ? specRow != null : !"".equals(specRow);
			case 4:
				return SPEC_COL_EDEFAULT == null ? specCol != null : !SPEC_COL_EDEFAULT.equals(specCol);
		}
		return eDynamicIsSet(eFeature);
	}

}
