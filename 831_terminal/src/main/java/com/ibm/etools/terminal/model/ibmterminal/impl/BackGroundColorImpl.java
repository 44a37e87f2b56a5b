package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.BackGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoColorType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * isolate backGroundColor
 */
public class BackGroundColorImpl extends AttribColorImpl implements BackGroundColor {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The default constructor
	 * 
	 */
	protected BackGroundColorImpl() {
		super();
	}

	/**
	 * Returns the meta object for this class.
	 * 
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getBackGroundColor();
	}

	/**
	 * @ssd_shield off
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 2:
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @ssd_shield off
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getPositionReference();
			case 3:
				return getColor();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @ssd_shield off
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setInvertMatch((Boolean) newValue);
				return;
			case 1:
				setOptional((Boolean) newValue);
				return;
			case 2:
				setPositionReference((PositionReference) newValue);
				return;
			case 3:
				setColor((RecoColorType) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @ssd_shield off
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1:
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2:
				setPositionReference((PositionReference) null);
				return;
			case 3:
				setColor(COLOR_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @ssd_shield off
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				return positionReference != null;
			case 3:
				return color != COLOR_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @generated NOT
	 */
	public boolean equals(Object other) {
		if (other == this)
			return true;

		boolean equalSoFar = false;
		if (super.equals(other))
			if (other instanceof BackGroundColor)
				equalSoFar = true;

		return equalSoFar;
	}

	/**
	 * @generated NOT
	 */
	public int hashCode() {
		int code = hashCode;
		if (code == 0)
		{
			// Start value for all subclasses
			code = super.hashCode();
			// end value for all subclasses
			hashCode = code;
		}
		return code;
	}
} // end BackGroundColorImpl
