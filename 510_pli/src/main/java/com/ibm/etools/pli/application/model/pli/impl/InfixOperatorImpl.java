/*
 * Keeps one enumerated attribute, the operator type, on a PLI node, with typed accessors and the
 * reflective feature switch. The field is never null. A null given to the setter is replaced by
 * the default EXPONENTIATION, which is also the initial value and the value eUnset restores.
 * Because of that, eIsSet cannot tell an explicit EXPONENTIATION apart from an unset type.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.InfixOperator;
import com.ibm.etools.pli.application.model.pli.InfixOperatorType;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>InfixOperator</b></em>'.
 */
public class InfixOperatorImpl extends PLINodeImpl implements InfixOperator {
	/**
	 * Default operator type; it is the initial value, the replacement for null, and the value
	 * restored by eUnset.
	 */
	protected static final InfixOperatorType TYPE_EDEFAULT = InfixOperatorType.EXPONENTIATION;
	protected InfixOperatorType type = TYPE_EDEFAULT;

	protected InfixOperatorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.INFIX_OPERATOR;
	}

	public InfixOperatorType getType() {
		return type;
	}

	public void setType(InfixOperatorType newType) {
		InfixOperatorType oldType = type;
		// Example: setType(null) stores EXPONENTIATION, and the notification's new value is that
		// default, not null.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.INFIX_OPERATOR__TYPE, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.INFIX_OPERATOR__TYPE:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.INFIX_OPERATOR__TYPE:
			setType((InfixOperatorType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.INFIX_OPERATOR__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.INFIX_OPERATOR__TYPE:
			// Enum constants compare by identity. A node explicitly set to EXPONENTIATION
			// therefore reports false here.
			return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (type: ");
		// Appends the enum constant's toString form; the field is never null here, because the
		// setter replaces null.
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //InfixOperatorImpl
