package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transaction Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.TransactionDescriptorTypeImpl#getTransTimeoutSeconds <em>Trans Timeout Seconds</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TransactionDescriptorTypeImpl extends EObjectImpl implements TransactionDescriptorType {
	/**
	 * The default value of the '{@link #getTransTimeoutSeconds() <em>Trans Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String TRANS_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTransTimeoutSeconds() <em>Trans Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected String transTimeoutSeconds = TRANS_TIMEOUT_SECONDS_EDEFAULT;

	protected TransactionDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getTransactionDescriptorType();
	}

	public String getTransTimeoutSeconds() {
		return transTimeoutSeconds;
	}

	public void setTransTimeoutSeconds(String newTransTimeoutSeconds) {
		String oldTransTimeoutSeconds = transTimeoutSeconds;
		transTimeoutSeconds = newTransTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic600EjbJarPackage.TRANSACTION_DESCRIPTOR_TYPE__TRANS_TIMEOUT_SECONDS, oldTransTimeoutSeconds, transTimeoutSeconds));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic600EjbJarPackage.TRANSACTION_DESCRIPTOR_TYPE__TRANS_TIMEOUT_SECONDS:
				return getTransTimeoutSeconds();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic600EjbJarPackage.TRANSACTION_DESCRIPTOR_TYPE__TRANS_TIMEOUT_SECONDS:
				setTransTimeoutSeconds((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic600EjbJarPackage.TRANSACTION_DESCRIPTOR_TYPE__TRANS_TIMEOUT_SECONDS:
				setTransTimeoutSeconds(TRANS_TIMEOUT_SECONDS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic600EjbJarPackage.TRANSACTION_DESCRIPTOR_TYPE__TRANS_TIMEOUT_SECONDS:
				return TRANS_TIMEOUT_SECONDS_EDEFAULT == null ? transTimeoutSeconds != null : !TRANS_TIMEOUT_SECONDS_EDEFAULT.equals(transTimeoutSeconds);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (transTimeoutSeconds: ");
		result.append(transTimeoutSeconds);
		result.append(')');
		return result.toString();
	}

} //TransactionDescriptorTypeImpl
