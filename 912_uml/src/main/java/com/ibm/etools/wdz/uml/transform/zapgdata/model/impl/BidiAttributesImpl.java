/*
 * Holds six bidirectional-text settings as an EMF object: four enum features and two boolean
 * flags, each backed by a field that starts at its default. Typed getters and setters work on the
 * fields directly. For reflective callers, eGet, eSet, eUnset and eIsSet map feature IDs 0 to 5
 * onto those same accessors. Each setter records the old value, stores the new one and, when
 * listeners are attached, sends a SET notification carrying its feature ID, so the ID in each
 * setter must match its switch case.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiNumSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiSymSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextOrientation;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class BidiAttributesImpl extends EObjectImpl implements BidiAttributes {
	/**
	 * Each EDEFAULT constant is the value a new object starts with and the value eUnset writes
	 * back; eIsSet reports a feature as set only when its field differs from this constant.
	 */
	protected static final BidiTextType TEXT_TYPE_EDEFAULT = BidiTextType.LOGICAL_LITERAL;
	protected BidiTextType textType = TEXT_TYPE_EDEFAULT;
	protected static final BidiTextOrientation TEXT_ORIENTATION_EDEFAULT = BidiTextOrientation.LTR_LITERAL;
	protected BidiTextOrientation textOrientation = TEXT_ORIENTATION_EDEFAULT;
	protected static final BidiSymSwapping SYM_SWAPPING_EDEFAULT = BidiSymSwapping.OFF_LITERAL;
	protected BidiSymSwapping symSwapping = SYM_SWAPPING_EDEFAULT;
	protected static final BidiNumSwapping NUM_SWAPPING_EDEFAULT = BidiNumSwapping.OFF_LITERAL;
	protected BidiNumSwapping numSwapping = NUM_SWAPPING_EDEFAULT;
	/**
	 * Both boolean flags default to true, so for them eIsSet is true only while the flag is false.
	 */
	protected static final boolean ENABLE_CONVERSIONS_EDEFAULT = true;
	protected boolean enableConversions = ENABLE_CONVERSIONS_EDEFAULT;
	protected static final boolean INHERIT_ATTRIBUTES_EDEFAULT = true;
	protected boolean inheritAttributes = INHERIT_ATTRIBUTES_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it directly.
	 */
	protected BidiAttributesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.BIDI_ATTRIBUTES;
	}

	public BidiTextType getTextType() {
		return textType;
	}

	public void setTextType(BidiTextType newTextType) {
		// The old value is read before the assignment so the notification can carry both old and
		// new values.
		BidiTextType oldTextType = textType;
		// A null argument is replaced with the default, so the field never holds null; for example
		// setTextType(null) stores LOGICAL_LITERAL, and eIsSet(0) then returns false.
		textType = newTextType == null ? TEXT_TYPE_EDEFAULT : newTextType;
		// The notification is built only when eNotificationRequired reports attached adapters with
		// delivery on, and it uses ID 0, the same ID eGet uses for this feature.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTextType, textType));
	}

	public BidiTextOrientation getTextOrientation() {
		return textOrientation;
	}

	public void setTextOrientation(BidiTextOrientation newTextOrientation) {
		BidiTextOrientation oldTextOrientation = textOrientation;
		// Same null-to-default rule as the text type; the notification uses feature ID 1.
		textOrientation = newTextOrientation == null ? TEXT_ORIENTATION_EDEFAULT : newTextOrientation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTextOrientation, textOrientation));
	}

	public BidiSymSwapping getSymSwapping() {
		return symSwapping;
	}

	public void setSymSwapping(BidiSymSwapping newSymSwapping) {
		BidiSymSwapping oldSymSwapping = symSwapping;
		// Same null-to-default rule; feature ID 2.
		symSwapping = newSymSwapping == null ? SYM_SWAPPING_EDEFAULT : newSymSwapping;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSymSwapping, symSwapping));
	}

	public BidiNumSwapping getNumSwapping() {
		return numSwapping;
	}

	public void setNumSwapping(BidiNumSwapping newNumSwapping) {
		BidiNumSwapping oldNumSwapping = numSwapping;
		// Same null-to-default rule; feature ID 3.
		numSwapping = newNumSwapping == null ? NUM_SWAPPING_EDEFAULT : newNumSwapping;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNumSwapping, numSwapping));
	}

	public boolean isEnableConversions() {
		return enableConversions;
	}

	public void setEnableConversions(boolean newEnableConversions) {
		boolean oldEnableConversions = enableConversions;
		// A primitive boolean has no null case, so the value is stored as given.
		enableConversions = newEnableConversions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEnableConversions, enableConversions));
	}

	public boolean isInheritAttributes() {
		return inheritAttributes;
	}

	public void setInheritAttributes(boolean newInheritAttributes) {
		boolean oldInheritAttributes = inheritAttributes;
		inheritAttributes = newInheritAttributes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldInheritAttributes, inheritAttributes));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Cases 0 to 5 follow the setters' notification IDs; any other ID goes to the inherited
		// lookup.
		switch (featureID) {
			case 0:
				return getTextType();
			case 1:
				return getTextOrientation();
			case 2:
				return getSymSwapping();
			case 3:
				return getNumSwapping();
			case 4:
				// Flags are returned boxed because the reflective API returns Object.
				return isEnableConversions() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isInheritAttributes() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Values arrive untyped and are cast to the feature's type; for the enum cases a null
		// passes the cast, and the setter turns it into the default.
		switch (featureID) {
			case 0:
				setTextType((BidiTextType)newValue);
				return;
			case 1:
				setTextOrientation((BidiTextOrientation)newValue);
				return;
			case 2:
				setSymSwapping((BidiSymSwapping)newValue);
				return;
			case 3:
				setNumSwapping((BidiNumSwapping)newValue);
				return;
			case 4:
				setEnableConversions((Boolean)newValue);
				return;
			case 5:
				setInheritAttributes((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting calls the setter with the default, so listeners receive a SET notification
		// holding the previous value rather than an UNSET one.
		switch (featureID) {
			case 0:
				setTextType(TEXT_TYPE_EDEFAULT);
				return;
			case 1:
				setTextOrientation(TEXT_ORIENTATION_EDEFAULT);
				return;
			case 2:
				setSymSwapping(SYM_SWAPPING_EDEFAULT);
				return;
			case 3:
				setNumSwapping(NUM_SWAPPING_EDEFAULT);
				return;
			case 4:
				setEnableConversions(ENABLE_CONVERSIONS_EDEFAULT);
				return;
			case 5:
				setInheritAttributes(INHERIT_ATTRIBUTES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Enum fields are compared by identity with the default literal; since setters never store
		// null, a feature reads as unset after eUnset or after being set to null. For the flags,
		// setEnableConversions(false) makes eIsSet(4) true, and setting it back to true makes it
		// false again.
		switch (featureID) {
			case 0:
				return textType != TEXT_TYPE_EDEFAULT;
			case 1:
				return textOrientation != TEXT_ORIENTATION_EDEFAULT;
			case 2:
				return symSwapping != SYM_SWAPPING_EDEFAULT;
			case 3:
				return numSwapping != NUM_SWAPPING_EDEFAULT;
			case 4:
				return enableConversions != ENABLE_CONVERSIONS_EDEFAULT;
			case 5:
				return inheritAttributes != INHERIT_ATTRIBUTES_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited representation, without its field values.
		if (eIsProxy()) return super.toString();

		// Fields are appended in feature-ID order, in parentheses after the inherited text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (textType: ");
		result.append(textType);
		result.append(", textOrientation: ");
		result.append(textOrientation);
		result.append(", symSwapping: ");
		result.append(symSwapping);
		result.append(", numSwapping: ");
		result.append(numSwapping);
		result.append(", enableConversions: ");
		result.append(enableConversions);
		result.append(", inheritAttributes: ");
		result.append(inheritAttributes);
		result.append(')');
		return result.toString();
	}
}
