/*
 * Keeps one optional transaction timeout as EMF attribute 0 with a null default, stored as the raw
 * String given and never parsed. The typed setter and the reflective eSet and eUnset all write the
 * same field through setTransTimeoutSeconds. Each of those writes sends a SET notification when
 * listeners require it.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class TransactionDescriptorTypeImpl extends EObjectImpl
	implements TransactionDescriptorType {
	/**
	 * The default value of the '{@link #getTransTimeoutSeconds() <em>Trans Timeout Seconds</em>}' attribute.
	 * @see #getTransTimeoutSeconds()
	 */
	protected static final String TRANS_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTransTimeoutSeconds() <em>Trans Timeout Seconds</em>}' attribute.
	 * @see #getTransTimeoutSeconds()
	 */
	protected String transTimeoutSeconds = TRANS_TIMEOUT_SECONDS_EDEFAULT;

	protected TransactionDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getTransactionDescriptorType();
	}

	public String getTransTimeoutSeconds() {
		return transTimeoutSeconds;
	}

	/**
	 * Notifies even when the new value equals the old one; the notification carries the old value
	 * captured before the assignment.
	 */
	public void setTransTimeoutSeconds(String newTransTimeoutSeconds) {
		String oldTransTimeoutSeconds = transTimeoutSeconds;
		transTimeoutSeconds = newTransTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTransTimeoutSeconds, transTimeoutSeconds));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getTransTimeoutSeconds();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A non-String value fails with a ClassCastException at the cast, before the field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTransTimeoutSeconds((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTransTimeoutSeconds(TRANS_TIMEOUT_SECONDS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With a null default this reduces to a non-null test: after setTransTimeoutSeconds("30") it
	 * returns true, and after eUnset it returns false again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return TRANS_TIMEOUT_SECONDS_EDEFAULT == null ? transTimeoutSeconds != null : !TRANS_TIMEOUT_SECONDS_EDEFAULT.equals(transTimeoutSeconds);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base description; otherwise the value is appended, as in "...
	 * (transTimeoutSeconds: 30)", or null when unset.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (transTimeoutSeconds: ");
		result.append(transTimeoutSeconds);
		result.append(')');
		return result.toString();
	}

} //TransactionDescriptorTypeImpl
