/*
 * Stores a literal expression as its text plus a LiteralType tag, sends an EMF change notification
 * from each setter when listeners exist, and gives reflective access to both by feature ID.
 * Unknown feature IDs go to ExpressionImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.LiteralType;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Literal</b></em>'.
 */
public class LiteralImpl extends ExpressionImpl implements Literal {
	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;
	/**
	 * BINARY_FIXEDPOINT is what a new literal holds and what eUnset restores, so a literal of that
	 * type reports its type as unset.
	 */
	protected static final LiteralType TYPE_EDEFAULT = LiteralType.BINARY_FIXEDPOINT;
	protected LiteralType type = TYPE_EDEFAULT;

	protected LiteralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LITERAL;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Notifies even when the new text equals the old one; listeners get both old and new values in
	 * the SET event.
	 */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.LITERAL__VALUE, oldValue, value));
	}

	public LiteralType getType() {
		return type;
	}

	public void setType(LiteralType newType) {
		LiteralType oldType = type;
		// Null is never stored: setType(null) falls back to BINARY_FIXEDPOINT, so getType does not
		// return null.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.LITERAL__TYPE, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.LITERAL__VALUE:
			return getValue();
		case PLIPackage.LITERAL__TYPE:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.LITERAL__VALUE:
			setValue((String) newValue);
			return;
		case PLIPackage.LITERAL__TYPE:
			setType((LiteralType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.LITERAL__VALUE:
			setValue(VALUE_EDEFAULT);
			return;
		case PLIPackage.LITERAL__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.LITERAL__VALUE:
			// With a null default this reduces to value != null.
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		case PLIPackage.LITERAL__TYPE:
			// Identity comparison against the default, so a literal explicitly set to
			// BINARY_FIXEDPOINT cannot be told apart from an untouched one.
			return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy only prints the inherited text; otherwise value and type are appended as "
		// (value: ..., type: ...)".
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //LiteralImpl
