/*
 * Model node for a prefix operator whose only feature is an enum type that defaults to PLUS. Null
 * is never stored: setType maps null to PLUS, and eUnset just sets PLUS, so the unset state and an
 * explicit PLUS are the same state. toString appends the current type after the inherited text.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PrefixOperator;
import com.ibm.etools.pli.application.model.pli.PrefixOperatorType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>PrefixOperator</b></em>'.
 */
public class PrefixOperatorImpl extends PLINodeImpl implements PrefixOperator {
	protected static final PrefixOperatorType TYPE_EDEFAULT = PrefixOperatorType.PLUS;
	protected PrefixOperatorType type = TYPE_EDEFAULT;

	protected PrefixOperatorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PREFIX_OPERATOR;
	}

	public PrefixOperatorType getType() {
		return type;
	}

	public void setType(PrefixOperatorType newType) {
		PrefixOperatorType oldType = type;
		// Null falls back to the default, so getType never returns null.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PREFIX_OPERATOR__TYPE, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.PREFIX_OPERATOR__TYPE:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.PREFIX_OPERATOR__TYPE:
			setType((PrefixOperatorType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.PREFIX_OPERATOR__TYPE:
			// Unsetting is a plain setType(PLUS), so listeners receive a SET notification rather
			// than an UNSET.
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.PREFIX_OPERATOR__TYPE:
			// This compares by identity against the default, so an operator that was explicitly
			// set to PLUS still reports as not set.
			return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //PrefixOperatorImpl
