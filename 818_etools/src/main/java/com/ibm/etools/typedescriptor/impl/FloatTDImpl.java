/*
 * Adds one enumeration attribute, the float type, to the base type descriptor attributes and
 * exposes all six through EMF's reflective feature switch. The value and its set flag change
 * together in setFloatType and unsetFloatType, which notify listeners when required. The
 * reflective methods map IDs 0 to 5 to typed calls and hand any other ID to dynamic handling, and
 * toString reads the flag to show an unset value.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FloatTDImpl extends BaseTDTypeImpl implements FloatTD {

	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getFloatType() <em>Float Type</em>}' attribute.
	 * @see #getFloatType()
	 */
	protected static final FloatValue FLOAT_TYPE_EDEFAULT = FloatValue.UNSPECIFIED_LITERAL;

	/**
	 * The cached value of the '{@link #getFloatType() <em>Float Type</em>}' attribute.
	 * @see #getFloatType()
	 */
	protected FloatValue floatType = FLOAT_TYPE_EDEFAULT;

	/**
	 * This is true if the Float Type attribute has been set.
	 */
	protected boolean floatTypeESet = false;

	/**
	 * Protected, so only code in this package or a subclass can create instances; the float type
	 * starts as UNSPECIFIED_LITERAL with its flag false.
	 */
	protected FloatTDImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getFloatTD();
	}

	public FloatValue getFloatType() {
		return floatType;
	}

	/**
	 * A null argument stores UNSPECIFIED_LITERAL yet still marks the attribute set. The
	 * notification's last argument is true only when the attribute was unset before this call.
	 */
	public void setFloatType(FloatValue newFloatType) {
		FloatValue oldFloatType = floatType;
		floatType = newFloatType == null ? FLOAT_TYPE_EDEFAULT : newFloatType;
		boolean oldFloatTypeESet = floatTypeESet;
		floatTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFloatType, floatType, !oldFloatTypeESet));
	}

	/**
	 * Restores UNSPECIFIED_LITERAL and clears the flag; the notification reports whether the
	 * attribute had been set before, so unsetting twice gives false the second time.
	 */
	public void unsetFloatType() {
		FloatValue oldFloatType = floatType;
		boolean oldFloatTypeESet = floatTypeESet;
		floatType = FLOAT_TYPE_EDEFAULT;
		floatTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldFloatType, FLOAT_TYPE_EDEFAULT, oldFloatTypeESet));
	}

	public boolean isSetFloatType() {
		return floatTypeESet;
	}

	// Feature IDs 0-4 come from BaseTDType, 5 is this class's own.
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Width is boxed as Integer; any ID other than 0 to 5 goes to dynamic lookup, the only
		// place resolve is used.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAddrUnit();
			case 1:
				return new Integer(getWidth());
			case 2:
				return getAlignment();
			case 3:
				return getNickname();
			case 4:
				return getBigEndian();
			case 5:
				return getFloatType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// For ID 1 newValue must be a non-null Integer, or the cast or intValue() throws before
		// setWidth runs.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1:
				setWidth(((Integer)newValue).intValue());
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
			case 5:
				setFloatType((FloatValue)newValue);
				return;
		}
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
			case 5:
				unsetFloatType();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Answers from set flags, so an explicit setFloatType(UNSPECIFIED_LITERAL) counts as set
	 * although the value equals the default.
	 */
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
			case 5:
				return isSetFloatType();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the inherited text; otherwise an unset float type prints as <unset> even
	 * though getFloatType() returns UNSPECIFIED_LITERAL.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (floatType: ");
		if (floatTypeESet) result.append(floatType); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //FloatTDImpl
