/*
 * Holds one enumerated attribute type for a PL/I model node and exposes it both through typed
 * getters and setters and through EMF's reflective feature-ID switches. Reflective calls for this
 * feature are routed to getType and setType, and any other feature ID falls through to
 * PLINodeImpl, so subclasses stack their own switches on top of these.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Attribute</b></em>'.
 */
public class AttributeImpl extends PLINodeImpl implements Attribute {
	/**
	 * Default used at construction, on eUnset and when null is passed to setType; eIsSet treats
	 * this value as not set.
	 */
	protected static final AttributeType TYPE_EDEFAULT = AttributeType.AREA;
	protected AttributeType type = TYPE_EDEFAULT;

	protected AttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ATTRIBUTE;
	}

	public AttributeType getType() {
		return type;
	}

	public void setType(AttributeType newType) {
		AttributeType oldType = type;
		// Null is replaced by the default, so the field is never null; for example setType(null)
		// stores AREA, and eIsSet then returns false.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ATTRIBUTE__TYPE, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.ATTRIBUTE__TYPE:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.ATTRIBUTE__TYPE:
			setType((AttributeType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.ATTRIBUTE__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.ATTRIBUTE__TYPE:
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

} //AttributeImpl
