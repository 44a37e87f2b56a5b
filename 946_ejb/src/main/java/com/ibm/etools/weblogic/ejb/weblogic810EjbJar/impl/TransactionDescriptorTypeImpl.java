/*
 * Models a transaction descriptor whose single attribute, the transaction timeout in seconds, is
 * kept as an unparsed String that defaults to null. The typed accessors and the reflective eGet,
 * eSet, eUnset and eIsSet methods, keyed on feature ID 0, all read and write the same field. Every
 * write through setTransTimeoutSeconds notifies listeners when notification is required.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Transaction Descriptor Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.TransactionDescriptorTypeImpl#getTransTimeoutSeconds <em>Trans Timeout Seconds</em>}</li>
 * </ul>
 * </p>
 */
public class TransactionDescriptorTypeImpl extends EObjectImpl implements TransactionDescriptorType {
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
		return Weblogic810EjbJarPackage.eINSTANCE.getTransactionDescriptorType();
	}

	public String getTransTimeoutSeconds() {
		return transTimeoutSeconds;
	}

	/**
	 * No validation or parsing is done, so any text such as "30" or "abc" is stored as given. The
	 * notification carries the previous and new values, even when they are equal.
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

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTransTimeoutSeconds((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restoring the null default goes through the setter, so unsetting notifies like any other
	 * write.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTransTimeoutSeconds(TRANS_TIMEOUT_SECONDS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With a null default this reduces to a null check: "30" counts as set, null does not, and an
	 * empty string still counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return TRANS_TIMEOUT_SECONDS_EDEFAULT == null ? transTimeoutSeconds != null : !TRANS_TIMEOUT_SECONDS_EDEFAULT.equals(transTimeoutSeconds);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base description. Otherwise the field is appended, so an unset
	 * timeout shows as "(transTimeoutSeconds: null)".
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
