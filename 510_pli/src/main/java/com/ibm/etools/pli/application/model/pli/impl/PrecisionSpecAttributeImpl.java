/*
 * Holds the two int attributes of a precision specification, digits and scalingFactor, each paired
 * with a flag that records whether it was explicitly set. The set and unset methods update the
 * value and its flag together and tell listeners whether the set state changed. eIsSet and
 * toString read the flags rather than comparing with the default, so an explicit 0 can be told
 * apart from a value that was never set. The reflective eSet/eUnset/eIsSet switches delegate to
 * the typed methods for these two features and to AttributeImpl for all others.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>PrecisionSpecAttribute</b></em>'.
 */
public class PrecisionSpecAttributeImpl extends AttributeImpl implements PrecisionSpecAttribute {
	protected static final int DIGITS_EDEFAULT = 0;
	protected int digits = DIGITS_EDEFAULT;
	/**
	 * Becomes true once setDigits has run, even when it stored the default 0, and is cleared only
	 * by unsetDigits; eIsSet and toString depend on it.
	 */
	protected boolean digitsESet;
	protected static final int SCALING_FACTOR_EDEFAULT = 0;
	protected int scalingFactor = SCALING_FACTOR_EDEFAULT;
	protected boolean scalingFactorESet;

	protected PrecisionSpecAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PRECISION_SPEC_ATTRIBUTE;
	}

	public int getDigits() {
		return digits;
	}

	/**
	 * The final notification argument is true only when this call moves digits from unset to set.
	 * For example, setDigits(0) on a new object leaves digits at 0 but still reports a set-state
	 * change and makes isSetDigits return true.
	 */
	public void setDigits(int newDigits) {
		int oldDigits = digits;
		digits = newDigits;
		boolean oldDigitsESet = digitsESet;
		digitsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PRECISION_SPEC_ATTRIBUTE__DIGITS, oldDigits, digits, !oldDigitsESet));
	}

	/**
	 * Restores 0 and clears the flag. The notification's last argument carries whether the feature
	 * was set beforehand, so unsetting a value that is already unset reports no state change.
	 */
	public void unsetDigits() {
		int oldDigits = digits;
		boolean oldDigitsESet = digitsESet;
		digits = DIGITS_EDEFAULT;
		digitsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, PLIPackage.PRECISION_SPEC_ATTRIBUTE__DIGITS, oldDigits, DIGITS_EDEFAULT, oldDigitsESet));
	}

	public boolean isSetDigits() {
		return digitsESet;
	}

	public int getScalingFactor() {
		return scalingFactor;
	}

	/**
	 * Mirrors setDigits for the scaling factor, with its own independent flag.
	 */
	public void setScalingFactor(int newScalingFactor) {
		int oldScalingFactor = scalingFactor;
		scalingFactor = newScalingFactor;
		boolean oldScalingFactorESet = scalingFactorESet;
		scalingFactorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PRECISION_SPEC_ATTRIBUTE__SCALING_FACTOR, oldScalingFactor, scalingFactor, !oldScalingFactorESet));
	}

	public void unsetScalingFactor() {
		int oldScalingFactor = scalingFactor;
		boolean oldScalingFactorESet = scalingFactorESet;
		scalingFactor = SCALING_FACTOR_EDEFAULT;
		scalingFactorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, PLIPackage.PRECISION_SPEC_ATTRIBUTE__SCALING_FACTOR, oldScalingFactor, SCALING_FACTOR_EDEFAULT, oldScalingFactorESet));
	}

	public boolean isSetScalingFactor() {
		return scalingFactorESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.PRECISION_SPEC_ATTRIBUTE__DIGITS:
			return getDigits();
		case PLIPackage.PRECISION_SPEC_ATTRIBUTE__SCALING_FACTOR:
			return getScalingFactor();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.PRECISION_SPEC_ATTRIBUTE__DIGITS:
			// The value is unboxed from Integer, so a null newValue throws NullPointerException
			// instead of unsetting the feature; eUnset is the route for unsetting.
			setDigits((Integer) newValue);
			return;
		case PLIPackage.PRECISION_SPEC_ATTRIBUTE__SCALING_FACTOR:
			setScalingFactor((Integer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.PRECISION_SPEC_ATTRIBUTE__DIGITS:
			unsetDigits();
			return;
		case PLIPackage.PRECISION_SPEC_ATTRIBUTE__SCALING_FACTOR:
			unsetScalingFactor();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.PRECISION_SPEC_ATTRIBUTE__DIGITS:
			// Delegates to the flags, so a feature set explicitly to 0 still counts as set here.
			return isSetDigits();
		case PLIPackage.PRECISION_SPEC_ATTRIBUTE__SCALING_FACTOR:
			return isSetScalingFactor();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (digits: ");
		// Prints <unset> in place of the value while the flag is clear; a fresh object shows "
		// (digits: <unset>, scalingFactor: <unset>)" after the inherited text.
		if (digitsESet) result.append(digits); else result.append("<unset>");
		result.append(", scalingFactor: ");
		if (scalingFactorESet) result.append(scalingFactor); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //PrecisionSpecAttributeImpl
