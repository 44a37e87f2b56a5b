/*
 * Maps EMF's reflective feature access for a packed decimal type descriptor onto typed accessors
 * that this class inherits from NumberTDImpl and its ancestors. eGet, eSet, eUnset and eIsSet each
 * switch on the derived feature ID 0 to 10 and call the matching getter, setter, unset or isSet
 * method. Int-valued features are boxed as Integer on read and unboxed on write. Any other ID
 * falls through to the dynamic-feature handlers.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class PackedDecimalTDImpl extends NumberTDImpl implements PackedDecimalTD {
	public final static String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


	/**
	 * Protected, so only this package and subclasses can create instances.
	 */
	protected PackedDecimalTDImpl() {
		super();
	}

	/**
	 * The reflective methods work out feature IDs against this metaclass, so the case numbers
	 * below must follow its feature order.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getPackedDecimalTD();
	}

	// Feature IDs: 0 addrUnit, 1 width, 2 alignment, 3 nickname, 4 bigEndian,
	// 5 base, 6 baseWidth, 7 baseInAddr, 8 baseUnits, 9 signed, 10 virtualDecimalPoint
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Converts the feature to its ID within this class's metaclass; for example, the signed
		// feature yields 9 and is read through getSigned.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getAddrUnit();
		case 1:
			// eGet must return an Object, so the primitive width is wrapped in an Integer.
			return new Integer(getWidth());
		case 2:
			return getAlignment();
		case 3:
			return getNickname();
		case 4:
			return getBigEndian();
		case 5:
			return new Integer(getBase());
		case 6:
			return new Integer(getBaseWidth());
		case 7:
			return new Integer(getBaseInAddr());
		case 8:
			return new Integer(getBaseUnits());
		case 9:
			return getSigned();
		case 10:
			return new Integer(getVirtualDecimalPoint());
		}
		// IDs outside 0 to 10 are handled as dynamic features.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setAddrUnit((AddrUnitValue)newValue);
			return;
		case 1:
			// newValue must be an Integer; a null value throws NullPointerException, and any other
			// type throws ClassCastException.
			setWidth(((Integer)newValue).intValue());
			return;
		case 2:
			setAlignment((AlignType)newValue);
			return;
		case 3:
			setNickname((String)newValue);
			return;
		case 4:
			// The Boolean is passed through as an object, with no unboxing.
			setBigEndian((Boolean)newValue);
			return;
		case 5:
			setBase(((Integer)newValue).intValue());
			return;
		case 6:
			setBaseWidth(((Integer)newValue).intValue());
			return;
		case 7:
			setBaseInAddr(((Integer)newValue).intValue());
			return;
		case 8:
			setBaseUnits(((Integer)newValue).intValue());
			return;
		case 9:
			setSigned((Boolean)newValue);
			return;
		case 10:
			setVirtualDecimalPoint(((Integer)newValue).intValue());
			return;
		}
		// Features without a case here are stored dynamically.
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Each known feature is reset by its own unset method.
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
		case 5:
			unsetBase();
			return;
		case 6:
			unsetBaseWidth();
			return;
		case 7:
			unsetBaseInAddr();
			return;
		case 8:
			unsetBaseUnits();
			return;
		case 9:
			unsetSigned();
			return;
		case 10:
			unsetVirtualDecimalPoint();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Each known feature reports its set state through its own isSet method.
			return isSetAddrUnit();
		case 1:
			return isSetWidth();
		case 2:
			return isSetAlignment();
		case 3:
			return isSetNickname();
		case 4:
			return isSetBigEndian();
		case 5:
			return isSetBase();
		case 6:
			return isSetBaseWidth();
		case 7:
			return isSetBaseInAddr();
		case 8:
			return isSetBaseUnits();
		case 9:
			return isSetSigned();
		case 10:
			return isSetVirtualDecimalPoint();
		}
		return eDynamicIsSet(eFeature);
	}

} //PackedDecimalTDImpl
