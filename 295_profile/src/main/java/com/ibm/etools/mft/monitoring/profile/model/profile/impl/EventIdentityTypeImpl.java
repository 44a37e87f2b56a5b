/*
 * Extends the query type with a plain string attribute, `literal`, under feature ID 2. Other
 * feature IDs fall through to QueryTypeImpl.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.EventIdentityType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class EventIdentityTypeImpl extends QueryTypeImpl implements EventIdentityType {

	/**
	 * With a null default, an untouched object reports the attribute as unset, and unsetting
	 * restores null.
	 */
	protected static final String LITERAL_EDEFAULT = null;

	protected String literal = LITERAL_EDEFAULT;

	protected EventIdentityTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProfilePackage.Literals.EVENT_IDENTITY_TYPE;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Notifies even when the new string equals the old one; there is no equality check before
	 * sending.
	 */
	public void setLiteral(String newLiteral) {
		String oldLiteral = literal;
		literal = newLiteral;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLiteral, literal));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getLiteral();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setLiteral((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setLiteral(LITERAL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Because the default is null, this reduces to literal != null; an empty string still counts
	 * as set.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return LITERAL_EDEFAULT == null ? literal != null : !LITERAL_EDEFAULT.equals(literal);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Adds the literal to the superclass's text, which itself may already include inherited
	 * attribute values.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (literal: "); //$NON-NLS-1$
		result.append(literal);
		result.append(')');
		return result.toString();
	}
}
